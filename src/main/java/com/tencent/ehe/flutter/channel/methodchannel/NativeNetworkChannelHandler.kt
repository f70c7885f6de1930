/*
 * Gives Dart on "nativeNetworkChannel" the request header fields it needs, and takes back error
 * codes and the personalize switch. loadCGIHead gathers session, identity and device values from
 * several services into one map. handleErrorCode passes a code and an API path to
 * ResponseCodeVerifier, and setDisablePersonalize stores the switch in PersonalizeSettings. Each
 * call is logged only after its handler has run.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.request.header.RequestHeadService
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.SettingsUtils
import app.settings.PersonalizeSettings
import deviceid.DeviceIdHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import net.ellazo.ResponseCodeVerifier

/**
 * 处理Flutter侧的与网络相关的请求
 */
object NativeNetworkChannelHandler {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "nativeNetworkChannel")
            .setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleMethodCall(call, result)
        AALogUtil.debug("flutter[NativeNetworkChannel]", "${call.method} - ${call.arguments}")
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "loadCGIHead" -> {
                // A null device ID is taken to mean that settings are not loaded yet, so
                // initSettings() runs before any of the values below are read.
                if (SettingsUtils.getDeviceId() == null) {
                    SettingsUtils.initSettings()
                }

                //这里需要根据不同的用户类型获取不同的app id
                var loginPlatformAppId = ""
                // User type 1 selects the first app id literal and type 3 selects the second. Any
                // other type sends an empty string.
                if (SettingsUtils.getUserType()
                    == 1
                ) {
                    loginPlatformAppId = "YOUR_WECHAT_APP_ID"
                } else if (SettingsUtils.getUserType()
                    == 3
                ) {
                    loginPlatformAppId = "YOUR_QQ_APP_ID"
                }

                // The token is sent as a byte array, and userType is converted to a String.
                // zennoRioPluginVersion is a fixed literal.
                result?.success(
                    mapOf(
                        "token" to RequestHeadService.getInstance().getSessionBytes().toByteArray(),
                        "openId" to RequestHeadService.getInstance().getOpenId(),
                        "uin" to SettingsUtils.getUserInfo().getUin(),
                        "qimei36" to DeviceIdHelper.getQimei36(),
                        "channelId" to AppGlobal.channelId,
                        "userType" to SettingsUtils.getUserType().toString(),
                        "deviceId" to SettingsUtils.getDeviceId(),
                        "disablePersonalize" to PersonalizeSettings.isPersonalizeDisabled(),
                        "zennoRioPluginVersion" to "601",
                        "loginPlatformAppId" to loginPlatformAppId
                    )
                )
            }
            "handleErrorCode" -> {
                // A missing errorCode is passed on as 0, and apiPath may be null.
                val code: Int = call.argument("errorCode") ?: 0

                ResponseCodeVerifier.verifyApi(code, call.argument<String>("apiPath"))
                result?.success(null)
            }
            "setDisablePersonalize" -> {
                // A missing argument defaults to false, which leaves personalization enabled.
                val disable: Boolean = call.argument("disablePersonalize") ?: false
                PersonalizeSettings.setPersonalizeDisabled(disable)
                result?.success(null)
            }
        }
    }
}
