/*
 * Writes log lines sent from Dart through AALogUtil over the "logChannel" method channel.
 * handleLog reads the tag, level and message, filling in defaults for any that are missing.
 * logWithLevel then maps the integer level to the matching AALogUtil call.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object LogChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "logChannel")
            .setMethodCallHandler { call, result -> dispatch(call, result) }
    }

    private fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        handleLog(call, result)
    }

    /**
     * The level is compared with the integer values of AALogUtil.LEVEL. An integer that matches
     * none of the six values writes nothing.
     */
    private fun logWithLevel(tag: String, level: Int, message: String) {
        when (level) {
            AALogUtil.LEVEL.VERBOSE.value -> AALogUtil.verbose(tag, message)
            AALogUtil.LEVEL.DEBUG.value -> AALogUtil.debug(tag, message)
            AALogUtil.LEVEL.INFO.value -> AALogUtil.info(tag, message)
            AALogUtil.LEVEL.WARN.value -> AALogUtil.warn(tag, message)
            AALogUtil.LEVEL.ERROR.value -> AALogUtil.error(tag, message)
            AALogUtil.LEVEL.FATAL.value -> AALogUtil.fatal(tag, message)
        }
    }

    private fun handleLog(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "log" -> {
                val tag = call.argument<String>("tag")?: ""
                // With only message "hi" supplied, the line is logged at DEBUG with an empty tag.
                // With no message at all, the text is "empty log message".
                val level = call.argument<Int>("level")?: AALogUtil.LEVEL.DEBUG.value
                val strMsg = call.argument<String>("message") ?: "empty log message"
                logWithLevel(tag, level, strMsg)
                // The reply is success even when the level matched nothing and no line was
                // written.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
