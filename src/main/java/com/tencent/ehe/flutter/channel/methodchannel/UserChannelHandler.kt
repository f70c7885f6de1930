/*
 * Answers app-information queries from Dart on "userChannel": package version data, ad device text
 * and the push token. Each reply is sent straight from the handler, and the call is logged
 * afterwards.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.ad.AdHelper
import app.core.AppBootstrap
import com.tencent.android.tpush.XGPushConfig
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 用来处理接收自Flutter侧的与APP信息相关的请求
 */
object UserChannelHandler {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "userChannel"
        ).setMethodCallHandler(this::onMethodCall)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleMethodCall(call, result)
        AALogUtil.debug("flutter", "${call.method} - ${call.arguments}")
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "getPackageInfo" -> {
                // versionName, versionCode and buildNumber are fixed string literals.
                // originBuildNumber is read from AppGlobal and turned into a String with
                // toString(), and channelId is sent as AppGlobal holds it.
                val info = mapOf(
                    "versionName" to "2.1.2",
                    "versionCode" to "2122310",
                    "buildNumber" to "708",
                    "originBuildNumber" to AppGlobal.getOriBuildNo().toString(),
                    "channelId" to AppGlobal.channelId
                )
                result?.success(info)
            }
            "getAdDeviceInfo" -> {
                val deviceInfoText = AdHelper.getDeviceInfoText()
                result?.success(deviceInfoText)
            }
            "getPushToken" -> {
                // Reads the token with the application context, so it works with no activity in
                // front. The value is passed on just as XGPushConfig returns it.
                result?.success(XGPushConfig.getToken(AppBootstrap.getAppContext()))
            }
        }
    }
}
