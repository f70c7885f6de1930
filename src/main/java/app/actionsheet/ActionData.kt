/*
 * Holds one action sheet item so the manager can store it per ActionId.
 */
package app.actionsheet

import com.tencent.luggage.wxaapi.WxaAppCustomActionSheetDelegate

internal data class ActionData(
    /**
     * ActionSheet Item 功能选项
     */
    val item: WxaAppCustomActionSheetDelegate.b_2
)
