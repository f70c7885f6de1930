/*
 * Registers an openPage handler that routes the given url and optional params map through
 * PageRouter, answering true after the call and error code -1 when the url is missing or empty.
 */
package bridge

import app.core.AppBootstrap
import app.deeplink.PageRouter
import app.lifecycle3.ActivityMonitor
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** Lets the Flutter side open a page of the app by its url in a new container ("nativeBridgeChannel"). */
object NativeBridgeChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "nativeBridgeChannel").setMethodCallHandler { call, result ->
            when (call.method) {
                "openPage" -> {
                    val url = call.argument<String>("url")
                    if (url.isNullOrEmpty()) {
                        result.error("-1", "url is empty", null)
                        // Returning here skips the router, so an empty url never opens a page.
                        return@setMethodCallHandler
                    }
                    // Uses the resumed activity when there is one, else the application context.
                    PageRouter.openPageByUrl(
                        ActivityMonitor.getResumedActivity() ?: AppBootstrap.getAppContext(), url,
                        call.argument<Map<String, Any>>("params"), false, ""
                    )
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        }
    }
}
