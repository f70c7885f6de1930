package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 对 EditText 魔改，拓展 EditText 的功能，使之为我所用
 */
public class ZennoRioTextEditor extends EditText {

    /**
     * A generic constructor.
     * @param context  Context
     */
    public ZennoRioTextEditor(Context context) {
        super(context);
    }

    /**
     * A generic constructor.
     * @param context  Context
     * @param attrs  AttributeSet
     */
    public ZennoRioTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A generic constructor.
     * @param context  Context
     * @param attrs  AttributeSet
     * @param defStyleAttr  defStyleAttr
     */
    public ZennoRioTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text is sent before super runs the default Done handling. Nothing is sent when the static
     * callback is unavailable.
     */
    @Override
    public void onEditorAction(int actionCode) {
        // 输入法的“完成”动作，发送文本
        if (EditorInfo.IME_ACTION_DONE == actionCode &&
                ZennoRioCgTextEditor.getMCP() != null) {
            // getMCP reads the field again here, so the callback is looked up a second time rather
            // than reused from the check.
            ZennoRioCgTextEditor.getMCP().sendInputTextCb(getText().toString());
        }
        super.onEditorAction(actionCode);
    }
}
