/*
 * A bottom-anchored dialog with a text field and a send button; its text goes to the remote side
 * as a UTF-8 message. The constructor stores the config and initial text and installs the dismiss
 * handling. onCreate then sets up the window, fills the field, wires the send button and starts a
 * keyboard watcher that reports back through ImeSubjectListener. When the soft keyboard hides,
 * onInputDone decides whether to save the text and dismiss. The static savedText is shared across
 * instances, so a later dialog can restore unsent text.
 */
package ime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsgType;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import zennorio.tracking.EventTracer;

import app.keyboard.KeyboardSubjectFactory;

import input.ImeConfig;
import input.ImeEventCallback;
import input.ImeMessageSender;
import input.ImeSubjectListener;
import input.KeyHandler;
import input.KeyboardSubject;

import feature.FeatureReporter;

import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

import java.nio.charset.StandardCharsets;

import logging.Logger2;

public class ImeInputDialog extends Dialog implements ImeSubjectListener, KeyHandler.Listener {

    private ImeConfig imeConfig;
    /**
     * Created in onCreate and released on dismiss, so no more shown or hidden callbacks arrive
     * after the dialog closes.
     */
    private KeyboardSubject keyboardWatcher;
    private EditText inputField;
    private String initialText;
    /**
     * Assigned in onCreate; onInputDone depends on it, so keyboard-hidden handling assumes
     * onCreate has already run.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Called last during dismissal, after the hide callback and the watcher release.
     */
    private DialogInterface.OnDismissListener externalDismissListener;
    /**
     * Static, so it outlives each dialog and is shared by every instance. onInputDone sets it when
     * keepTextOnHide is on, and a send or clearSavedText resets it to the empty string.
     */
    static String savedText;

    /**
     * The error argument is kept as initialText, and when non-empty it replaces the field's text
     * in setupInput.
     */
    public ImeInputDialog(@NonNull Activity activity, String error, @NonNull ImeConfig imeConfig) {
        super(activity, StyleIds.imeDialog);
        Logger2.info("CGImeInputDialog", "CGImeDialog");
        this.imeConfig = imeConfig;
        this.initialText = error;
        setOwnerActivity(activity);

        requestWindowFeature(1);
        setContentView(LayoutIds.imeInputDialog);

        // A Dialog holds a single dismiss listener, so the controller's listener is chained
        // through externalDismissListener rather than set directly. Every dismissal path, whether
        // send, keyboard hide or release, passes through here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger2.info("CGImeInputDialog", "onDismiss");
                ImeEventCallback imeEventCallback = imeConfig.getEventCallback();
                if (imeEventCallback != null) {
                    imeEventCallback.onImeInputEvtHide();
                }
                if (keyboardWatcher != null) {
                    keyboardWatcher.release();
                }
                if (externalDismissListener != null) {
                    externalDismissListener.onDismiss(dialog);
                }
                EventTracer.trace("imeUiHidden");
            }
        });
    }

    /**
     * Touches the dialog does not consume go to the owning activity, so the screen beneath still
     * gets input; with no owner the event is reported as unhandled.
     */
    private boolean dispatchToOwner(@NonNull MotionEvent event) {
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity == null) {
            return false;
        } else {
            return ownerActivity.dispatchTouchEvent(event);
        }
    }

    /**
     * Dismissal is posted to the main thread 100 ms later rather than done inline; both the send
     * path and the keyboard-hide path call this right after their own work.
     */
    private void dismissDelayed() {
        Logger2.info("CGImeInputDialog", "dismissDelay");
        MainThreadRunner.postDelayed(() -> {
            dismiss();
        }, 100);
    }

    /**
     * Acts only on API 27 (O_MR1) and above; on older versions the window's autofill setting is
     * left as it is.
     */
    private void disableAutofill(@NonNull Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setImportantForAutofill(8);
            }

        }
    }

    /**
     * Order matters: restored savedText is applied first and a non-empty initialText then
     * overwrites it. For example, with savedText "hi" and initialText "abc", the field shows
     * "abc", fully selected. With a null config, only focus and IME options are set.
     */
    private void setupInput() {
        inputField = findViewById(IdRes.imeInputText);
        // Uses the Done action with no fullscreen extract mode, so the keyboard does not replace
        // the dialog with a full-screen editor.
        int imeAction = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN;

        inputField.setImeOptions(imeAction);
        inputField.requestFocus();
        if (imeConfig == null) {
            return;
        }

        if (imeConfig.isRestoreLastText() && savedText != null) {
            inputField.setText(savedText);
            inputField.setSelection(savedText.length());
            inputField.selectAll();
        }

        if (!TextUtils.isEmpty(initialText)) {
            inputField.setText(initialText);
            inputField.selectAll();
        }

        // Pointing the key handler at this dialog is what lets its send key reach
        // onSendKeyPressed.
        KeyHandler keyHandler = imeConfig.getKeyHandler();
        if (keyHandler != null) {
            keyHandler.setListener(this);
            inputField.setOnKeyListener(keyHandler);
        }

        TextView.OnEditorActionListener actionListener = imeConfig.getEditorActionListener();
        if (actionListener != null) {
            inputField.setOnEditorActionListener(actionListener);
        }
    }

    /**
     * Three outcomes. With keepTextOnHide, the content is saved (even when empty), the keyboard is
     * hidden and the dialog is dismissed. Otherwise, empty content hides the keyboard and
     * dismisses without saving. Non-empty content leaves the dialog open and only fires the hide
     * callback; for example, "abc" with keepTextOnHide off stays on screen.
     */
    private void onInputDone() {
        EditText inputText = inputField;
        if (inputText == null) {
            return;
        }
        String content = inputText.getText().toString();
        if (imeConfig != null && imeConfig.isKeepTextOnHide()) {
            savedText = content;
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            dismissDelayed();
        } else if (TextUtils.isEmpty(content)) {
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            dismissDelayed();
        } else {
            if (imeConfig != null) {
                ImeEventCallback imeEventCallback = imeConfig.getEventCallback();
                if (imeEventCallback != null) {
                    imeEventCallback.onImeInputEvtHide();
                }
            }
        }
    }

    /**
     * Returns without sending when the field, config, sender or text is missing or empty, so an
     * empty field never produces a message.
     */
    private void sendTextMessage() {
        if (inputField == null) {
            return;
        }
        if (imeConfig == null) {
            return;
        }
        ImeMessageSender messageSender = imeConfig.getMessageSender();
        if (messageSender == null) {
            return;
        }
        String text = inputField.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        messageSender.send(
                new ImeRemoteMsg.Builder().configImeData(text.getBytes(StandardCharsets.UTF_8))
                        .configImeRemoteMsgType(ImeRemoteMsgType.SEND_MSG).create()
        );
        // Clearing after a send keeps the next dialog from restoring text that was already
        // delivered.
        savedText = "";
    }

    /**
     * Posts to the main thread, because onInputDone reads and changes views.
     */
    @Override
    public void onKeyboardHidden() {
        Logger2.info("CGImeInputDialog", "onKeyboardHidden");
        MainThreadRunner.post(() -> {
            onInputDone();
        });
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        Logger2.info("CGImeInputDialog", "onKeyboardShown keyboardHigh= " + keyboardHeight);
        if (imeConfig == null) {
            return;
        }
        ImeEventCallback eventCallback = imeConfig.getEventCallback();
        if (eventCallback != null) {
            // Multiplying by 1.0F forces float division; for example, a keyboard of 800 px on a
            // 2400 px root view gives about 0.333, whereas integer division would give 0.
            eventCallback.onImeInputEvtSizeRatioGot(keyboardHeight * 1.0F / inputField.getRootView().getHeight());
        }
    }

    /**
     * Does the same as the send button: send, then dismiss after a delay.
     */
    @Override
    public void onSendKeyPressed() {
        sendTextMessage();
        dismissDelayed();
    }

    /**
     * The window is set up before setupInput, and the watcher and input manager are set up after
     * it, because both use inputField or come into play once it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            disableAutofill(window);
            hideSystemUi(window.getDecorView());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width and content height, at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // From API 30 (R), ADJUST_NOTHING keeps the window from being resized for the
            // keyboard. Both branches ask for the keyboard to be visible when the dialog opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        setupInput();
        View sendButton = findViewById(IdRes.imeSendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
                dismissDelayed();
            }
        });

        // Must follow setupInput, since the watcher is built on inputField.
        keyboardWatcher = KeyboardSubjectFactory.create(inputField);
        keyboardWatcher.setListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        EventTracer.trace("imeUiShown");
        FeatureReporter.report(CGReportFeature.IME, "CGImeInputDialog");
    }

    private void hideSystemUi(View decorView) {
        int flags = 4; // FULLSCREEN
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Resets the static value, so it affects every instance, not only this one.
     */
    public void clearSavedText() {
        savedText = "";
    }

    /**
     * The dialog gets the event first, and only unhandled events are forwarded to the owner
     * activity.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event) || dispatchToOwner(event);
    }

    public void setExternalDismissListener(OnDismissListener externalDismissListener) {
        this.externalDismissListener = externalDismissListener;
    }
}
