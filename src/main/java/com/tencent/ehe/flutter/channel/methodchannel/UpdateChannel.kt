/*
 * Answers Flutter calls on the "updateChannel" method channel by querying the self-update manager.
 * Calling register binds the handler to an engine's messenger, and each call is then routed by
 * method name to start an update check, report the pending version, or report whether the update
 * red dot should show.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.lifecycle3.ActivityMonitor
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import tk.SelfUpdateManager

object UpdateChannel {

    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "updateChannel"
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodCall(
                call,
                result
            )
        }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        dispatchMethodCall(call, result)
    }

    private fun dispatchMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        // There is no else branch, so a method name other than these three gets no reply.
        when (call.method) {
            "checkUpdate" -> {
                    val activity = ActivityMonitor.getResumedActivity()
                    SelfUpdateManager.getInstance().checkForUpdate(activity, true)
                    // Replies true once checkForUpdate returns, without passing on what the check
                    // found.
                    result?.success(true)
            }
            "getUpdate" -> {
                try {
                    val strategy = SelfUpdateManager.getInstance().upgradeStrategy
                    // A strategy without clientInfo counts as no update, the same as a missing
                    // strategy.
                    if (strategy == null || strategy.clientInfo == null) {
                        // 空直接返回
                        result?.success(mapOf("result" to "0"))
                    } else {
                        val apkBasicInfo = strategy.apkBasicInfo
                        val newVersion = apkBasicInfo.versionName
                        // The reply is a map such as result "1" with the apkBasicInfo versionName
                        // under "version".
                        result?.success(mapOf("result" to "1", "version" to newVersion))
                    }
                } catch (e: Exception) {
                    // Any exception while reading the strategy, such as a null apkBasicInfo, gives
                    // the same "0" reply as having no update.
                    result?.success(mapOf("result" to "0"))
                }
            }
            "shouldShowUpdateRedDot" -> {
                result?.success(SelfUpdateManager.getInstance().hasNewVersionToShow())
            }
        }
    }
}
