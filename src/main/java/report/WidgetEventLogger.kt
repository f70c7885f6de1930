/*
 * Turns each widget lifecycle step into a simple report through one private helper. Every event
 * carries the widget type and request id, and the failure events also add an error code.
 */
package report

import app.datareport.ReportManager

/**
 * Reports what happens to a widget: pin requested, added, updated, deleted, or failed with an
 * AppWidgetEventCode.
 */
object WidgetEventLogger {
    private fun report(event: String, widgetType: Int, widgetReqId: String, code: Int? = null) {
        // Values are stored as strings although the map is typed Any; for example, widget type 2
        // is sent as "2".
        val params = hashMapOf<String, Any>("widget_type" to widgetType.toString(), "widget_req_id" to widgetReqId)
        // Only the failure reporters pass a code, so request, update, success and delete events
        // carry no error_code key.
        if (code != null) {
            params["error_code"] = code.toString()
        }
        ReportManager.reportSimple(event, params)
    }

    @JvmStatic
    fun reportRequest(widgetType: Int, widgetReqId: String) = report("widget_request", widgetType, widgetReqId)

    @JvmStatic
    fun reportFailure(widgetType: Int, widgetReqId: String, code: Int) = report("widget_request_fail", widgetType, widgetReqId, code)

    @JvmStatic
    fun reportUpdateStart(widgetType: Int, widgetReqId: String) = report("widget_update", widgetType, widgetReqId)

    @JvmStatic
    fun reportUpdateFailure(widgetType: Int, widgetReqId: String, code: Int) = report("widget_update_fail", widgetType, widgetReqId, code)

    @JvmStatic
    fun reportUpdateSuccess(widgetType: Int, widgetReqId: String) = report("widget_update_success", widgetType, widgetReqId)

    @JvmStatic
    fun logFailure(widgetType: Int, widgetReqId: String, code: Int) = report("widget_load_fail", widgetType, widgetReqId, code)

    @JvmStatic
    fun logSuccess(widgetType: Int, widgetReqId: String) = report("widget_load_success", widgetType, widgetReqId)

    @JvmStatic
    fun logDelete(widgetType: Int, widgetReqId: String) = report("widget_delete", widgetType, widgetReqId)
}
