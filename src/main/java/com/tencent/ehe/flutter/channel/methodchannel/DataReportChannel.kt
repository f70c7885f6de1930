/*
 * Handles the report method on a Flutter channel named dataReportChannel: it takes the event code
 * and parameter map sent from Dart and passes them to a DataReporter report. register must run on
 * an engine before Dart can call it.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.datareport.DataReporter
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 *@Description:上报通道组件用的通道
 */
object DataReportChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "dataReportChannel"
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleReport(call, result)
    }

    private fun handleReport(call: MethodCall, result: MethodChannel.Result?) {
        // Methods other than report match no branch, so the caller gets no reply at all, not even
        // notImplemented.
        when (call.method) {
            "report" -> {
                val eventCode: String? = call.argument<String>("eventCode")
                // Both values go to the builder even when they are null.
                val reportData: Map<String, Any>? = call.argument<Map<String, Any>>("reportData")

                // The report call happens before the reply is sent.
                DataReporter.Builder()
                    .setEventCode(eventCode)
                    .addParams(reportData)
                    .build()
                    .report()


                // The reply is always code 0 with an empty msg, whatever the report does.
                result?.success(
                    mapOf(
                        "code" to 0,
                        "msg" to ""
                    )
                )

            }
        }
    }
}
