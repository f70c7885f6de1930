/*
 * A text-entry dialog built from a layout resource. The user types into an EditTextPreIme and
 * presses confirm; the trimmed text goes to the OnTextSendListener, then the field clears and the
 * dialog closes. show() sets the window's soft-input mode and focuses the field with a delayed
 * forced keyboard, and dismiss() closes the window and hides the keyboard. Back key events from
 * the field, taps on the root layout and taps on the content layout all dismiss.
 * setOnTextSendListener must be called before confirm is pressed with non-empty text, since the
 * click handler calls the listener without a null check.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.view.EditTextPreIme;
import com.tencent.qqlive.module.videoreport.inject.dialog.b_2;

import res.LayoutIds;
import res.ResourceIds;
import res.StringIds;
import res.StyleIds;
import tracking.ClickTracer;

public class InputEditDialog extends b_2 {
    private static final String TAG = InputEditDialog.class.getSimpleName();

    private Context mContext;

    private RelativeLayout rlDlg;

    /**
     * Null until setOnTextSendListener is called; the confirm click uses it without checking.
     */
    private OnTextSendListener mOnTextSendListener;

    /**
     * Holds the same system service as inputManager. This one serves the click handlers and
     * dismiss, while inputManager serves only showSoftKeyboard.
     */
    private InputMethodManager mInputMethodManager;

    private Button confirmBtn;

    private EditTextPreIme messageTextView;

    protected InputMethodManager inputManager;//键盘管理器

    /**
     * onKeyListener and onEditorActionListener are passed straight to the edit field, and
     * inputHint becomes its hint.
     */
    public InputEditDialog(Context context, View.OnKeyListener onKeyListener, TextView.OnEditorActionListener onEditorActionListener, String inputHint) {
        super(context, StyleIds.inputDialog);
        mContext = context;
        setContentView(LayoutIds.inputEditDialog);
        // Full width and content height on a transparent background, so only the layout's own
        // drawing shows.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        messageTextView = findViewById(ResourceIds.messageEditText);
        // mKeyEventPreImeListener is a field initializer, which runs before the constructor body,
        // so it is non-null here.
        messageTextView.setKeyEventListener(mKeyEventPreImeListener);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        messageTextView.setHint(inputHint);
        confirmBtn = findViewById(ResourceIds.confirmButton);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(v -> {
            ClickTracer.getInstance().onClickStart(v);
            // The text is trimmed, so input of only spaces, such as "   ", becomes "" and shows
            // the toast instead of sending.
            String contentStr = messageTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(contentStr)) {
                mOnTextSendListener.onTextSend(contentStr);
                // Shows and then immediately hides the keyboard for the field before clearing it
                // and closing.
                mInputMethodManager.showSoftInput(messageTextView, 2);//InputMethodManager.SHOW_FORCED
                mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //强制隐藏键盘
                messageTextView.setText("");
                dismiss();
            } else {
                Toast.makeText(context, ResourceManager.getString(StringIds.emptyInputToast), Toast.LENGTH_SHORT).show();
            }
            // Runs on both branches, so the field is emptied even after an empty-input toast.
            messageTextView.setText(null);
            ClickTracer.getInstance().onClickEnd(v);
        });
        messageTextView.setOnEditorActionListener(onEditorActionListener);
        // Soft-key events are tied to the activity that HmIMEManager currently returns.
        messageTextView.setSoftKeyListener(HmIMEManager.getInstance().getCurrentActivity(), onKeyListener);
        // This keyboard listener only logs on hide and returns false from both boolean callbacks.
        messageTextView.setHmKeyBoardListener(new HmIMEManager.HmKeyBoardListener() {
            @Override
            public boolean onKeyBoardHide() {
                LogUtils.e(TAG, "==onKeyBoardHide====");
                    return false;
            }

            @Override
            public boolean onKeyBoardShowHeight(int showHeight) {
                return false;
            }

            @Override
            public void onKeyBoardFlowMode() {

            }

            @Override
            public void onError() {

            }
        });
        rlDlg = findViewById(ResourceIds.dialogRootLayout);
        rlDlg.setOnClickListener((View.OnClickListener) view -> {
            ClickTracer.getInstance().onClickStart(view);
            // A click listener receives its own view, so view here is rlDlg. The check compares
            // the root's id with the content id and dismisses whenever they differ.
            if (view.getId() != ResourceIds.dialogContentLayout) {
                dismiss();
            }
            ClickTracer.getInstance().onClickEnd(view);
        });

        LinearLayout llDialog = findViewById(ResourceIds.dialogContentLayout);
        //点击屏幕其他地方隐藏软键盘，
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Clicking the content area hides the keyboard and dismisses; dismiss then hides it a
        // second time.
        llDialog.setOnClickListener(view -> {
            ClickTracer.getInstance().onClickStart(view);
            mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //强制隐藏键盘
            dismiss();
            ClickTracer.getInstance().onClickEnd(view);
        });
    }

    /**
     * Back key events delivered through the EditTextPreIme listener close the dialog; every other
     * key is ignored here.
     */
    private EditTextPreIme.KeyEventPreImeListener mKeyEventPreImeListener = new EditTextPreIme.KeyEventPreImeListener() {
        @Override
        public void onEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
        }
    };

    /**
     * Returns at once on null. Otherwise it makes the field focusable and focused, then forces the
     * keyboard 50 ms later through a runnable posted on the field.
     */
    private void showSoftKeyboard(final EditText editText) {
        if (null == editText) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 50);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    public void show() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showSoftKeyboard(messageTextView);
        super.show();
    }

    /**
     * Receives the trimmed, non-empty text from the confirm button.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);
    }


    public InputMethodManager getInputMethodManager() {
        return mInputMethodManager;
    }

    public EditText getMessageEditText() {
        return messageTextView;
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }
}
