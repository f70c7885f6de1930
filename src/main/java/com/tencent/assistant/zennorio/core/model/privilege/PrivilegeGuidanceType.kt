/*
 * Maps each privilege guidance kind to the string type value it carries.
 */
package com.tencent.assistant.zennorio.core.model.privilege

enum class PrivilegeGuidanceType constructor(val type: String) {

    /**
     * 开通月卡引导
     */
    MONTH_CARD("month_card"),

    /**
     * 续期月卡引导
     */
    MONTH_CARD_RENEW("month_card_renewal"),
}
