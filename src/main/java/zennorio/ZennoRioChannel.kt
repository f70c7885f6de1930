/*
 * Registers the zennoRioChannel handler on a Flutter engine. Its only method, openGame, launches a
 * cloud game from its arguments and answers true; any other method is reported as not implemented.
 */
package zennorio

import app.core.AppBootstrap
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.utils.ZennoRioLauncher
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** The Flutter entry to a cloud game ("zennoRioChannel"): openGame starts it through ZennoRioLauncher. */
object ZennoRioChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "zennoRioChannel").setMethodCallHandler { call, result ->
            when (call.method) {
                "openGame" -> {
                    val entranceId = call.argument<Int>("entranceId")
                    if (entranceId == null) {
                        // Without entranceId nothing is launched, and Dart gets error code -1.
                        result.error("-1", "entranceId is missing", null)
                        return@setMethodCallHandler
                    }
                    // The resumed activity is used when there is one, else the app context. type
                    // and screenDirection default to 0, while pkgName, gameName and extras may be
                    // null.
                    ZennoRioLauncher.openGame(
                        ActivityMonitor.getResumedActivity() ?: AppBootstrap.getAppContext(), entranceId,
                        call.argument("pkgName"), call.argument<Int>("type") ?: 0, call.argument("gameName"),
                        call.argument<Int>("screenDirection") ?: 0, call.argument<Map<String, String>>("extras")
                    )
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        }
    }
}
