/*
 * Passes caught exceptions and scene tags from Dart over the "flutterExceptionChannel" method
 * channel to the crash reporting code. register binds the channel to the engine's binary
 * messenger. Each call goes through dispatch to handleMethodCall, which answers success(null) for
 * its two known methods and notImplemented for any other.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.feedback.eup.CrashReport
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.crash.CrashManager

object FlutterExceptionChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "flutterExceptionChannel")
            .setMethodCallHandler { call, result -> dispatch(call, result) }
    }

    private fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "postCaughtException" -> {
                // A missing message becomes an empty string and a missing stack becomes the text
                // "empty stack", so neither reaches postException as null. exceptionData can stay
                // null and is passed on unchanged.
                val exceptionMsg: String = call.argument("exceptionMessage") ?: ""
                val exceptionStack = call.argument<String>("exceptionStack") ?: "empty stack"
                val exceptionData = call.argument<Map<String, String>>("exceptionData")
                CrashReport.postException(8, "FlutterException", exceptionMsg, exceptionStack, exceptionData)
                result.success(null)
            }

            "userSceneTag" -> {
                val customSceneTag = call.argument<String>("sceneTag")
                // Null or empty tags are skipped, but Dart still gets a success reply.
                if (customSceneTag != null && customSceneTag.isNotEmpty()) {
                    CrashManager.addRecentTag(customSceneTag)
                }
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }
}
