/*
 * Enumerates control kinds, each with an int code from 0 to 7 and a text label. Both values can be
 * changed through the public field and the setters. Since each constant is a single shared object,
 * such a change is seen everywhere the constant is used.
 */
package com.tencent.assistant.zennorio.api.bean;

public enum PCKeyboardButtonType {
    ONE_KEY(0,"单一按键"), // 单一按键
    WASD_JOYSTICK(1,"wasd轮盘"), // wasd轮盘
    GAME_PAD_LEFT_JOYSTICK(2,"手柄左轮盘"), // 手柄左轮盘
    GAME_PAD_RIGHT_JOYSTICK(3,"手柄右轮盘"), // 手柄右轮盘
    GAME_PAD_DIRECTION(4,"手柄上下左右"), // 手柄上下左右
    GAME_PAD_XYAB(5,"手柄XYAB"), // 手柄XYAB
    MOUSE_RIGHT(6,"鼠标右键"), // 鼠标右键
    MOUSE_LEFT(7,"鼠标左键"), // 鼠标左键
    ;
    PCKeyboardButtonType(int buttonType, String buttonDesc) {
        this.buttonType = buttonType;
        this.buttonDesc = buttonDesc;
    }

    public int buttonType;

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

    private String buttonDesc;
}
