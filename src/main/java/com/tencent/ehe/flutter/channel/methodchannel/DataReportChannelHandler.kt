/*
 * Forwards analytics events and common parameters from Flutter to the native reporting layer over
 * "dataReportChannel". handleCall sends both "reportEventByBeacon" and "report" to reportEvent,
 * which builds and sends one ReportManager report per call. "addCommonParam" passes a key/value
 * pair to CommonParamManager and replies with null.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import report.CommonParamManager
import app.datareport.ReportManager

object DataReportChannelHandler {
    private fun reportEvent(call: MethodCall, result: MethodChannel.Result?) {
        val eventCode = call.argument<String>("eventCode")
        val reportData = call.argument<Map<*, *>>("reportData")

        // reportData arrives from the channel codec as an untyped map. The cast lets it be passed
        // as Map<String, Any>?, and an absent entry stays null.
        @Suppress("UNCHECKED_CAST")
        ReportManager.newBuilder().setEventCode(eventCode).addParams(reportData as Map<String, Any>?).build().report()

        // The reply is code 0 with an empty msg once report() returns, so it does not carry the
        // outcome of the report.
        result?.success(mapOf(
            "code" to 0,
            "msg" to ""
        ))
    }

    private fun handleCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "reportEventByBeacon" -> {
                reportEvent(call, result)
            }
            "report" -> {
                reportEvent(call, result)
            }
            "addCommonParam" -> {
                val commonKey = call.argument<String>("commonKey")
                val commonValue = call.argument<String>("commonValue")

                CommonParamManager.addCommonParam(commonKey, commonValue)
                result?.success(null)
            }
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        // 这里的频道名可随机，但必须与flutter端保持一致emm
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "dataReportChannel").setMethodCallHandler { call, result ->
            handleCall(call, result)
        }
    }
}
