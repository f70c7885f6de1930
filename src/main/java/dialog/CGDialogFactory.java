package dialog;

import android.app.Activity;
import android.net.Uri;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

import app.dialog.DialogController;

/**
 * What the cloud-game SDK needs from the host app's UI: dialogs, floating views, toasts, web
 * pages and the activity on top.
 */
public interface CGDialogFactory {

    void onGameActivityReady(Activity activity);

    FloatingView createFloatingView(Activity activity);

    void onOpenUri(Uri uri);

    DialogController createQueueDialog(Activity activity);

    void openWebView(String url);

    void onMessage(String message);

    CGDialog createCustomDialog(Activity activity, CGDialogListener listener);

    Activity getTopActivity();

    ToastHandler getToastHandler();

    void onError(CGError error);

    Activity getCurrentActivity();

    /** Leaves the game's activity to the one below it. */
    default void release(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    default void showMessage(String message) {
        onMessage(message);
    }

    default CGDialog createDialog(Activity activity) {
        return createCustomDialog(activity, null);
    }

    default CGDialog createDialog(Activity activity, CGDialogListener listener) {
        return createCustomDialog(activity, listener);
    }
}
