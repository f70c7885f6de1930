/*
 * Shows a dialog that the user cannot cancel. The SDK sets its title and message text through
 * DialogController, and a confirm tap is reported to whichever listener was set last.
 */
package vi;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.dialog.DialogController;

import com.tencent.ehe.R;

/**
 * The host's dialog for the cloud-game SDK: a title, a message and one confirm button.
 */
public class ZennoRioDialog extends Dialog implements DialogController {

    private final TextView titleView;
    private final TextView messageView;
    private DialogListener listener;

    public ZennoRioDialog(Context context) {
        super(context);
        setContentView(R.layout.zennorio_dialog);
        // Back presses and outside taps do not close it, so the user can close it only with the
        // confirm button.
        setCancelable(false);
        titleView = findViewById(R.id.zennorio_dialog_title);
        messageView = findViewById(R.id.zennorio_dialog_message);
        findViewById(R.id.zennorio_dialog_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener is told, so the listener sees it already
            // closed. If no listener is set, a tap only closes it.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    @Override
    public Dialog getDialog() {
        return this;
    }

    @Override
    public void setListener(DialogListener dialogListener) {
        listener = dialogListener;
    }

    @Override
    public void showMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }
}
