/*
 * Lets Flutter query and trigger the self-update through SelfUpdateManager over "updateChannel".
 * handleUpdateCall answers three kinds of call. It reports whether an update red dot should show,
 * starts an update check against the resumed activity, or reports the version in the current
 * upgrade strategy. Unknown method names get notImplemented.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.lifecycle3.ActivityMonitor
import tk.SelfUpdateManager

object UpdateChannelHandler {

    private fun handleUpdateCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "shouldShowUpdateRedDot" -> {
                result?.success(SelfUpdateManager.getInstance().hasNewVersionToShow())
            }
            "checkUpdate" -> {
                SelfUpdateManager.getInstance().checkForUpdate(ActivityMonitor.getResumedActivity(), true)
                // Replies true as soon as checkForUpdate returns, not with the result of the
                // check.
                result?.success(true)
            }
            "getUpdate" -> {
                // getUpdate replies "1" with the versionName only when a strategy with clientInfo
                // is present. A null strategy, null clientInfo or any exception while reading them
                // replies only "0", so this branch never replies with an error.
                try {
                    val strategy = SelfUpdateManager.getInstance().upgradeStrategy

                    if (strategy != null && strategy.clientInfo != null) {
                        val version = strategy.apkBasicInfo.versionName
                        result?.success(mapOf(
                            "result" to "1",
                            "version" to version
                        ))
                    } else {
                        result?.success(mapOf(
                            "result" to "0"
                            )
                        )
                    }
                } catch (e: Exception) {
                    result?.success(mapOf(
                        "result" to "0"
                        )
                    )
                }
            }
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        // 这里的频道名可随机，但必须与flutter端保持一致emm
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "updateChannel").setMethodCallHandler { call, result ->
            handleUpdateCall(call, result)
        }
    }
}
