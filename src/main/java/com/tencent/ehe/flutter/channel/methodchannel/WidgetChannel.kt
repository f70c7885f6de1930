/*
 * Answers Flutter calls on the "widget" channel. One call asks the system to pin a desktop widget.
 * The other reports whether WidgetManagerService, fetched from RAFT, holds a widget id for
 * "playGame". Every call is logged at debug level after it has been handled, unknown methods
 * included.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.widget.api.WidgetManagerService
import com.tencent.raft.raftframework.RAFT
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import widgetrequest.WidgetRequestHelper
import app.flags.LoginFlags

object WidgetChannel {
    private fun checkGameWidgetPinned(result: MethodChannel.Result?) {
        val widgetManagerService = RAFT.get(WidgetManagerService::class.java)
        // The arguments 1 and "playGame" are fixed here, and the Boolean is sent back unchanged.
        val hasGameWidget = widgetManagerService.hasWidgetId(1, "playGame")
        result?.success(hasGameWidget)
    }

    private fun requestDeskWidget() {
        AALogUtil.info("WidgetChannel", "add desk widget")

        // The flag is set before the pin request starts and is not reset here, whatever the
        // request's outcome.
        LoginFlags.flag.set(true)

        // The completion callback is ignored; requestWidget is answered once the request has started.
        WidgetRequestHelper.requestPinWidget(false) {

        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        val method = call.method
        when (method) {
            "requestWidget" -> {
                requestDeskWidget()
                result?.success(null)
            }
            "hasGameRequestPinAppWidget" -> checkGameWidgetPinned(result)
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        val widgetChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "widget")

        widgetChannel.setMethodCallHandler { method, result ->
            handleMethodCall(method, result)
            // Logging runs after handleMethodCall returns, so each log line follows the reply that
            // was already sent.
            AALogUtil.debug("flutter", "${method.method} - ${method.arguments}")
        }
    }
}
