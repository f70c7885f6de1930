package com.tencent.assistant.cloudgame.ui.floating;

/**
 * 悬浮面板的状态
 */
public enum CGFloatStates {

    /**
     * When the position is recomputed, DISABLE pushes the panel partly past the screen edge.
     */
    DISABLE, //悬浮面板不可用

    NORMAL, //正常状态

    ACTIVE, //激活状态, 3s后恢复正常状态
}
