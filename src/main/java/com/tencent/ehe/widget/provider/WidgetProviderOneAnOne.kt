/*
 * Widget provider reporting type -1 with the shared base behaviour.
 */
package com.tencent.ehe.widget.provider

class WidgetProviderOneAnOne : BaseWidgetProvider() {
    override val widgetType: Int
        get() {
            return -1
        }
}
