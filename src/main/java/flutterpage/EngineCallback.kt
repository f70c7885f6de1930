package flutterpage

import io.flutter.embedding.engine.FlutterEngine

/** Told of each Flutter engine the page layer makes, or that making one failed. */
interface EngineCallback {
    fun onEngineCreated(flutterEngine: FlutterEngine)

    fun onEngineCreateFailed(reason: Int)
}
