/*
 * Answers Flutter calls on the method channel named "shareChannel" and sends each method name to
 * the WeChat or QQ share helpers. registerChannel must run on a FlutterEngine before any Dart call
 * reaches handleMethodCall. Install checks reply at once. Share replies come later, from the share
 * services' Boolean callbacks. Names that are not handled get notImplemented.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import android.app.Activity
import com.tencent.ehe.service.miniprogram.WXApiManager
import com.tencent.ehe.service.miniprogram.WXShareService
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.utils.ToastUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import qq.QQShareService

object ShareChannel {
    /**
     * The share arguments must arrive as a string map. When result is null the work still runs but
     * nothing is sent back.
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
                // Checked before any share attempt. Without QQ the user gets a toast, no share is
                // started and the answer is false.
                if (!QQShareService.isInstalled()) {
                    ToastUtils.showToast(ActivityMonitor.getResumedActivity(), "qq分享前请先安装qq应用")
                    result?.success(false)
                } else {
                    // The QQ share runs against whichever activity is resumed at the time of the
                    // call.
                    val activity: Activity = ActivityMonitor.getResumedActivity()
                    QQShareService.share(activity, call.arguments as Map<String, Any>) {
                        result?.success(it)
                    }
                }
            }
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        val shareChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "shareChannel")

        // The handler passes each incoming call and its reply object straight to handleMethodCall.
        shareChannel.setMethodCallHandler { method, result ->
            handleMethodCall(method, result)
        }
    }
}
