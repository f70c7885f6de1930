package com.tencent.assistant.zennorio.api.connection;

/**
 * 定义发送数据的类型
 */
public enum  CGConnectionSendDataType {
    /**
     * The constants carry no explicit value, so any use that depends on order depends on this
     * declaration order.
     */
    UNKNOWN,
    RESTART_GAME,
    APP_CUSTOM, // 用户自定义APP(i.e: 游戏)内容
    SYSTEM_CUSTOM, // SDK自定义容器内容
    IME, // IME输入相关命令
    DUMP_LOG, // DUMP LOG命令
    GET_VERSION, // 获取当前版本
    YYB_AGENT,
    GO_HOME,
    GO_BACK,
    SHOW_MENU,
    SHOW_STATUS_BAR,

    REMOTE_CALL_APP_INFO // 云手机切换回本地端
    ;
}
