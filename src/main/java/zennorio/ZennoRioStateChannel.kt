/*
 * Registers the zennoRioStateChannel handler. getGameStateCode answers with the reporter's current
 * state code, read at call time, and other methods are not implemented.
 */
package zennorio

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import state.ZennoRioStateReporter

/** Tells the Flutter side the running cloud game's latest state code ("zennoRioStateChannel"). */
object ZennoRioStateChannel {
    fun register(flutterEngine: FlutterEngine) {
        // Dart must ask again to see a change; nothing is pushed.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "zennoRioStateChannel").setMethodCallHandler { call, result ->
            when (call.method) {
                "getGameStateCode" -> result.success(ZennoRioStateReporter.getInstance().gameStateCode)
                else -> result.notImplemented()
            }
        }
    }
}
