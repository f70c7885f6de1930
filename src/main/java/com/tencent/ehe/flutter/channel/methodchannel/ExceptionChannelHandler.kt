/*
 * Passes errors and scene tags caught in Dart to native crash reporting. registerChannel binds the
 * handler, and each call is dispatched by method name: postCaughtException goes to
 * CrashReport.postException and userSceneTag goes to CrashManager.addRecentTag. Both reply null,
 * and unknown methods answer notImplemented.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.crash.CrashManager
import com.tencent.feedback.eup.CrashReport
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 处理Flutter侧捕获的异常信息上传
 */
object ExceptionChannelHandler {

    /**
     * The Dart side must open its channel with the same "flutterExceptionChannel" name to reach
     * this handler.
     */
    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "flutterExceptionChannel"
        ).setMethodCallHandler(this::onMethodCall)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "postCaughtException" -> {
                // A missing message becomes empty and a missing stack becomes "empty stack", so a
                // report is always posted; exceptionData may stay null.
                val message: String = call.argument("exceptionMessage") ?: ""
                val stack: String? = call.argument("exceptionStack")
                // The cast to a map of strings is unchecked, so a map with other value types is
                // not rejected here.
                val data: Map<String, String>? = call.argument("exceptionData")

                CrashReport.postException(
                    8,
                    "FlutterException",
                    message,
                    stack ?: "empty stack",
                    data
                )
                // The null reply only completes the Dart call; no status comes back.
                result?.success(null)
            }
            "userSceneTag" -> {
                val sceneTag: String? = call.argument("sceneTag")
                // Null and empty scene tags are dropped rather than recorded.
                if (sceneTag != null && sceneTag.isNotEmpty()) {
                    CrashManager.addRecentTag(sceneTag)
                }
                result?.success(null)
            }
            else -> result?.notImplemented()
        }
    }
}
