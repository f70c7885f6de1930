/*
 * Defines the three user privilege tiers; lowercaseName uses Locale.ROOT, e.g. DAY_CARD gives
 * day_card.
 */
package com.tencent.assistant.cloudgame.core.daycard

import java.util.Locale

/**
 * 用户权益类型
 */
enum class UserPrivilegeType {
    /**
     * 普通用户
     */
    NORMAL,

    /**
     * 日卡用户
     */
    DAY_CARD,

    /**
     * 订阅用户
     */
    PREMIUM;

    fun lowercaseName(): String = name.lowercase(Locale.ROOT)
}
