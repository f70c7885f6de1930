/*
 * Maps an integer code to an ActionId by its ordinal position. Any code that does not match SHARE
 * through UNCOLLECTED, including 0 and negatives, yields UNKNOWN.
 */
package com.tencent.ehe.service.miniprogram.custom.action

enum class ActionId {
    UNKNOWN,
    SHARE,
    GAME_DETAIL,
    COLLECT,
    UNCOLLECTED, ;

    companion object {

        fun fromId(id: Int): ActionId {
            return when(id) {
                SHARE.ordinal -> SHARE
                GAME_DETAIL.ordinal -> GAME_DETAIL
                COLLECT.ordinal -> COLLECT
                UNCOLLECTED.ordinal -> UNCOLLECTED
                else -> UNKNOWN
            }
        }
    }

}
