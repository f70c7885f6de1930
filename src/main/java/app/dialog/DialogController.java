/*
 * Wraps an Android Dialog, setting its title and message text and reporting confirmation to one
 * listener.
 */
package app.dialog;

import android.app.Dialog;

public interface DialogController {
    interface DialogListener {
        void onConfirm();
    }

    Dialog getDialog();

    void setListener(DialogListener dialogListener);

    void showMessage(String message);

    void showTitle(String title);
}
