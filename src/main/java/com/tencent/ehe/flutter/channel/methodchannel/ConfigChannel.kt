/*
 * Serves cloud configuration values to Flutter over the "configChannel" method channel. Every
 * incoming call is routed to handleGetCloudConfig, which answers only "getCloudConfig". It looks
 * up the "configKey" argument in DeliveryManager and returns the string it finds. Each call is
 * then logged with its method name and arguments, including calls that ended in an error.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.delivery.DeliveryManager
import com.tencent.ehe.base.AABaseApplication

/**
 *@Description:用于拉取配置的通道
 */
object ConfigChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "configChannel"
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleGetCloudConfig(call, result)
        AALogUtil.debug("flutter", call.method + " - " + call.arguments)
    }

    private fun handleGetCloudConfig(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "getCloudConfig" -> {
                val methodArg: Map<String, Any> = call.arguments as Map<String, Any>
                val key: String? = methodArg.get("configKey")?.toString()
                // A missing key and an empty string both end here with error code "-1", so
                // DeliveryManager is never queried for them.
                if (key == null || key.isEmpty()) {
                    result?.error("-1", "configKey is null", null)
                    return
                }

                val value: String? = DeliveryManager.getInstance(AABaseApplication.self()).getString(key)
                // A null value from getString is passed to Flutter as is.
                result?.success(value)
            }
        }
    }
}
