/*
 * Gives each remote IME message kind an int code from 0 to 4; getMsgType exposes it only within
 * this package.
 */
package com.tencent.assistant.zennorio.api.connection.send.msg.ime;

/**
 * 定义IME远端消息类型
 */
public enum ImeRemoteMsgType {
    UNKNOWN(0),
    SEND_KEY_EVENT(1),
    SEND_MSG(2),
    HIDE_KEYBOARD(3),
    KEYBOARD_RATIO_GOT(4);

    private int type;

    ImeRemoteMsgType(int type) {
        this.type = type;
    }

    int getMsgType() {
        return type;
    }
}
