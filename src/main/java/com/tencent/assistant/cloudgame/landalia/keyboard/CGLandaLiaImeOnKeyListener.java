/*
 * Handles key presses from the local input box and turns two of them into remote-input actions. On
 * key-down, Enter notifies the registered listener, and Delete is forwarded as a key-event
 * message, but only when the box is already empty or the view is not an EditText. Messages go
 * through the ImeMessageSender given to the constructor, and nothing is sent if that sender is
 * null. onKey always returns false, so the view still runs its own handling for every key.
 */
package com.tencent.assistant.cloudgame.landalia.keyboard;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsgType;
import input.KeyHandler;
import input.ImeMessageSender;
import logging.Logger2;

import java.nio.charset.StandardCharsets;

/**
 * landaLia 键盘点击事件监听器
 */
public class CGLandaLiaImeOnKeyListener implements KeyHandler {
    private static final String TAG = "CGLandaLiaImeOnKeyListener";

    // 未在键值中找到对应的Unicode编码
    private static final int NON_UNICODE_CHAR = 0;

    private ImeMessageSender sender;

    /**
     * Optional callback for Enter, set through setListener; while it is null, Enter is only logged
     * and left to the view.
     */
    private Listener enterKeyClickListener;

    public CGLandaLiaImeOnKeyListener(ImeMessageSender sender) {
        this.sender = sender;
    }

    /**
     * 设置文本框回车事件监听回调
     */
    public void setListener(Listener listener) {
        this.enterKeyClickListener = listener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger2.d(TAG, "onKey " + keyCode + " , " + (enterKeyClickListener == null));
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && enterKeyClickListener != null) {
                Logger2.d(TAG, "enterKeyClickListener= " + enterKeyClickListener);
                enterKeyClickListener.onSendKeyPressed();
            }
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                handleDelKeyEvent(v);
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still deletes its own
        // characters and processes Enter itself.
        return false;
    }

    private void sendKeyEvent(int keyEvent) {
        // 发送key事件
        ImeRemoteMsg msg = new ImeRemoteMsg.Builder()
                .configImeRemoteMsgType(ImeRemoteMsgType.SEND_KEY_EVENT)
                .configImeData(String.valueOf(keyEvent).getBytes(StandardCharsets.UTF_8)).create();
        if (sender != null) {
            sender.send(msg);
        }
    }

    /**
     * 处理删除事件，避免对EditText 执行操作，采用将删除事件分发出去
     */
    private void handleDelKeyEvent(View v) {
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            // While the box still holds text, the local delete removes a local character, and only
            // an empty box sends the delete on to the remote side.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                sendKeyEvent(KeyEvent.KEYCODE_DEL);
            }
        } else {
            sendKeyEvent(KeyEvent.KEYCODE_DEL);
        }
    }
}
