/*
 * A FlutterFragment container that chooses its engine in onAttach, after customInit, and only when
 * engine or routerChannel is still unset, so values assigned earlier are kept. url,
 * hasPlatformView and params go into the saved instance state and come back in onCreate, where a
 * FragmentRecord also starts observing the lifecycle until onDetach. Back handling asks the record
 * whether it can pop: callBackPressed returns the decision to the caller, while onBackPressed
 * finishes the host activity itself. Hiding the fragment pauses a non-singleton engine.
 */
package com.tencent.trouter.container

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.container.record.FragmentRecord
import com.tencent.trouter.engine.EngineManager

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine

import w10.IntentParser

open class TRouterFragment : FlutterFragment() {

    companion object {
        private const val TAG: String = "TRouterFragment"
    }

    var engine: FlutterEngine? = null
    var hasPlatformView = false
    /**
     * Defaults to true, so with no engineId and no platform view the fragment gets a new engine.
     */
    var withNewEngine: Boolean = true
    var engineId: String? = null

    var routerChannel: RouterChannel? = null
    var url: String = ""
    var params: Map<*, *>? = null

    var initRenderMode: RenderMode = RenderMode.texture
    var transparentMode: TransparencyMode = TransparencyMode.opaque

    /**
     * Ignored when hasPlatformView is true; see shouldAttachEngineToActivity.
     */
    var shouldAttachEngineToActivity: Boolean = true
    val containerRecord: FragmentRecord by lazy { FragmentRecord(this) }

    /**
     * 是否要移除堆栈
     */
    var removeWhenFinish = true

    override fun getCachedEngineId(): String? {
        return if (EngineManager.isSingletonEngineId(engineId)) engineId else null
    }

    /**
     * Same priority order as the activity container: explicit non-blank id, current engine for
     * platform views, new engine, then singleton.
     */
    private fun init() {
        if (engine == null || routerChannel == null) {
            val e = engineId.let {
                if (it != null && it.isNotBlank()) {
                    EngineManager.getEngineById(it)
                } else if (hasPlatformView) {
                    EngineManager.requireCurrentEngine()
                } else if (withNewEngine) {
                    EngineManager.createNewEngine()
                } else {
                    EngineManager.getSingletonEngine()
                }
            }
            engine = e.engine
            routerChannel = e.channel
            engineId = e.engineId
        }
    }

    /**
     * Returns true when the record has nothing to pop, meaning the caller should close the page.
     */
    fun callBackPressed(): Boolean {
        containerRecord.notifyBackPressed()
        return !containerRecord.canPop()
    }

    override fun getTransparencyMode(): TransparencyMode {
        return if (hasPlatformView) TransparencyMode.opaque else transparentMode
    }

    open fun customInit() {

    }

    override fun onAttach(context: Context) {
        customInit()
        init()
        super.onAttach(context)
    }

    override fun onBackPressed() {
        containerRecord.notifyBackPressed()
        if (containerRecord.canPop()) {
            return
        }
        // Avoids calling finish again on an activity that is already finishing.
        if (activity != null && activity?.isFinishing!!) {
            return
        }
        activity?.finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
        outState.putBoolean("hasPlatformView", hasPlatformView)
        // Copied into a HashMap so it can be written as Serializable; null params are saved as an
        // empty map.
        outState.putSerializable("params", HashMap(params ?: mapOf()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { savedState ->
            url = savedState.getString("url", "")
            hasPlatformView = savedState.getBoolean("hasPlatformView", false)
            // params is only replaced when the restored value really is a Map.
            val paramsTemp = savedState.getSerializable("params")
            if (paramsTemp is Map<*, *>) {
                params = paramsTemp
            }
        }
        lifecycle.addObserver(containerRecord)
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        // The engine is released through IntentParser before super.onDetach runs.
        if (hasPlatformView) {
            IntentParser.releaseEngine(engine)
        }
        super.onDetach()
        lifecycle.removeObserver(containerRecord)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The record learns of the change first; only engines that are not the singleton are
        // paused when hidden.
        containerRecord.onVisibilityChanged(hidden)
        if (hidden && !EngineManager.isSingletonEngineId(engineId)) {
            engine?.lifecycleChannel?.appIsPaused()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: $url")
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return engine
    }

    override fun getRenderMode(): RenderMode {
        return initRenderMode
    }

    override fun shouldAttachEngineToActivity(): Boolean {
        // Platform views always attach the engine to the activity.
        return hasPlatformView || shouldAttachEngineToActivity
    }

    override fun shouldDestroyEngineWithHost(): Boolean = EngineManager.shouldDestroyEngine(engineId)

    val uniqueId: String
        get() = containerRecord.getUniqueId()
}
