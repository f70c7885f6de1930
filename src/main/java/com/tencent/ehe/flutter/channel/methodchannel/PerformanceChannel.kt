/*
 * Records app launch phases reported by Dart over the "performanceChannel" method channel. The
 * phase name string is turned into a LaunchPhase constant with valueOf and handed to
 * LaunchMonitor.recordPhase.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.performance.launch.LaunchPhase
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.launch.monitor.LaunchMonitor

object PerformanceChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "performanceChannel"
        )
            .setMethodCallHandler { call, result -> dispatch(call, result) }
    }

    private fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "recordLaunchTimeStamp" -> {
                val phase = call.argument<String>("phase")
                // A null or empty phase is skipped without logging anything.
                if (!phase.isNullOrEmpty()) {
                    try {
                        // valueOf needs the exact, case-sensitive constant name. Any other name
                        // throws IllegalArgumentException, which is caught and logged so the
                        // branch still replies.
                        LaunchMonitor.recordPhase(LaunchPhase.valueOf(phase))
                    } catch (e: IllegalArgumentException) {
                        AALogUtil.error("PerformanceChannel", "LaunchPhase $phase not exist")
                    }
                }
                // This branch replies success(null) whether the phase was recorded, skipped or
                // unknown.
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }
}
