/*
 * Lets Flutter ask on "appLifeChannel" whether the app is in the background and whether a native
 * screen other than EheChiefActivity is in front. Once registerChannel binds the handler,
 * handleCall answers through handleMethod and only then logs the call.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.chief.EheChiefActivity
import com.tencent.ehe.utils.AALogUtil
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.utils.AppGlobal
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * App life channel
 */
object AppLifeChannel {

    /**
     * Register flutter channel
     *
     * @param flutterEngine
     */
    fun registerChannel(flutterEngine: FlutterEngine) {
        val channel = "appLifeChannel"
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
        handleMethod(methodCall, result)
        AALogUtil.debug("flutter", "${methodCall.method} - ${methodCall.arguments}")
    }

    private fun handleMethod(methodCall: MethodCall, result: MethodChannel.Result?) {
        when (methodCall.method) {
            "isAppInBackground" -> {
                // Inverts AppGlobal.foreground, so Dart gets true whenever the app is not marked
                // foreground.
                result?.success(!AppGlobal.foreground)
            }

            "isNativeViewVisible" -> {
                val name = ActivityMonitor.getResumedActivity()?.javaClass?.name
                // Without a resumed activity this replies false without comparing names.
                if (name.isNullOrEmpty()) {
                    result?.success(false)
                } else {
                    // Compares full class names: a resumed EheChiefActivity yields false, and any
                    // other resumed activity yields true.
                    result?.success(name != EheChiefActivity::class.java.name)
                }
            }

            else -> result?.notImplemented()
        }
    }
}
