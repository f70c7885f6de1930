/*
 * Answers Flutter queries on the "appInfoChannel" method channel with device and app facts: the
 * OAID, a package-info map and the push token. registerChannel must run for an engine before Dart
 * calls on this channel get a handler there. Each call then goes through handleCall, which replies
 * first via handleMethod and logs the method and arguments afterwards.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.android.tpush.XGPushConfig
import com.tencent.ehe.utils.AALogUtil
import app.core.AppBootstrap
import com.tencent.ehe.utils.AppGlobal
import device.OaidProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * App info channel
 */
object AppInfoChannel {
    /**
     * Register flutter  channel
     *
     * @param flutterEngine
     */
    fun registerChannel(flutterEngine: FlutterEngine) {
        val channel = "appInfoChannel"
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channel
        ).setMethodCallHandler { methodCall, result -> handleCall(methodCall, result) }
    }

    /**
     * Handle call
     *
     * @param methodCall
     * @param result
     */
    private fun handleCall(methodCall: MethodCall, result: MethodChannel.Result?) {
        // Replying before logging means the debug line is written after the Dart side has already
        // been answered for these synchronous branches.
        handleMethod(methodCall, result)
        AALogUtil.debug("flutter", "${methodCall.method} - ${methodCall.arguments}")
    }

    /**
     * Handle method
     *
     * @param methodCall
     * @param result
     */
    private fun handleMethod(methodCall: MethodCall, result: MethodChannel.Result?) {
        when (methodCall.method) {
            "getAdDeviceInfo" -> {
                val oaid = OaidProvider.getOaid()
                result?.success(oaid)
            }

            "getPackageInfo" -> {
                // The version fields are fixed literals, while originBuildNumber and channelId are
                // read from AppGlobal at call time; Dart receives string, boolean and integer
                // values exactly as written here.
                val packageInfo = mapOf(
                    "versionName" to "2.2.1",
                    "versionCode" to "2212310",
                    "buildNumber" to "240",
                    "originBuildNumber" to AppGlobal.getOriBuildNo().toString(),
                    "channelId" to AppGlobal.channelId,
                    "isNewInstall" to false,
                    "environment" to 2
                )
                result?.success(packageInfo)
            }

            "getPushToken" -> {
                result?.success(XGPushConfig.getToken(AppBootstrap.getAppContext()))
            }

            else -> result?.notImplemented()

        }
    }

}
