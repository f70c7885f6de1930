/*
 * Registers a handler on the given engine's method channel that answers getAppState with a map of
 * AppGlobal values and reports any other method as not implemented.
 */
package appstate

import com.tencent.ehe.utils.AppGlobal
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** Tells the Flutter side the app's state ("appStateChannel"): foreground, launch type, first launch. */
object AppStateChannel {
    fun register(flutterEngine: FlutterEngine) {
        // The map is built anew on each call, so values are current; launchType is sent as its
        // enum constant name.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "appStateChannel").setMethodCallHandler { call, result ->
            when (call.method) {
                "getAppState" -> result.success(
                    mapOf(
                        "foreground" to AppGlobal.foreground,
                        "launchType" to AppGlobal.launchType.name,
                        "firstLaunch" to AppGlobal.firstLaunch
                    )
                )
                else -> result.notImplemented()
            }
        }
    }
}
