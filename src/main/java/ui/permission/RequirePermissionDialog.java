/*
 * A non-cancelable dialog with a title, a message, two buttons and an optional link, filled in
 * through the nested Builder. The constructor inflates the layout, looks up the views and wires
 * the click handlers. Each handler reads the listener field at click time, so withListener may be
 * called after the other builder steps. Either button notifies the listener and then dismisses the
 * dialog. The link notifies only a listener that implements LinkClickListener and leaves the
 * dialog open. Every click is bracketed by ClickTracker beforeClick and afterClick.
 */
package ui.permission;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.inject.dialog.b_2;

import listener.DialogButtonListener;
import logging.Logger;
import report.ClickTracker;
import res.Ids;
import res.Layouts;
import res.Styles;

public class RequirePermissionDialog extends b_2 {
    protected final TextView titleView;
    protected final TextView messageView;
    protected final TextView leftButton;
    protected final TextView rightButton;
    protected final TextView linkView;
    protected final View container;
    protected DialogButtonListener listener;

    protected RequirePermissionDialog(@NonNull Activity activity) {
        super(activity, Styles.dialog);
        setOwnerActivity(activity);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(1);
        // getLayoutResId is overridable and runs here, inside this constructor, so an override
        // cannot depend on its own subclass fields, which are not yet assigned.
        setContentView(getLayoutResId());
        configureDialog();
        titleView = (TextView) findViewById(Ids.dialog_title);
        messageView = (TextView) findViewById(Ids.dialog_message);
        leftButton = (TextView) findViewById(Ids.dialog_left_button);
        rightButton = (TextView) findViewById(Ids.dialog_right_button);
        linkView = (TextView) findViewById(Ids.dialog_link);
        container = findViewById(Ids.dialog_container);
        // Any of these views may be absent from the layout returned by getLayoutResId; handlers
        // are attached only to the views that exist.
        if (leftButton != null) {
            leftButton.setOnClickListener(v -> {
                ClickTracker.getInstance().beforeClick(v);
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
                RequirePermissionDialog.this.dismiss();
                ClickTracker.getInstance().afterClick(v);
            });
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(v -> {
                ClickTracker.getInstance().beforeClick(v);
                if (listener != null) {
                    listener.onRightButtonClick();
                }
                RequirePermissionDialog.this.dismiss();
                ClickTracker.getInstance().afterClick(v);
            });
        }
        if (linkView != null) {
            linkView.setOnClickListener(v -> {
                ClickTracker.getInstance().beforeClick(v);
                if (listener instanceof LinkClickListener) {
                    ((LinkClickListener) listener).onLinkClick(linkView);
                }
                ClickTracker.getInstance().afterClick(v);
            });
        }
    }

    void configureDialog() {
        // Back presses and touches outside the dialog do not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("RequirePermissionDialog", "onCreate");
        messageView.setMovementMethod(LinkMovementMethod.getInstance()); // 使用TextView的setText方法时，这句话要加上才能响应链接
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setMessage(String msg) {
        messageView.setText(msg);
    }

    private void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    private void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * Static bridges used by Builder; each sets text on the view at once, so the dialog must
     * already be constructed, which Builder's constructor guarantees.
     */
    static void applyLeftButtonText(RequirePermissionDialog dialog, String s) {
        dialog.setLeftButtonText(s);
    }

    static void applyRightButtonText(RequirePermissionDialog dialog, String s) {
        dialog.setRightButtonText(s);
    }

    static void applyMessage(RequirePermissionDialog dialog, String s) {
        dialog.setMessage(s);
    }

    static void applyTitle(RequirePermissionDialog dialog, String s) {
        dialog.setTitle(s);
    }

    protected
    @LayoutRes
    int getLayoutResId() {
        return Layouts.require_permission_dialog;
    }

    @Override
    public void dismiss() {
        // Any exception thrown by the platform dismiss is caught and discarded, so the click
        // handlers never propagate it.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Opt-in extension of DialogButtonListener; the link view reports clicks only to listeners of
     * this type.
     */
    public interface LinkClickListener extends DialogButtonListener {
        void onLinkClick(TextView view);
    }

    /**
     * Creates the dialog as soon as the Builder is constructed and applies each with call to it
     * directly. getDialog returns that same instance, and nothing here shows it.
     */
    public static class Builder {
        protected RequirePermissionDialog dialog;

        public Builder(Activity activity) {
            dialog = new RequirePermissionDialog(activity);
        }

        public RequirePermissionDialog getDialog() {
            return dialog;
        }

        public Builder withLeftButtonText(String s) {
            applyLeftButtonText(dialog, s);
            return this;
        }

        public Builder withRightButtonText(String s) {
            applyRightButtonText(dialog, s);
            return this;
        }

        public Builder withMessage(String s) {
            applyMessage(dialog, s);
            return this;
        }

        public Builder withTitle(String s) {
            applyTitle(dialog, s);
            return this;
        }

        public Builder withListener(DialogButtonListener linster) {
            dialog.listener = linster;
            return this;
        }
    }
}
