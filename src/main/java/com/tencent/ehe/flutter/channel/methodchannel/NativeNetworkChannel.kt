/*
 * Gives the Dart networking layer the native values it needs for request headers, and takes back
 * personalization and error code signals, over the "nativeNetworkChannel" method channel. dispatch
 * runs the handler first and logs the method and arguments afterwards, so the log line follows the
 * reply. loadCGIHead reads shared state from SettingsUtils, UserSession, PersonalizeSettings,
 * DeviceIdHelper, AppGlobal and AppSignInfo. The flag stored by setDisablePersonalize is what
 * loadCGIHead later returns as "disablePersonalize".
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.settings.PersonalizeSettings
import com.tencent.ehe.utils.AALogUtil
import ei.AppSignInfo
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import account.UserSession
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.SettingsUtils
import deviceid.DeviceIdHelper
import net.ellazo.ResponseCodeVerifier

object NativeNetworkChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "nativeNetworkChannel")
            .setMethodCallHandler { call, result -> dispatch(call, result) }
    }

    private fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        handleMethodCall(call, result)
        AALogUtil.debug("flutter[NativeNetworkChannel]", "${call.method} - ${call.arguments}")
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "setDisablePersonalize" -> {
                // A missing flag counts as false, meaning personalization stays enabled.
                val disablePersonalize = call.argument<Boolean>("disablePersonalize") ?: false
                PersonalizeSettings.setPersonalizeDisabled(disablePersonalize)
                result?.success(null)
            }
            "handleErrorCode" -> {
                // A missing errorCode becomes 0. apiPath may be null and is passed through as
                // null.
                val errorCode = call.argument<Int>("errorCode") ?: 0
                ResponseCodeVerifier.verifyApi(errorCode, call.argument<String>("apiPath"))
                result?.success(null)
            }
            "loadCGIHead" -> {
                // A null device id makes initSettings run before any of the settings values below
                // are read.
                if (SettingsUtils.getDeviceId() == null) {
                    SettingsUtils.initSettings()
                }
                // User type 1 selects the WeChat id. Types 3 and 4 share the QQ id. Any other
                // type, for example 2, yields an empty string.
                val appId = when (SettingsUtils.getUserType()) {
                    1 -> {
                        "YOUR_WECHAT_APP_ID"
                    }
                    3 -> {
                        "YOUR_QQ_APP_ID"
                    }
                    4 -> {
                        "YOUR_QQ_APP_ID"
                    }
                    else -> {
                        ""
                    }
                }
                // The token fields are converted with toByteArray, or are null when the session
                // holds none. userType is sent as a string, so 3 becomes "3".
                // zennoRioPluginVersion is always the fixed string "603".
                result?.success(
                    mapOf<String, Any?>(
                        "token" to UserSession.getInstance().eheTokenBytes?.toByteArray(),
                        "accessToken" to UserSession.getInstance().accessTokenBytes?.toByteArray(),
                        "openId" to SettingsUtils.getOpenId(),
                        "uin" to SettingsUtils.getUin(),
                        "qimei36" to DeviceIdHelper.getQimei36(),
                        "channelId" to AppGlobal.channelId,
                        "userType" to SettingsUtils.getUserType().toString(),
                        "deviceId" to SettingsUtils.getDeviceId(),
                        "disablePersonalize" to PersonalizeSettings.isPersonalizeDisabled(),
                        "zennoRioPluginVersion" to "603",
                        "loginPlatformAppId" to appId,
                        "apkSign" to AppSignInfo.apkSign(),
                        "certSign" to AppSignInfo.certSign()
                    )
                )
            }

            else -> result?.notImplemented()
        }
    }
}
