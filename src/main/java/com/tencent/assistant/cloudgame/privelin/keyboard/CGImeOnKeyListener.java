/*
 * Filters key-down events from a physical keyboard. Printable keys other than Enter return true.
 * Enter calls the listener given to setListener, and Delete sends a backspace through the
 * reflected CgTextEditor callback. Key-up events and every other key reach the final return false.
 */
package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.view.KeyEvent;
import android.view.View;

import input.KeyHandler;
import com.tencent.gamematrix.gmcg.webrtc.InputMethodCb;

/**
 * 物理键盘监听器
 */
public class CGImeOnKeyListener implements KeyHandler {
    /**
     * getUnicodeChar returns 0 for keys that produce no printable character, such as Delete.
     */
    private static final int NON_UNICODE_CHAR = 0;
    /**
     * Null until setListener runs; an Enter press then does nothing beyond returning false.
     */
    private Listener enterKeyClickListener;

    public void setListener(Listener enterKeyClickListener) {
        this.enterKeyClickListener = enterKeyClickListener;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 只处理 ACTION_DOWN 事件
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getUnicodeChar() != NON_UNICODE_CHAR
                    && keyCode != KeyEvent.KEYCODE_ENTER) { // 可输入的unicode字符
                // 不处理这些按键的逻辑
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) { // 回车
                if (enterKeyClickListener != null) {
                    enterKeyClickListener.onSendKeyPressed();
                }
            }

            if (keyCode == KeyEvent.KEYCODE_DEL) { // 退格
                InputMethodCb mCb = ZennoRioCgTextEditor.getMCP();
                if (mCb != null) {
                    mCb.sendBackSpaceCb();
                }
            }
        }

        return false;
    }
}
