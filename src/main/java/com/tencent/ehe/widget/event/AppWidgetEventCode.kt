package com.tencent.ehe.widget.event

/**
 * Why a widget request or update failed, as reported.
 */
object AppWidgetEventCode {
    const val NOT_SUPPORTED = 1
    const val NO_SOLUTION = 2
    const val NO_PROVIDER_TYPE = 3
    const val NO_WIDGET_ID = 4
    const val NO_WIDGET_REQ_ID = 5
}
