package com.tencent.assistant.cloudgame.api.privilege;

/**
 * The privilege cards the card service knows, by the type number it uses.
 */
public enum PrivilegeCardType {
    PRIORITY_QUEUE(1),
    DAY_CARD(2),
    PREMIUM(3);

    private final int type;

    PrivilegeCardType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
