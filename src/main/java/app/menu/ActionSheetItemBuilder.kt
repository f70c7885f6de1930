package app.menu

import com.tencent.luggage.wxaapi.WxaAppCustomActionSheetDelegate

/**
 * Builds one item of a mini game's menu.
 */
class ActionSheetItemBuilder {
    private var actionId = 0
    private var title = ""
    private var icon = 0

    fun actionId(actionId: Int) = apply { this.actionId = actionId }

    fun title(title: String) = apply { this.title = title }

    fun icon(icon: Int) = apply { this.icon = icon }

    fun build() = WxaAppCustomActionSheetDelegate.b_2(actionId, title, icon)
}
