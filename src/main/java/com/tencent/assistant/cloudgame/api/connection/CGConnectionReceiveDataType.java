/*
 * Maps incoming message event names to enum constants. Each constant's type string equals its own
 * name. getReceiveDataType checks a string against KEY_SET before calling valueOf, and returns
 * UNKNOWN for empty or unlisted names instead of throwing.
 */
package com.tencent.assistant.cloudgame.api.connection;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息接收类型
 */
public enum CGConnectionReceiveDataType {
    UNKNOWN("UNKNOWN"),
    // 获取连接ID的事件名
    LANDALIA_CONN_ID("LANDALIA_CONN_ID"),
    // 带宽裁切
    BANDWIDTH_CUT("BANDWIDTH_CUT"),

    // ysdk相关事件名
    YSDK_CG_INIT_RESULT_EVENT("YSDK_CG_INIT_RESULT_EVENT"),
    YSDK_PHONE_OAUTH_LOGIN_GET_TOKEN_LIST_EVENT("YSDK_PHONE_OAUTH_LOGIN_GET_TOKEN_LIST_EVENT"),
    YSDK_LOGIN_CALLBACK_RESULT_EVENT("YSDK_LOGIN_CALLBACK_RESULT_EVENT"),
    YSDK_LOGIN_RESULT_EVENT("YSDK_LOGIN_RESULT_EVENT"),
    YSDK_LOGIN_EVENT("YSDK_LOGIN_EVENT"),

    // 向MiniSdk发送支付消息的事件名
    MINI_SDK_PAY_EVENT("MINI_SDK_PAY_EVENT"),

    // IME通知云端编辑框显隐状态
    LANDALIA_IME_SHOW("LANDALIA_IME_SHOW"),
    LANDALIA_IME_HIDE("LANDALIA_IME_HIDE"),

    LANDALIA_GET_VERSION_ACK("LANDALIA_GET_VERSION_ACK"),
    END_GAME("END_GAME"),
    ;

    /**
     * Wire event name; getReceiveDataType relies on it matching the constant name, since valueOf
     * looks constants up by name.
     */
    private String type;


    CGConnectionReceiveDataType(String type) {
        this.type = type;
    }

    @NonNull
    public static CGConnectionReceiveDataType getReceiveDataType(String type) {
        CGConnectionReceiveDataType receiveDataType = UNKNOWN;
        if (TextUtils.isEmpty(type)) {
            return receiveDataType;
        }
        // valueOf throws IllegalArgumentException for names it lacks, so this guard returns
        // UNKNOWN first, e.g. "FOO" gives UNKNOWN.
        if (!KEY_SET.contains(type)) {
            return receiveDataType;
        }
        return CGConnectionReceiveDataType.valueOf(type);
    }

    /**
     * Enum constants initialise before this static field, so their type fields are already set
     * when it is filled; UNKNOWN is not added.
     */
    private static final Set<String> KEY_SET = new HashSet<String>() {
        {
            add(LANDALIA_CONN_ID.type);
            add(BANDWIDTH_CUT.type);
            add(YSDK_CG_INIT_RESULT_EVENT.type);
            add(YSDK_PHONE_OAUTH_LOGIN_GET_TOKEN_LIST_EVENT.type);
            add(YSDK_LOGIN_EVENT.type);
            add(LANDALIA_IME_SHOW.type);
            add(LANDALIA_IME_HIDE.type);
            add(YSDK_LOGIN_CALLBACK_RESULT_EVENT.type);
            add(YSDK_LOGIN_RESULT_EVENT.type);
            add(LANDALIA_GET_VERSION_ACK.type);
            add(END_GAME.type);
        }
    };
}
