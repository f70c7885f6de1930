/*
 * Holds the IME engine's settings, filled in by the Builder and read through the getters. Nothing
 * checks the values, so references that are never set stay null, and input stays enabled unless it
 * is turned off. The keep-text-on-hide and restore-last-text getters both read the single
 * force-hide flag, so setting that flag turns both on together.
 */
package input;

import android.app.Activity;
import android.widget.TextView;

/**
 * Settings of the IME engine, made by its Builder.
 */
public class ImeConfig {
    /**
     * Defaults to true, so a config built without configEnableImeInput has input enabled.
     */
    private boolean enableImeInput = true;
    private Activity activity;
    private ImeEventCallback eventCallback;
    private ImeMessageSender messageSender;
    private KeyHandler keyHandler;
    private TextView.OnEditorActionListener editorActionListener;
    private boolean forceHideImeInputBoxIfKeyboardHidden;

    public boolean isEnableImeInput() {
        return enableImeInput;
    }

    public Activity getActivity() {
        return activity;
    }

    public ImeEventCallback getEventCallback() {
        return eventCallback;
    }

    public ImeMessageSender getMessageSender() {
        return messageSender;
    }

    public KeyHandler getKeyHandler() {
        return keyHandler;
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }

    /**
     * When the keyboard hides, the input box closes and keeps its text.
     */
    public boolean isKeepTextOnHide() {
        return forceHideImeInputBoxIfKeyboardHidden;
    }

    /**
     * Text kept on hide is put back into the next input box.
     */
    public boolean isRestoreLastText() {
        return forceHideImeInputBoxIfKeyboardHidden;
    }

    /**
     * Writes straight into the one ImeConfig the builder makes. Calls can come in any order, and a
     * later call for the same setting replaces the earlier value.
     */
    public static class Builder {
        private final ImeConfig config = new ImeConfig();

        public Builder configEnableImeInput(boolean enable) {
            config.enableImeInput = enable;
            return this;
        }

        public Builder configActivity(Activity activity) {
            config.activity = activity;
            return this;
        }

        public Builder configImeEventListener(ImeEventCallback callback) {
            config.eventCallback = callback;
            return this;
        }

        public Builder configImeSender(ImeMessageSender sender) {
            config.messageSender = sender;
            return this;
        }

        public Builder configOnKeyListener(KeyHandler keyHandler) {
            config.keyHandler = keyHandler;
            return this;
        }

        public Builder configOnEditorActionListener(TextView.OnEditorActionListener listener) {
            config.editorActionListener = listener;
            return this;
        }

        public Builder configForceHideImeInputBoxIfKeyboardHidden(boolean forceHide) {
            config.forceHideImeInputBoxIfKeyboardHidden = forceHide;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so calling create twice gives the
         * same object, and config calls made after create still change it.
         */
        public ImeConfig create() {
            return config;
        }
    }
}
