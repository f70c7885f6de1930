/*
 * Shows a Flutter page on the shared splash engine and reports, through callback, whether a splash
 * bitmap could be taken. onAttach takes the engine and channel, and onCreate asks Dart to open the
 * page. Whichever comes first among these reports the result and then sets callback to null, so
 * the later ones find nothing to call: UI displayed, a 300 ms timeout after resume, UI no longer
 * displayed, or pause.
 */
package com.tencent.trouter.container.splash

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.engine.EngineManager
import app.flutter.BaseFlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine

class SplashFragment(
    private val url: String,
    private val params: Map<*, *>?,
    private val splashType: Int,
    private var callback: ((Boolean, Bitmap?) -> Unit)?
) : BaseFlutterFragment() {

    private var flutterEngine: FlutterEngine? = null
    private var routerChannel: RouterChannel? = null

    /**
     * Every call sends the same url and a uniqueId built from this fragment's hash code, so
     * openPage and removePage name the same page. Nothing is sent while routerChannel is null,
     * which is the case before onAttach.
     */
    private fun invokeFlutterMethod(method: String, params: Map<*, *>? = this.params) {
        routerChannel?.invokeFlutterMethod(method, hashMapOf(
            "url" to url,
            "params" to params,
            "uniqueId" to "splash_${hashCode()}"
        ))
    }

    override fun onAttach(context: Context) {
        // Set before super.onAttach so provideFlutterEngine already returns this engine when the
        // base fragment attaches.
        val session = EngineManager.getSplashEngine()
        flutterEngine = session.engine
        routerChannel = session.channel
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invokeFlutterMethod("openPage")
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        handler.post {
            callback?.let {
                val bitmap = getSplashBitmap(splashType)
                // A null bitmap is reported as false together with the null.
                it.invoke(bitmap != null, bitmap)
            }
            callback = null
        }
    }

    override fun onFlutterUiNoLongerDisplayed() {
        super.onFlutterUiNoLongerDisplayed()
        Log.d("SplashFragment", "onFlutterUiNoLongerDisplayed: ")
        callback?.invoke(false, null)
        callback = null
    }

    override fun onPause() {
        super.onPause()
        Log.d("SplashFragment", "onPause: ")
        invokeFlutterMethod("removePage")
        callback?.invoke(false, null)
        callback = null
    }

    override fun onResume() {
        super.onResume()
        // If the UI has not been displayed within 300 ms, the callback gets whatever bitmap can be
        // taken then. A display after that finds callback null and does nothing.
        handler.postDelayed({
            callback?.let {
                val bitmap = getSplashBitmap(splashType)
                Log.e("SplashFragment", "loadSplashBitmap time out: $bitmap")
                it.invoke(bitmap != null, bitmap)
            }
            callback = null
        }, 300)
    }

    override fun getRenderMode(): RenderMode = RenderMode.texture

    /**
     * The splash engine is kept by EngineManager for reuse, so it outlives this fragment.
     */
    override fun shouldDestroyEngineWithHost(): Boolean = false

    override fun provideFlutterEngine(context: Context): FlutterEngine? = flutterEngine

    private companion object {
        /**
         * One handler shared by all instances, created on first use with that thread's looper.
         * myLooper()!! throws if that thread has none.
         */
        private val handler by lazy { Handler(Looper.myLooper()!!) }
    }
}
