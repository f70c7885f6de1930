/*
 * Answers configuration queries from Flutter over the "configChannel" method channel.
 * registerChannel installs a handler that passes each call to handleCall, which dispatches on the
 * method name, and then logs the method and its arguments. Each known method replies once through
 * the result, and unknown names get notImplemented.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.delivery.DeliveryManager
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import toast.ToastConfigManager

object ConfigChannelHandler {
    private fun handleCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "getShiplyCloudConfig" -> {
                val arguments = call.arguments as Map<*, *>
                val key = arguments["configKey"]?.toString()

                // A missing or empty configKey replies with the literal "{}" and does not query
                // DeliveryManager.
                if (key.isNullOrEmpty()) {
                    result?.success("{}")
                } else {
                    result?.success(DeliveryManager.getInstance(AABaseApplication.self()).getString(key))
                }
            }
            "getToastCloudConfig" -> {
                result?.success(ToastConfigManager.getToastConfig())
            }
            "getPrivacyChangeInfo" -> {
                // getPrivacyChangeInfo replies with an empty string whatever arguments it
                // receives.
                result?.success("")
            }

            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        // 这里的频道名可随机，但必须与flutter端保持一致emm
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "configChannel").setMethodCallHandler { call, result ->
            handleCall(call, result)
            AALogUtil.log("flutter", "${call.method} - ${call.arguments}")
        }
    }
}
