/*
 * Registers a method channel named reportChannel on a Flutter engine and forwards each call to the
 * app's data report manager. Every call first reads eventParams and isExposure, then picks the
 * target by method name. Known methods answer success with null, and unknown ones answer
 * notImplemented.
 */
package report

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.datareport.ReportManager as DataReportManager

/**
 * The Flutter side's page and element reports ("reportChannel"), sent through the app's report
 * manager with the ids Dart gives.
 */
object ReportManager {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "reportChannel")
            .setMethodCallHandler { call, result -> handleCall(call, result) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        val params = call.argument<Map<String, String>>("eventParams")
        // A missing isExposure counts as false, that is, a click.
        val isExposure = call.argument<Boolean>("isExposure") ?: false
        // reportEvent and reportPageExposure copy the params into a new HashMap, while the element
        // and model calls pass the map as received; a missing eventParams stays null in all four.
        when (call.method) {
            "reportEvent" -> DataReportManager.reportEvent(
                call.argument("eventCode"), call.argument("pageId"), call.argument("modId"),
                call.argument("elementId"), params?.let { HashMap(it) }
            )
            "reportElementEvent" -> DataReportManager.reportElementEvent(
                isExposure, call.argument("modId"), call.argument("elementId"), params
            )
            "reportModelEvent" -> DataReportManager.reportModelEvent(isExposure, call.argument("modId"), params)
            "reportPageExposure" -> DataReportManager.reportPageExposureWithId(params?.let { HashMap(it) }, call.argument("pageId"))
            else -> {
                result.notImplemented()
                return
            }
        }
        result.success(null)
    }
}
