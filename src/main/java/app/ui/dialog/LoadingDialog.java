/*
 * Full-screen loading dialog built from an inflated layout whose message text can be changed after
 * creation.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ehe.R;
import javax.validation.constraints.NotNull;

public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        messageView = view.findViewById(R.id.loading_message);
        setContentView(view);
        // Set after setContentView so the window spans the whole screen instead of wrapping the
        // inflated view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does nothing if the layout has no message view.
     */
    public void setMessage(@NotNull String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
