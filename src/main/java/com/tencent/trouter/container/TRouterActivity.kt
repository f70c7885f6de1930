/*
 * Hosts a Flutter page in an Activity. onCreate copies launch options from the intent extras, runs
 * the customInit hook, then takes an engine and RouterChannel from EngineManager, all before
 * super.onCreate, because FlutterActivity asks getCachedEngineId, provideFlutterEngine and
 * getRenderMode while it creates itself. A lazily created ActivityRecord observes the lifecycle
 * from initEngine until onDestroy and receives back presses, activity results and new intents.
 * Every touch is reported to ClickTracer before and after normal dispatch.
 */
package com.tencent.trouter.container

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.container.record.ActivityRecord
import com.tencent.trouter.engine.EngineManager

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine

import helpers.CloudGameActivityHelper

import w10.IntentParser

import wr.ClickTracer

open class TRouterActivity : FlutterActivity() {

    /**
     * Assigned only in initEngine; reading it before onCreate throws.
     */
    lateinit var engine: FlutterEngine
    var params: Map<*, *>? = null
    var hasPlatformView = false
    var withNewEngine = false
    var engineId: String? = null
    lateinit var routerChannel: RouterChannel
    var url: String = ""
    /**
     * Stays texture unless the intent's renderMode extra is exactly "surface".
     */
    var initRenderMode: RenderMode = RenderMode.texture
    var transparentMode: TransparencyMode = TransparencyMode.opaque
    private val containerRecord by lazy { ActivityRecord(this) }

    /**
     * 是否要移除堆栈
     */
    var removeWhenFinish = true //默认需要从堆栈中移除

    /**
     * Priority order: a non-blank engineId wins, then hasPlatformView, then withNewEngine, else
     * the singleton. Example: engineId "" with hasPlatformView false and withNewEngine true goes
     * to createNewEngine. engineId is then replaced by the id the returned entry carries, so
     * getCachedEngineId and shouldDestroyEngineWithHost see the engine actually used.
     */
    private fun initEngine() {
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
        // Paired with removeObserver in onDestroy.
        lifecycle.addObserver(containerRecord)
    }

    /**
     * Only a back key-down on an activity that is not finishing is intercepted. The record hears
     * it first; if it reports nothing to pop, the activity finishes and the event is consumed,
     * otherwise it still goes on to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (!isFinishing && event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            containerRecord.notifyBackPressed()
            if (!containerRecord.canPop()) {
                finish()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    //返回事件在 dispatchKeyEvent 中处理
    override fun onBackPressed() {

    }

    override fun getTransparencyMode(): TransparencyMode {
        // A platform view forces opaque, whatever transparentMode holds.
        return if (hasPlatformView) TransparencyMode.opaque else transparentMode
    }

    /**
     * Runs after the intent fields are read and before the engine is chosen, so an override can
     * change hasPlatformView, withNewEngine or engineId and alter which engine is picked.
     */
    open fun customInit() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        hasPlatformView = intent.getBooleanExtra("hasPlatformView", false)
        withNewEngine = intent.getBooleanExtra("withNewEngine", false)
        url = activity.intent.getStringExtra("url") ?: ""
        params = IntentParser.parseParams(activity.intent)
        initRenderMode = if ("surface" == intent.getStringExtra("renderMode")) RenderMode.surface else RenderMode.texture
        engineId = intent.getStringExtra("userEngineId")
        customInit()
        initEngine()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(containerRecord)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The first call passes false and true before the view tree sees the event; the second
        // passes the real result and false.
        ClickTracer.instance().onTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        ClickTracer.instance().onTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun getCachedEngineId(): String? {
        // A singleton id lets FlutterActivity look the engine up in its cache; any other id yields
        // null so provideFlutterEngine supplies the engine.
        return if (EngineManager.isSingletonEngineId(engineId)) engineId else null
    }

    /**
     * No data gives an empty map; a Map extra is passed on as is, with its keys cast to String
     * unchecked; any other value, null included, is wrapped. Example: extra "ok" becomes
     * {"flutter_onResult": "ok"}.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("UNCHECKED_CAST")
        val ret: MutableMap<String, Any?> = if (data == null) {
            mutableMapOf()
        } else {
            val result = data.getSerializableExtra("flutter_onResult")
            if (result is Map<*, *>) {
                result as MutableMap<String, Any?>
            } else {
                mutableMapOf("flutter_onResult" to result)
            }
        }
        containerRecord.dispatchResult(requestCode, resultCode, ret)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return engine
    }

    override fun getRenderMode(): RenderMode {
        return initRenderMode
    }

    /**
     * Whether the engine dies with this activity is decided per id by EngineManager.
     */
    override fun shouldDestroyEngineWithHost(): Boolean = EngineManager.shouldDestroyEngine(engineId)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        containerRecord.updateIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClickTracer.instance().onConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

    /**
     * Reading this creates the record if nothing has touched it yet.
     */
    val uniqueId: String
        get() = containerRecord.getUniqueId()
}
