/*
 * A dialog that cannot be cancelled and shows a percentage while the mini-game runtime's package
 * loads. On show it subscribes to the event bus. After that, init-state events, and resource
 * events with the wxa_dynamic_pkg code, update the text or close the dialog. finish is the only
 * way out: it unsubscribes, dismisses and reports whether the package loaded.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.ehe.dynamic.ResState;
import com.tencent.ehe.service.miniprogram.MiniGameService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.galderel.GaldeRelEvent;

/**
 * Shown while the mini-game runtime's dynamic package downloads and loads. It closes when the
 * package is loaded or has failed, and tells the callback which.
 */
public class MiniGameLoadingDialog extends Dialog {

    public interface ExitCallback {
        void onResult(boolean loaded);
    }

    private final ExitCallback exitCallback;
    private final TextView progressView;

    public MiniGameLoadingDialog(Activity activity, ExitCallback exitCallback) {
        super(activity);
        this.exitCallback = exitCallback;
        progressView = new TextView(activity);
        progressView.setGravity(Gravity.CENTER);
        progressView.setPadding(48, 48, 48, 48);
        progressView.setText("0%");
        setContentView(progressView);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
        // Checked after registering, so a load that ends at any moment is caught either by this
        // check or by the event. If the package is already loaded, the dialog closes at once.
        if (MiniGameService.getInstance().isSdkLoaded()) {
            finish(true);
        }
    }

    private void finish(boolean loaded) {
        // Stops a second finish. After the first dismiss the dialog is no longer showing, so a
        // later event neither unregisters again nor calls the callback twice.
        if (!isShowing()) {
            return;
        }
        EventBus.getDefault().unregister(this);
        dismiss();
        exitCallback.onResult(loaded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitState(MiniGameService.InitStateEvent event) {
        // Init states other than success and failure leave the dialog open.
        if (event.getState() == MiniGameService.MiniGameDynamicInitState.INIT_SUCCESS) {
            finish(true);
        } else if (event.getState() == MiniGameService.MiniGameDynamicInitState.INIT_FAILED) {
            finish(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResEvent(GaldeRelEvent event) {
        if (!"wxa_dynamic_pkg".equals(event.getEventCode())) {
            return;
        }
        if (event.getResState() == ResState.FAILED) {
            finish(false);
        } else {
            // Progress is cast to int before it is shown, so a value such as 42.7 shows as 42%.
            progressView.setText((int) event.getProgress() + "%");
        }
    }
}
