/*
 * Mutable record for one game-assistant setting entry, holding display text, checked state,
 * visibility, weight and an optional callback, each with a default.
 */
package com.tencent.ehe.zennorio.assistant

import callback.SettingItemCallback

class EheGameAssistantSettingItemModel{

    companion object

    /**
     * Runtime retention keeps this annotation readable by reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class GameAssistantItemType


    var index = 0
    var title = ""
    var description = ""
    var checked = false
    // Kind of setting item; defaults to a switch
    var type = "switch"
    var hint = ""
    /**
     * Null by default, so code that uses an item must check for null before calling it.
     */
    var callback: SettingItemCallback? = null
    var visible = true
    var iconUrl = ""
    var weight = 100
    var count = 0
    var extra = ""

}
