package com.tencent.ehe.flutter.channel.methodchannel

import android.app.Activity
import com.tencent.ehe.service.miniprogram.WXApiManager
import com.tencent.ehe.service.miniprogram.WXShareService
import common.ToastUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import qq.QQShareService
import ui.ActivityHolder

object ShareChannel {
    /**
     * Dispatches share calls from Dart. Every reply goes through result?, so a null result only
     * drops the reply.
     */
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "shareToWechat" -> WXShareService.share(call.arguments as Map<String, Any>) {
                result?.success(it)
            }
            "isWechatInstalled" -> result?.success(WXApiManager.isWxAppInstalled())
            "isQQInstalled" -> {
                result?.success(QQShareService.isInstalled())
            }
            "shareToQQ" -> {
                // Checked before any share attempt. Without QQ the user gets a toast and no share
                // is started.
                if (!QQShareService.isInstalled()) {
                    ToastUtil.show(ActivityHolder.currentActivity(), "qq分享前请先安装qq应用")
                } else {
                    val activity: Activity = ActivityHolder.currentActivity()
                    QQShareService.share(activity, call.arguments as Map<String, Any>) {
                        result?.success(it)
                    }
                }
            }
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        // This channel name must match the name used on the Dart side.
        val shareChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "shareChannel")

        shareChannel.setMethodCallHandler { method, result ->
            handleMethodCall(method, result)
        }
    }
}
