package com.tencent.trouter.container

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.container.record.ViewRecord
import com.tencent.trouter.engine.EngineManager
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import pages.RouterBridge
import router.RouterCallback
import router.RouterViewManager

/**
 * A Flutter page shown inside a native layout (over a running game, say) rather than in its own screen. It
 * runs on the engine for platform views, opens its page on the Dart side when shown and removes it when
 * released; the page closing itself removes the view and tells the callback.
 */
class TRouterView(
    context: Context,
    val url: String,
    val params: Map<*, *>?,
    private val callback: RouterCallback?
) : FrameLayout(context) {
    val engine: FlutterEngine
    val routerChannel: RouterChannel
    private val record: ViewRecord
    private var released = false

    init {
        val item = EngineManager.requireCurrentEngine()
        engine = item.engine
        routerChannel = item.channel
        record = ViewRecord(this)
        addView(
            FlutterView(context, RenderMode.texture, TransparencyMode.transparent).also { it.attachToFlutterEngine(engine) },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        RouterBridge.onCreated(record)
        RouterBridge.onAppear(record)
    }

    val uniqueId: String
        get() = record.getUniqueId()

    /** The page closed itself: the view goes and the callback gets the result. */
    fun close(result: Map<String, Any?>?) {
        release()
        callback?.onPageClosed(result)
    }

    /** Removes the view and its page; later calls do nothing. */
    fun release() {
        if (released) return
        released = true
        (parent as? ViewGroup)?.removeView(this)
        RouterViewManager.remove(uniqueId)
        RouterBridge.onDestroyed(record)
    }
}
