/*
 * Names the two privilege card query kinds and the integer code each carries, 1 and 2, which is
 * read through getType.
 */
package com.tencent.assistant.zennorio.core.privilege;

/**
 * 特权卡类型
 */

public enum PrivilegeCardQueryType {
    /**
     * 普通的特权卡
     */
    USER_PRIVILEGE_CARD(1),
    /**
     * 不绑定特权卡，购买时直接走充值的卡
     */
    PRODUCTION_SALES_DETAIL(2);

    private int type;

    PrivilegeCardQueryType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
