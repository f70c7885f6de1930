package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

/**
 * title: 每个item的类型
 */
enum class ItemType(val code: Int) {
    /**
     * Each item type carries a distinct integer code, from 0 through 5.
     */
    DEFAULT(0), // 默认

    PRIVILEGE_INFO(1), // 特权展示

    RECHARGE_CONSUMPTION(2), // 充值额度

    BOTTOM(3), // 底部说明

    MONTH_CARD_NAME(4), // 显示月卡名称

    ENTER_MONTH_CARD_PAGE(5), // 进入月卡页面

}
