/*
 * Handles navigation requests from Flutter on "routeChannel": opening URLs, launching cloud games
 * and mini games, and leaving a running or queued cloud game. Each call passes through handleCall
 * to dispatchMethod, which replies; handleCall then logs it. URL routing is split in time:
 * routeWebUrl stores the resumed activity in currentActivity, closes the routeEnabled gate and
 * posts startActivity to the main handler. startActivity later reads that stored activity and
 * turns the options into a Bundle via parseBundle. The gate reopens 500 ms after each accepted
 * request.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.utils.AALogUtil
import app.core.AppBootstrap
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.utils.CloudQueueManager
import com.tencent.ehe.utils.HandlerUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean
import si.AppRouter
import zi.EntranceParser
import com.tencent.ehe.utils.ZennoRioLauncher
import zi.LaunchConfig

/**
 * Route channel
 */
@SuppressLint("StaticFieldLeak")
object RouteChannel {

    /**
     * Activity to route from. routeWebUrl writes it on every call that passes the url check, and
     * startActivity reads it when its posted task runs, not when the task was posted.
     */
    private var currentActivity: Activity? = null
    /**
     * A value of true lets the next URL request start navigation; routeWebUrl flips it to false
     * with compareAndSet and enableRouting restores it.
     */
    private val routeEnabled: AtomicBoolean = AtomicBoolean(true)

    /**
     * Register flutter channel
     *
     * @param flutterEngine
     */
    fun registerChannel(flutterEngine: FlutterEngine) {
        val channel = "routeChannel"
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
        dispatchMethod(methodCall, result)
        AALogUtil.debug("flutter", "${methodCall.method} - ${methodCall.arguments}")
    }

    /**
     * Dispatch method
     *
     * @param call
     * @param result
     */
    private fun dispatchMethod(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            // 打开url
            "routeWebUrl" -> {
                routeWebUrl(call.arguments, result)
            }

            // 云游戏
            "routeZennoRio" -> {
                routeZennoRio(call.arguments, result)
            }

            // 退出游戏
            "exitGame" -> {
                // Replies null right after the finish request, with no status for Dart.
                ZennoRioEngine.finishGameActivity()
                result?.success(null)
            }

            // 离开排队
            "exitQueueGame" -> {
                // Releases the game first and then stops the queue countdown; the reply is null.
                ZennoRioEngine.releaseGame()
                // 排队取消
                CloudQueueManager.getInstance().stopCountDown()
                result?.success(null)
            }

            // 排队云游戏
            "routeQueueZennoRio" -> {
                CloudQueueManager.getInstance().openZennoRioEntrance()
                result?.success(null)
            }

            // 小游戏
            "routeMiniGame" -> {
                routeMiniGame(call.arguments, result)
            }

            else -> result?.notImplemented()
        }
    }

    /**
     * 跳转小游戏
     *
     * @param arguments flutter传递给native参数
     * @param result 回调
     */
    private fun routeMiniGame(arguments: Any, result: MethodChannel.Result?) {
        // Non-map arguments fall through without any reply; the same holds in routeZennoRio and
        // routeWebUrl.
        if (arguments is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val args = arguments as Map<String, Any?>
            // A missing appId becomes an empty string, which is rejected by the check below.
            val appId = args["appId"]?.toString() ?: ""
            // A missing gameName becomes the text "null" through toString, unlike appId, which
            // gets an empty string.
            val gameName = args["gameName"].toString()
            val launchOptions = args["launchOptions"]?.toString()
            var miniGameType = args["mini_game_type"]?.toString()
            // miniGameType falls back to "2" when it is absent or empty, so it is non-null at the
            // LaunchConfig call.
            if (TextUtils.isEmpty(miniGameType)) {
                miniGameType = "2"
            }

            if (TextUtils.isEmpty(appId)) {
                result?.error("-1", "appId is empty", null)
                return
            }

            ZennoRioLauncher.openMiniGame(
                appId,
                gameName,
                launchOptions,
                LaunchConfig(miniGameType!!)
            )

            result?.success(
                mapOf(
                    "errorCode" to 0
                )
            )
        }
    }

    /**
     * 跳转云游戏
     *
     * @param arguments flutter传递给native参数
     * @param result 回调状态
     */
    private fun routeZennoRio(arguments: Any, result: MethodChannel.Result?) {
        if (arguments is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val args = arguments as Map<String, Any?>
            val gameEntranceId = args["gameEntranceId"].toString()
            val gamePackageName = args["gamePackageName"].toString()
            val gameName = args["gameName"].toString()
            // gameType and direction must arrive as Int; a missing or differently typed value
            // throws here before any reply.
            val gameType = args["gameType"] as Int
            val direction = args["direction"] as Int
            @Suppress("UNCHECKED_CAST")
            val extraParams = (args["extraParams"] as? Map<String, String>) ?: HashMap()
            ZennoRioLauncher.openGame(
                AppBootstrap.getAppContext(),
                EntranceParser.parse(gameEntranceId, 0),
                gamePackageName,
                gameType,
                gameName,
                direction,
                extraParams,
            )
            result?.success(
                mapOf(
                    "errorCode" to 0
                )
            )
        }
    }

    /**
     * 通过url链接跳转页面
     *
     * @param arguments flutter传递給native参数
     * @param result 回调状态
     */
    @Suppress("UNCHECKED_CAST")
    private fun routeWebUrl(arguments: Any, result: MethodChannel.Result?) {
        if (arguments is Map<*, *>) {
            // 解析请求url
            val url = (arguments as Map<String, Any?>)["url"]?.toString() ?: ""
            // 解析options
            val options = arguments["options"] as Map<String, Any?>?
            AALogUtil.debug("RouteChannel", "openUrl url: $url")

            // 以下为会立即返回的逻辑
            if (TextUtils.isEmpty(url)) {
                result?.error("-1", "unable to openUrl:$url", null)
                return
            }
            currentActivity = ActivityMonitor.getResumedActivity()
            // A null resumed activity is reported as an error, so no navigation is posted.
            if (currentActivity == null) {
                result?.error("-1", "Unable to openUrl (mActivity is null): $url", null)
                return
            }

            // Only the first request in a 500 ms window wins the compareAndSet. For example, taps
            // at 0 ms and 200 ms start one navigation, and a tap at 600 ms starts another because
            // enableRouting has run at 500 ms.
            if (routeEnabled.compareAndSet(true, false)) {
                // 跳转的回调很有可能延时，此处限制跳转能力，以便应对连续点击唤起
                AALogUtil.info("RouteChannel", "the activity is going to start")
                // The re-enable is scheduled independently of the navigation, so the gate reopens
                // after 500 ms whether or not startActivity succeeds.
                HandlerUtils.getMainHandler().postDelayed({ enableRouting() }, 500L)
                HandlerUtils.getMainHandler().post { this.startActivity(options, url) }
            } else {
                AALogUtil.info(
                    "RouteChannel",
                    "the activity is going to start, " + "but the ability is disable!!"
                )
            }
            // Gated requests still reply errorCode 0, so Dart cannot tell accepted requests from
            // gated ones.
            result?.success(
                mapOf(
                    "errorCode" to 0
                )
            )
        }
    }

    /**
     * 开启跳转能力
     */
    private fun enableRouting() {
        AALogUtil.info("RouteChannel", "the activity response ability set to true")
        routeEnabled.set(true)
    }

    /**
     * native页面跳转
     *
     * @param activityOptions flutter传递的跳转参数，其中extras转为Bundle
     * @param url 跳转url
     */
    private fun startActivity(activityOptions: Map<String, Any?>?, url: String) {
        val extraBundle = parseBundle(activityOptions)
        if (url.contains("ehe://ehe-app")) {
            // 走内部跳转逻辑
            AppRouter.instance.openInternal(currentActivity, url, extraBundle, null)
        } else {
            // 走外部跳转逻辑
            AppRouter.instance.openExternal(currentActivity, url, extraBundle)
        }

        AALogUtil.info("RouteChannel", "the activity started: $url")
    }

    /**
     * 获取RouteBundle
     *
     * @param routeOption 跳转参数
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseBundle(routeOption: Map<String, Any?>?): Bundle? {
        // Null options give a null Bundle, so the router gets no extras.
        if (routeOption == null) {
            return null
        }
        var routeBundle: Bundle? = null
        try {
            // A missing extras entry fails the non-null cast, and a value type that bundleOf does
            // not support makes it throw IllegalArgumentException; both are caught and logged,
            // leaving routeBundle null.
            val params = routeOption["extras"] as Map<String, Any>
            routeBundle = bundleOf(
                *params.toList().toTypedArray()
            )
        } catch (e: Exception) {
            AALogUtil.error("RouteChannel", "activityOptions parse error: $e")
        }
        return routeBundle
    }

}
