/*
 * Serves the "toggleChannel" method channel so Dart code can read remote toggle values held by
 * DeliveryManager. Each call names a toggleKey; handleToggleCall looks it up on the
 * DeliveryManager instance for the application and replies with the value. A missing key never
 * reaches DeliveryManager; the caller's default, or "{}" for JSON, is returned instead.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.base.AABaseApplication
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.delivery.DeliveryManager

object ToggleChannel {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "toggleChannel").setMethodCallHandler { call, result ->
            onMethodCall(call, result)
        }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleToggleCall(call, result)
    }

    private fun handleToggleCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "isToggleOn" -> {
                val toggleKey = call.argument<String>("toggleKey")
                // A missing defaultValue falls back to false, so a call with neither argument
                // replies false.
                val defaultValue = call.argument<Boolean>("defaultValue") ?: false
                if (toggleKey != null) {
                    val status = DeliveryManager.getInstance(AABaseApplication.self()).getBoolean(toggleKey, defaultValue)
                    result?.success(status)
                } else {
                    result?.success(defaultValue)
                }
            }

            "getString" -> {
                val toggleKey = call.argument<String>("toggleKey")
                // For strings, the fallback default is an empty string.
                val defaultValue = call.argument<String>("defaultValue") ?: ""
                if (toggleKey != null) {
                    val value = DeliveryManager.getInstance(AABaseApplication.self()).getString(toggleKey, defaultValue)
                    result?.success(value)
                } else {
                    result?.success(defaultValue)
                }
            }

            "getJsonString" -> {
                val toggleKey = call.argument<String>("toggleKey")
                if (toggleKey != null) {
                    // This getString call passes no default, so what an absent key returns is up
                    // to DeliveryManager. Only a missing toggleKey yields "{}".
                    val jsonString = DeliveryManager.getInstance(AABaseApplication.self()).getString(toggleKey)
                    result?.success(jsonString)
                } else {
                    result?.success("{}")
                }
            }

            else -> result?.notImplemented()
        }
    }
}
