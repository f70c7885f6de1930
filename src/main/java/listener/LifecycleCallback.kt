package listener

import io.flutter.embedding.engine.FlutterEngine

/** Told by EngineManager when an engine is made and when one is gone (by its hash code). */
interface LifecycleCallback {
    fun onEngineCreated(flutterEngine: FlutterEngine)

    fun onEngineReleased(engineHash: Int)
}
