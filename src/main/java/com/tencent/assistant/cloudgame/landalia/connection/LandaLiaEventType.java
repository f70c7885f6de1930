package com.tencent.assistant.cloudgame.landalia.connection;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;

/**
 * landalia 消息的 EventType 与通道标签
 */
public class LandaLiaEventType {
    
    // publisher 返回 clientID
    public static final int CONN_ID = 86;

    /**
     * 此 commandID 用于通知 publisher 重启游戏
     */
    public static final int RESTART_GAME = 102;

    /**
     * 此 commandID 用于让 publisher 去 dump 日志
     */
    public static final int DUMP_LOG  = 104;

    /** 此 commandID 用于 app 给 publisher 请求端的版本号 */
    public static final int GET_VERSION = 107;

    /** publisher 回执的版本号信息 */
    public static final int GET_VERSION_ACK = 108;

    /** 发送结束游戏消息时使用 */
    public static final int ENG_GAME_PRESERVE = 201;
    /** 数据类型未知 */
    public static final int UNKNOWN = -1;

    /***
     * sdk专用标签
     */
    public static final String CG_SDK_LABEL = "cg_sdk";

    /**
     * Channel label for end-game frames. Incoming frames on it are always decoded as END_GAME.
     */
    public static final String CG_SDK_END_GAME = "cg_sdk_endgame";

    /**
     * sdk 键盘透传
     */
    public static final String CG_SDK_IME = "cg_sdk_ime";

    /**
     * publisher用户专用标签
     */
    public static final String CG_PUBLISHER = "cg_publisher";
    
    private LandaLiaEventType() {
        
    }
    
    /**
     * Only RESTART_GAME, DUMP_LOG and GET_VERSION map to their codes. Every other type, and null,
     * becomes (byte) -1, which is 0xFF on the wire.
     */
    public static byte getLandaLiaEventTypeByConnectionSendDataType(CGConnectionSendDataType type) {
        if (type == null) {
            return (byte)UNKNOWN;
        }
        switch (type) {
            case RESTART_GAME:
                return (byte)RESTART_GAME;
            case DUMP_LOG:
                return (byte)DUMP_LOG;
            case GET_VERSION:
                return (byte)GET_VERSION;
            default:
                return (byte)UNKNOWN;
        }
    }
}
