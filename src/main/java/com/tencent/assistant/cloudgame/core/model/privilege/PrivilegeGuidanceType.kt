/*
 * Privilege guidance kinds, each with its string code; only the month card is defined.
 */
package com.tencent.assistant.cloudgame.core.model.privilege

enum class PrivilegeGuidanceType(val type: String) {
    MONTH_CARD("month_card")
}
