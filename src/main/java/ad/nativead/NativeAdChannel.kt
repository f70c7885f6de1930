/*
 * Bridges a Flutter method channel to NativeAdService. register installs a handler on the engine's
 * binary messenger, and each incoming call is logged, then routed by method name. Lifecycle and
 * refresh calls fan out to both recommend-feed post types and answer true. queryAdDataId answers
 * with the matching loader's ad identity string, and unknown method names answer notImplemented.
 */
package ad.nativead

import com.tencent.ehe.ad.nativeAd.EHENativeAdPostType
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NativeAdChannel {

    /**
     * Only calls sent by Dart on the same channel name, on this engine's messenger, reach the
     * handler.
     */
    fun register(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        val methodChannel = MethodChannel(messenger, "eheNativeAdMethodChannel")
        methodChannel.setMethodCallHandler(::onMethodCall)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        val message = "${call.method} - ${call.arguments}"
        AALogUtil.debug("EHENativeAdChannel", message)

        dispatchMethodCall(call, result)
    }

    private fun dispatchMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "recommendAdLifeChanged" -> {
                // Arguments must be a map, or the cast throws ClassCastException; a missing key
                // becomes the text "null" through toString.
                val lifeStateString = (call.arguments as Map<*, *>)["lifeStateString"].toString()
                NativeAdService.notifyLifeState(EHENativeAdPostType.RECOMMENT_FEED_FIRST, lifeStateString)
                NativeAdService.notifyLifeState(EHENativeAdPostType.RECOMMENT_FEEED_OTHER, lifeStateString)
                result?.success(true)
            }

            "queryAdDataId" -> {
                val postTypeInt = (call.arguments as Map<*, *>)["postIdType"].toString()
                val postType = EHENativeAdPostType.fromType(postTypeInt.toIntOrNull() ?: 0)
                // Missing or non-numeric values fall back to 0: an absent postIndex gives "null",
                // toIntOrNull yields null, and index 0 is queried.
                val postIndex = (call.arguments as Map<*, *>)["postIndex"].toString()
                val result0 = NativeAdService.getAdDataId(postType, (postIndex.toIntOrNull() ?: 0))
                result?.success(result0)
            }

            "recommendRefresh" -> {
                NativeAdService.refreshAds(EHENativeAdPostType.RECOMMENT_FEED_FIRST)
                NativeAdService.refreshAds(EHENativeAdPostType.RECOMMENT_FEEED_OTHER)
                result?.success(true)
            }
            else -> result?.notImplemented()
        }
    }
}
