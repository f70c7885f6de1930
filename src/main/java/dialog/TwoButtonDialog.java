/*
 * Provides a modal confirm-style dialog with content text, left and right buttons and a divider,
 * configured through the nested Builder. The constructor sets the layout from getLayoutId, makes
 * the dialog non-cancelable, finds the views and wires both buttons. Each button calls the
 * optional DialogListener and then dismisses. Builder creates the dialog up front and each setter
 * changes it directly, so setters can be called in any order before getDialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import callback.DialogListener;

import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

import logging.Logger2;
public class TwoButtonDialog extends Dialog {
    protected final TextView contentView;
    protected final TextView leftButton;
    protected final TextView rightButton;
    protected final View buttonDivider;
    /**
     * Optional; it is set only through Builder.setListener, and a null value means the buttons
     * just dismiss.
     */
    protected DialogListener listener;

    protected TwoButtonDialog(@NonNull Activity context) {
        super(context, StyleIds.twoButtonDialog);
        setOwnerActivity(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId is called from this constructor, so a subclass override runs before the
        // subclass's own fields are initialized and must not read them.
        setContentView(getLayoutId());
        initWindow();

        contentView = findViewById(IdRes.twoButtonContent);
        leftButton = findViewById(IdRes.twoButtonLeft);
        rightButton = findViewById(IdRes.twoButtonRight);
        buttonDivider = findViewById(IdRes.twoButtonDivider);

        leftButton.setOnClickListener(this::onLeftClick);
        rightButton.setOnClickListener(this::onRightClick);
    }

    /**
     * Notifies the listener first, then dismisses even when no listener is set.
     */
    private void onLeftClick(View view) {
        if (listener != null) {
            listener.onLeft();
        }
        this.dismiss();
    }

    private void onRightClick(View view) {
        if (listener != null) {
            listener.onRight();
        }
        this.dismiss();
    }

    /**
     * Hiding the right button also hides the divider, so no separator is left beside the lone left
     * button.
     */
    private void setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void initWindow() {
        // Neither the back key nor an outside touch closes the dialog; only the two buttons
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.debug("CGTwoButtonDialog", "onCreate");

        // Makes links in the content text clickable by routing touches on them through
        // LinkMovementMethod.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLeftText(String text) {
        leftButton.setText(text);
    }

    private void setRightText(String text) {
        rightButton.setText(text);
    }

    private void setContentText(String text) {
        contentView.setText(text);
    }

    @LayoutRes
    protected int getLayoutId() {
        return LayoutIds.twoButtonDialog;
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    public static class Builder {
        protected TwoButtonDialog dialog;

        public Builder(@NonNull final Activity context) {
            dialog = new TwoButtonDialog(context);
        }

        public TwoButtonDialog getDialog() {
            return dialog;
        }

        public Builder setLeftText(String text) {
            dialog.setLeftText(text);
            return this;
        }

        public Builder setRightText(String text) {
            dialog.setRightText(text);
            return this;
        }

        public Builder setTitle(String text) {
            // TwoButtonDialog declares no setTitle, so this goes to Dialog.setTitle for the window
            // title.
            dialog.setTitle(text);
            return this;
        }

        public Builder setContentText(String text) {
            dialog.setContentText(text);
            return this;
        }

        public Builder setListener(DialogListener listener) {
            dialog.listener = listener;
            return this;
        }

        public Builder setRightButtonVisible(boolean visible) {
            dialog.setRightButtonVisible(visible);
            return this;
        }
    }
}
