/*
 * Serves the Flutter "eheVideoChannel" channel for two video actions: initializing the video
 * configuration, and switching automatic rotation on or off through RotationManager. Calls pass
 * from the handler in registerChannel to handleVideoCall, and each call is logged only after it
 * has been handled.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.chief.RotationManager
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import video.VideoConfigInitializer

object VideoChannel {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "eheVideoChannel").setMethodCallHandler { call, result ->
            onMethodCall(call, result)
            // This log runs after handling, so a call that throws first is not logged.
            AALogUtil.info("EHEVideoChannel_flutter", call.method + " - " + call.arguments)

        }
    }


    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleVideoCall(call, result)
    }

    private fun handleVideoCall(call: MethodCall, result: MethodChannel.Result?) {
        var resultStr: String
        when (call.method) {
            "initVideoConfig" -> {
                // 初始化视频配置
                VideoConfigInitializer.initialize()

                resultStr = ""
                // initVideoConfig replies with an empty string and enableVideoAutoRotate replies
                // with null; only the arrival of the reply carries meaning.
                result?.success(resultStr)
            }

            "enableVideoAutoRotate" -> {
                // 开启视频切换横竖屏
                val videoRotateEnabled = call.argument<Boolean>("videoRotateEnabled") ?: false
                //视频切换横竖屏开关
                RotationManager.getInstance().setVideoAutoRotateEnabled(videoRotateEnabled)
                // videoRotateEnabled defaults to false when absent, so a call without it turns
                // auto-rotation off.
                result?.success(null)
            }

            else -> result?.notImplemented()
        }
    }
}
