/*
 * Wraps Dialog.show so a dialog whose activity is finishing or destroyed is not shown; the other
 * two methods only forward or null-check.
 */
package zennorio.tracking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows dialogs only while the activity they belong to is alive.
 */
public class DialogUtils {

    public static void show(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Activity activity = dialog.getOwnerActivity();
        Context context = dialog.getContext();
        // Without an owner activity, walks the context wrapper chain to find one; if none turns
        // up, the dialog is shown anyway.
        while (activity == null && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog.show();
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }
}
