/*
 * Lists the kinds of on-screen control button, each constant pairing an integer code with a
 * description string. Both fields can be changed through setters, so a change to a constant is
 * seen everywhere that constant is used.
 */
package com.tencent.assistant.zennorio.endgame.view.rockerview;

public enum  KeyboardButtonTypes {
    ONE_KEY(0, "单一按键"),
    WASD_JOYSTICK(1, "wasd轮盘"),
    GAME_PAD_LEFT_JOYSTICK(2,"手柄左轮盘"),
    GAME_PAD_RIGHT_JOYSTICK(3,"手柄右轮盘"),
    GAME_PAD_DIRECTION(4,"手柄上下左右"),
    GAME_PAD_XYAB(5,"手柄XYAB"),
    MOUSE_RIGHT(6, "鼠标右键"),
    MOUSE_LEFT(7,"鼠标左键");


    private String buttonDesc;
    /**
     * As constructed, the codes run 0 to 7 in declaration order, but this public field can be
     * reassigned at any time.
     */
    public int buttonType;

    KeyboardButtonTypes(int buttonType, String buttonDesc) {
        this.buttonType = buttonType;
        this.buttonDesc = buttonDesc;
    }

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
