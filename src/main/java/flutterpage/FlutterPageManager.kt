package flutterpage

import android.app.Application
import android.util.Log
import com.tencent.trouter.engine.EngineManager
import io.flutter.embedding.engine.FlutterEngine
import listener.LifecycleCallback

/**
 * The app's entry to the Flutter page layer (TRouter): starts the engine manager, reports every engine it
 * makes to the callback, and holds the delegate that opens and closes page containers.
 */
object FlutterPageManager {
    const val REASON_INIT_FAILED = 1

    private var routeDelegate: RouteDelegate? = null

    /**
     * The callback is registered before the manager starts, so it also hears of the engines made at start.
     * With preloadEngine one more engine is kept ready for the next page.
     */
    @JvmStatic
    fun init(application: Application, callback: EngineCallback, preloadEngine: Boolean) {
        EngineManager.registerLifecycleCallback(object : LifecycleCallback {
            override fun onEngineCreated(flutterEngine: FlutterEngine) = callback.onEngineCreated(flutterEngine)

            override fun onEngineReleased(engineHash: Int) {}
        })
        try {
            EngineManager.init(application)
            if (preloadEngine) {
                EngineManager.growPreparedEngines()
            }
        } catch (e: RuntimeException) {
            Log.e("FlutterPageManager", "init failed", e)
            callback.onEngineCreateFailed(REASON_INIT_FAILED)
        }
    }

    @JvmStatic
    fun setRouteDelegate(delegate: RouteDelegate?) {
        routeDelegate = delegate
    }

    @JvmStatic
    fun getRouteDelegate(): RouteDelegate? = routeDelegate
}
