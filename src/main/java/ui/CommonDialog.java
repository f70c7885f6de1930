package ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.tencent.ehe.R;

/**
 * A dialog with a title, a message and one or two buttons (a negative one and a positive one);
 * either button closes it.
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private View.OnClickListener positiveListener;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.brick_DialogTransparentStyle);
    }

    public CommonDialog(@NonNull Context context, @StyleRes int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        titleView = findViewById(R.id.common_dialog_title);
        messageView = findViewById(R.id.common_dialog_message);
        negativeButton = findViewById(R.id.common_dialog_negative);
        positiveButton = findViewById(R.id.common_dialog_positive);
        negativeButton.setOnClickListener(v -> dismiss());
        positiveButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Text of the positive button.
     */
    public void setButtonText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
    }

    /**
     * Only the positive button is shown.
     */
    public void setSingleButton() {
        negativeButton.setVisibility(View.GONE);
    }

    /**
     * The positive button calls the listener instead of closing the dialog.
     */
    public void setOnButtonClick(View.OnClickListener listener) {
        positiveListener = listener;
    }

    /**
     * Sizes the window to its content, with the title hidden when there is none.
     */
    public void applyLayout() {
        titleView.setVisibility(titleView.getText().length() == 0 ? View.GONE : View.VISIBLE);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
