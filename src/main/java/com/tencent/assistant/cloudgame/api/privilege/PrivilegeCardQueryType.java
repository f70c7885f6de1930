package com.tencent.assistant.cloudgame.api.privilege;

/**
 * What a privilege-card query asks for, by the code the card service uses.
 */
public enum PrivilegeCardQueryType {
    USER_PRIVILEGE_CARD(1);

    private final int type;

    PrivilegeCardQueryType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
