/*
 * Bridges the Flutter method channel "leftTimeMethodChannel" to ZennoRioLeftTimeManager.
 * registerChannel installs a handler that logs each call and then dispatches it by method name.
 * queryLeftTime replies with the query result as a string, and enableLeftTime replies with a
 * boolean. debugLeftTime stores debug seconds, re-queries and replies true. Any other method gets
 * notImplemented.
 */
package zennorio.lefttime

import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryScene
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object LeftTimeChannel {
    private fun handleMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        AALogUtil.debug(
            "LeftTimeChannel",
            methodCall.method + " - " + methodCall.arguments
        )
        dispatchMethodCall(methodCall, result)
    }

    private fun dispatchMethodCall(methodCall: MethodCall, result: MethodChannel.Result?) {
        when (methodCall.method) {
            "queryLeftTime" -> {
                val res = ZennoRioLeftTimeManager.getInstance().queryLeftTimeWithPackage(EheZennoRioLeftTimeQueryScene.FLUTTER_PERSON_PAGE)
                result?.success(res.toString())
            }

            "enableLeftTime" -> {
                val enableLeftTime = ZennoRioLeftTimeManager.getInstance().isSupportShowLeftTime
                result?.success(enableLeftTime)
            }

            "debugLeftTime" -> {
                // A missing or non-Int argument falls back to 0 seconds.
                val debugLeftSeconds: Int = methodCall.argument<Int>("debugLeftSeconds") ?: 0
                ZennoRioLeftTimeManager.getInstance().setDebugLeftSeconds(debugLeftSeconds)
                // The re-query's return value is discarded; the reply to Flutter is always true.
                ZennoRioLeftTimeManager.getInstance().queryLeftTimeWithPackage(EheZennoRioLeftTimeQueryScene.DEBUG)
                result?.success(true)
            }
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "leftTimeMethodChannel")
        channel.setMethodCallHandler { methodCall, result ->
            handleMethodCall(methodCall, result)
        }
    }
}
