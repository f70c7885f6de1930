/*
 * Lists the kinds of input controls, each tied to an int code from 0 to 7 and a Chinese
 * description. The codes follow declaration order but are stored in buttonType, separately from
 * ordinal(). Each constant is a single shared instance, so the public buttonType field and the two
 * setters change the value for every user of that constant.
 */
package com.tencent.assistant.zennorio.api.bean;

public enum KeyboardButtonTypes {
    /**
     * 单一按键
     */
    ONE_KEY(0, "单一按键"),
    /**
     * wasd轮盘
     */
    WASD_JOYSTICK(1, "wasd轮盘"),
    /**
     * 左轮盘
     */
    GAME_PAD_LEFT_JOYSTICK(2, "手柄左轮盘"),
    /**
     * 右轮盘
     */
    GAME_PAD_RIGHT_JOYSTICK(3, "手柄右轮盘"),
    /**
     * 上下左右
     */
    GAME_PAD_DIRECTION(4, "手柄上下左右"),
    /**
     * xyab
     */
    GAME_PAD_XYAB(5, "手柄XYAB"),
    /**
     * 鼠标右键
     */
    MOUSE_RIGHT(6, "鼠标右键"),
    /**
     * 鼠标左键
     */
    MOUSE_LEFT(7, "鼠标左键");

    private KeyboardButtonTypes(int buttonType, String buttonDesc) {
        this.buttonType = buttonType;
        this.buttonDesc = buttonDesc;
    }

    /**
     * 按键类型
     */
    public int buttonType;

    /**
     * 按键描述
     */
    private String buttonDesc;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }
}
