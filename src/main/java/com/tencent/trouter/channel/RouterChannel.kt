/*
 * Answers Dart calls arriving on a Flutter MethodChannel by forwarding them to RouterBridge, and
 * can also push calls back to Dart on the same channel. attachChannel must run first: it stores
 * the channel and registers this handler. setRouteBase and setCurrentPage store the values that
 * later openPage and getCurrentPage calls read.
 */
package com.tencent.trouter.channel

import pages.RouterBridge
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RouterChannel : MethodChannel.MethodCallHandler {

    private var currentPage: Any? = null
    private var routeBase: String = ""
    private var methodChannel: MethodChannel? = null
    var engineId: String = ""
        private set

    /** Keys this channel to the engine it serves (the id the engine is kept under). */
    fun setupCache(engineId: String) {
        this.engineId = engineId
    }

    fun setCurrentPage(currentPage: Any) {
        this.currentPage = currentPage
    }

    fun setRouteBase(routeBase: String) {
        this.routeBase = routeBase
    }

    fun attachChannel(methodChannel: MethodChannel) {
        this.methodChannel = methodChannel
        methodChannel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openPage" -> {
                // Missing arguments become an empty url, empty params and forResult false; the
                // reply is sent only when RouterBridge invokes the callback.
                RouterBridge.openPage(
                    call.argument<String>("url") ?: "",
                    routeBase,
                    call.argument<Map<String, Any?>>("params") ?: emptyMap(),
                    call.argument<Boolean>("forResult") ?: false
                ) { success ->
                    result.success(success)
                }
            }

            "closePage" -> {
                val uniqueId = call.argument<String>("uniqueId") ?: ""
                val params = call.argument<Map<String, Any?>>("result") ?: emptyMap()
                // A false return means no page matched uniqueId, which is reported back as error
                // code -1100.
                if (RouterBridge.closePage(uniqueId, params)) {
                    result.success(true)
                } else {
                    result.error("-1100", "未匹配uniqueId", null)
                }
            }

            "getCurrentPage" -> result.success(currentPage)

            "enableBackKey" -> {
                // The raw argument is cast straight to String, so a non-string argument throws
                // ClassCastException here.
                result.success(RouterBridge.enableBackKey(call.arguments as String))
            }

            "disableBackKey" -> {
                result.success(RouterBridge.disableBackKey(call.arguments as String))
            }
        }
    }

    fun invokeFlutterMethod(method: String, arguments: Any) {
        // Does nothing until attachChannel has stored a channel.
        methodChannel?.invokeMethod(method, arguments)
    }

}
