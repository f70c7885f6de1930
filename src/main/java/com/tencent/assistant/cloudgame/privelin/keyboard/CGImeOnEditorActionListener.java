/*
 * Sends the view's full text through the reflected CgTextEditor callback on the Done action when
 * that callback exists, and always returns false so TextView's default Done handling still runs.
 */
package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入法动作回调，将输入框文本发送到云端
 */
public class CGImeOnEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v != null
                && EditorInfo.IME_ACTION_DONE == actionId &&
                ZennoRioCgTextEditor.getMCP() != null) {
            ZennoRioCgTextEditor.getMCP().sendInputTextCb(v.getText().toString());
        }
        return false;
    }
}
