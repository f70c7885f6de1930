/*
 * Singleton bridge between native code and the Flutter ladder feature. The open*Page methods build
 * a TRouterView for a fixed route and pass the caller's data map along. The query and report
 * methods send a request over a shared MethodChannel and hand the Dart reply to a caller-supplied
 * callback through the result adapter classes. setUpChannel must run before any request, because
 * until then methodChannel is null and every request completes at once with null.
 */
package com.tencent.ehe.zennorio.ladder

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.tencent.ehe.utils.AALogUtil
import com.tencent.trouter.container.TRouterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.RouterCallback
import router.RouterViewFactory

object LadderManager {

    /**
     * Set only by setUpChannel; a later call replaces it with a channel bound to the newer engine.
     */
    private var methodChannel: MethodChannel? = null

    //继续闯关
    fun openNextChallengePage(
        context: Context,
        lifecycle: Lifecycle?,
        container: ViewGroup,
        data: Map<String, Any?>?,
        f: RouterCallback?,
    ): TRouterView {
        AALogUtil.i("LadderManager", "addNextChallengePage params:${data}")
        // The route string selects which Flutter page the view shows, and data is forwarded as
        // that page's parameters.
        return RouterViewFactory.createRouterView(context, container, lifecycle, "/ladderNextChallenge", data, f)
    }

    //分享之后的页面
    fun openSharePage(
        context: Context,
        lifecycle: Lifecycle?,
        container: ViewGroup,
        data: Map<String, Any?>?,
        f: RouterCallback?,
    ): TRouterView {
        AALogUtil.i("LadderManager", "addItemsPage params:${data}")
        return RouterViewFactory.createRouterView(context, container, lifecycle, "/ladderShare", data, f)
    }

    fun openToolsPage(
        context: Context,
        lifecycle: Lifecycle?,
        container: ViewGroup,
        data: Map<String, Any?>?,
        f: RouterCallback?,
    ): TRouterView {
        AALogUtil.i("LadderManager", "addItemsPage params:${data}")
        return RouterViewFactory.createRouterView(context, container, lifecycle, "/ladderTools", data, f)
    }

    // 上报结算
    fun reportChallengeSettlement(
        midgameActivityId: String,
        periodNum: String,
        challengeNum: Int,
        midGameId: Int,
        timeConsumed: Long,
        success: Boolean,
        battleRecordId: Long,
        battleStartTime: Long,
        callback: ((Map<*, *>?) -> Unit)?,
    ) {
        // Read the mutable property once into a local so the null check smart-casts and the same
        // channel is used for the call.
        val channel = methodChannel
        if (channel != null) {
            val arguments = mapOf(
                "midgameActivityId" to midgameActivityId,
                "periodNum" to periodNum,
                "challengeNum" to challengeNum,
                "midGameId" to midGameId,
                "timeConsumed" to timeConsumed,
                "success" to success,
                "battleRecordId" to battleRecordId.toString(),
                "battleStartTime" to battleStartTime.toString(),
            )
            // The reply arrives asynchronously; SettlementResultCallback turns it into a Map or
            // null for the caller.
            channel.invokeMethod(
                "challengeSettlement", arguments,
                SettlementResultCallback(callback)
            )
        } else {
            // Without a channel the callback still fires, synchronously, with the same null a
            // failed call would yield.
            callback?.let { it(null) }
        }
    }

    // 获取关卡详情
    fun queryChallengeInfo(challengeNum: Int, callback: ((Map<*, *>?) -> Unit)?) {
        val channel = methodChannel
        if (channel != null) {
            val arguments = mapOf(
                "challengeNum" to challengeNum
            )
            // Dart replies through ChallengeInfoResultCallback, which passes a Map or null to the
            // callback.
            channel.invokeMethod(
                "getChallengeInfo",
                arguments,
                ChallengeInfoResultCallback(callback)
            )
        } else {
            callback?.let { it(null) }
        }
    }

    // 获取助力关卡详情
    fun queryHelpChallengeInfo(shareId: String, callback: ((Map<*, *>?) -> Unit)?) {
        val channel = methodChannel
        if (channel != null) {
            val arguments = mapOf(
                "shareId" to shareId
            )
            // The shareId is the only argument; the reply is adapted to a Map or null as in the
            // other queries.
            channel.invokeMethod(
                "getHelpChallengeInfo",
                arguments,
                HelpChallengeResultCallback(callback)
            )
        } else {
            callback?.let { it(null) }
        }
    }

    fun setUpChannel(flutterEngine: FlutterEngine) {
        // The name must match the channel the Dart code uses, and the engine's binary messenger
        // ties this channel to that engine.
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "ladderChannel");
        // Calls started from the Dart side on this channel are routed to handleMethodCall.
        methodChannel?.setMethodCallHandler { call, result ->
            handleMethodCall(call, result)
        }
    }

    private fun handleMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
    }
}
