/*
 * Types tagging messages passed to ConnectionSender; constants carry only their names.
 */
package com.tencent.assistant.cloudgame.api.connection;

/**
 * 消息实体的类型
 */
public enum CGConnectionSendDataType {
    UNKNOWN,

    RESTART_GAME,

    // 业务侧自定义消息
    APP_CUSTOM,
    // SDK管理的系统消息
    SYSTEM_CUSTOM,
    // 输入法事件消息
    IME,

    DUMP_LOG,
    GET_VERSION,
    END_GAME,
}
