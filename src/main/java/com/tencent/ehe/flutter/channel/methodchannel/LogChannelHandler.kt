/*
 * Forwards log lines from Dart on "logChannel" to AALogUtil. handleMethodCall reads tag, level and
 * message from a "log" call and fills in defaults for any that are missing. printLog then calls
 * the AALogUtil method whose LEVEL value equals the level number, and the reply is null once the
 * line is written.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object LogChannelHandler {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "logChannel"
        ).setMethodCallHandler(this::onMethodCall)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleMethodCall(call, result)
    }

    private fun printLog(tag: String, level: Int, message: String) {
        // A level that matches no LEVEL value falls through the when, and the message is dropped
        // without any output.
        when (level) {
            AALogUtil.LEVEL.VERBOSE.value -> {
                AALogUtil.verbose(tag, message)
            }
            AALogUtil.LEVEL.DEBUG.value -> {
                AALogUtil.debug(tag, message)
            }
            AALogUtil.LEVEL.INFO.value -> {
                AALogUtil.info(tag, message)
            }
            AALogUtil.LEVEL.WARN.value -> {
                AALogUtil.warn(tag, message)
            }
            AALogUtil.LEVEL.ERROR.value -> {
                AALogUtil.error(tag, message)
            }
            AALogUtil.LEVEL.FATAL.value -> {
                AALogUtil.fatal(tag, message)
            }
        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "log" -> {
                val tag: String = call.argument("tag") ?: ""
                // Missing values default to tag "", level DEBUG and a fixed placeholder message,
                // so a bare "log" call still writes a debug line.
                val level: Int = call.argument("level") ?: AALogUtil.LEVEL.DEBUG.value
                val message: String = call.argument("message") ?: "empty log message"
                printLog(tag, level, message)
                result?.success(null)
            }
        }
    }

}
