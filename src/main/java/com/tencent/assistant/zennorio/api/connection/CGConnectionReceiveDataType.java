/*
 * Maps the type string carried in received connection data to one of its constants, falling back
 * to UNKNOWN. Each constant holds the wire string it matches, and that string can differ from the
 * constant's name. getReceiveDataType first rejects empty input, then filters the string through
 * KEY_SET, then scans values() for an equal type string. A constant therefore resolves only if its
 * string is both declared on the constant and added to KEY_SET.
 */
package com.tencent.assistant.zennorio.api.connection;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * 定义receive的数据自定义类型
 */
public enum CGConnectionReceiveDataType {
    UNKNOWN("UNKNOWN"),
    LANDALIA_CONN_ID("LANDALIA_CONN_ID"),
    BANDWIDTH_CUT("BANDWIDTH_CUT"),
    YSDK_CG_INIT_RESULT_EVENT("YSDK_CG_INIT_RESULT_EVENT"),
    YSDK_PHONE_OAUTH_LOGIN_GET_TOKEN_LIST_EVENT("YSDK_PHONE_OAUTH_LOGIN_GET_TOKEN_LIST_EVENT"),
    YSDK_LOGIN_CALLBACK_RESULT_EVENT("YSDK_LOGIN_CALLBACK_RESULT_EVENT"),
    YSDK_LOGIN_RESULT_EVENT("YSDK_LOGIN_RESULT_EVENT"),
    YSDK_LOGIN_EVENT("YSDK_LOGIN_EVENT"),
    MINI_SDK_PAY_EVENT("MINI_SDK_PAY_EVENT"),
    LANDALIA_IME_SHOW("LANDALIA_IME_SHOW"),
    LANDALIA_IME_HIDE("LANDALIA_IME_HIDE"),
    LANDALIA_GET_VERSION_ACK("LANDALIA_GET_VERSION_ACK"),
    /**
     * The wire string is "END_GAME", so getReceiveDataType("YYB_AGENT") returns UNKNOWN while
     * "END_GAME" returns this constant.
     */
    YYB_AGENT("END_GAME"),
    SLICE_SHARE("SLICE_SHARE"),
    SLICE_RESERVE("SLICE_RESERVE"),

    REMOTE_CALL_APP_INFO("CG_SWITCH_TO_CLIENT_FROM_CLOUD_PHONE")
    ;

    /**
     * These are the strings allowed through to the lookup. MINI_SDK_PAY_EVENT and UNKNOWN are not
     * listed, so their strings resolve to UNKNOWN.
     */
    private static final Set<String> KEY_SET = new HashSet<String>() {{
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
        add(YYB_AGENT.type);
        add(SLICE_SHARE.type);
        add(SLICE_RESERVE.type);

        add(REMOTE_CALL_APP_INFO.type);
    }};

    /**
     * The wire string is compared with equals, so matching is case-sensitive: "bandwidth_cut"
     * gives UNKNOWN.
     */
    private String type;

    CGConnectionReceiveDataType(String type) {
        this.type = type;
    }

    /**
     * 根据类型字符串获取对应的接收数据类型，未登记的类型返回UNKNOWN
     */
    public static @NonNull
    CGConnectionReceiveDataType getReceiveDataType(String jsonObj) {
        // TextUtils.isEmpty is true for both null and zero-length input, so either gives UNKNOWN
        // before KEY_SET is consulted.
        if (TextUtils.isEmpty(jsonObj)) {
            return UNKNOWN;
        }

        if (!KEY_SET.contains(jsonObj)) {
            return UNKNOWN;
        }

        // Matched by wire string, not by constant name: YYB_AGENT arrives as "END_GAME".
        for (CGConnectionReceiveDataType dataType : values()) {
            if (dataType.type.equals(jsonObj)) {
                return dataType;
            }
        }
        return UNKNOWN;
    }
}
