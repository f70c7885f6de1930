package w10

import android.content.Intent
import com.tencent.trouter.SerializableMap
import io.flutter.embedding.engine.FlutterEngine

/** Reads a Flutter page's params from its intent, and releases what a platform-view page held on its engine. */
object IntentParser {
    /** The "params" extra, a SerializableMap; null when absent. */
    @JvmStatic
    fun parseParams(intent: Intent?): Map<*, *>? = (intent?.getSerializableExtra("params") as? SerializableMap)?.map

    /** Disposes the platform views on the engine; the engine itself stays for its other users. */
    @JvmStatic
    fun releaseEngine(engine: FlutterEngine?) {
        engine?.platformViewsController?.detach()
    }
}
