package com.tencent.ehe.widget.api

import binddata.BindData
import widgetbase.WidgetSolution

/**
 * The app's widgets: which solution draws a widget type, pin and update requests, and redraws.
 */
interface WidgetManagerService {
    fun setSolution(widgetType: Int, clazz: Class<out WidgetSolution>)

    /** The solutions are set up; with success every widget on the desk is drawn again. */
    fun onSolutionReady(success: Boolean)

    fun onWidgetDataRefresh()

    fun hasWidgetId(widgetType: Int, widgetReqId: String): Boolean

    fun requestPinWidget(widgetType: Int, widgetReqId: String, params: BindData)

    fun updateWidget(widgetType: Int, widgetReqId: String, params: BindData)
}
