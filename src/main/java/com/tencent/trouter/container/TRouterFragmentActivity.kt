/*
 * Hosts a TRouterFragment inside a FlutterFragmentActivity. createFlutterFragment, which
 * FlutterFragmentActivity calls when it needs its fragment, reads the launch extras, runs
 * customInit and builds the fragment. The activity keeps that fragment so activity results and new
 * intents can be forwarded to its containerRecord. Touches and configuration changes go to
 * ClickTracer, and user interaction to CloudGameActivityHelper.
 */
package com.tencent.trouter.container

import android.content.Intent
import android.content.res.Configuration
import android.view.MotionEvent

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode

import helpers.CloudGameActivityHelper

import u10.TRouterFragmentBuilder

import v10.RecordDispatcher

import w10.IntentParser

import wr.ClickTracer

open class TRouterFragmentActivity : FlutterFragmentActivity() {

    var hasPlatformView = false
    var withNewEngine: Boolean = false
    var params: Map<*, *>? = null
    var engineId: String? = null
    private var fragment: TRouterFragment? = null
    var url: String = ""

    /**
     * engineId, render mode and transparency are set on the built fragment before it is returned,
     * so they are in place when the fragment's onAttach picks the engine.
     */
    override fun createFlutterFragment(): FlutterFragment {
        hasPlatformView = intent.getBooleanExtra("hasPlatformView", false)
        withNewEngine = intent.getBooleanExtra("withNewEngine", false)
        url = intent.getStringExtra("url") ?: ""
        params = IntentParser.parseParams(intent)
        engineId = intent.getStringExtra("userEngineId")
        customInit()
        fragment = TRouterFragmentBuilder.Builder()
                .url(url)
                .params(params)
                .withNewEngine(withNewEngine)
                .hasPlatformView(hasPlatformView)
                .build()
        fragment?.engineId = engineId
        fragment?.initRenderMode = if ("surface" == intent.getStringExtra("renderMode")) RenderMode.surface else RenderMode.texture
        // Opaque only when the extra is exactly "opaque"; a missing or other value gives
        // transparent.
        fragment?.transparentMode = if ("opaque" == intent.getStringExtra("transparencyMode")) TransparencyMode.opaque else TransparencyMode.transparent
        return fragment!!
    }

    open fun customInit() {

    }

    /**
     * Builds the result map the same way as TRouterActivity; it is delivered only if the fragment
     * has been created.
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
        fragment?.containerRecord?.let {
            RecordDispatcher.dispatchActivityResult(it, requestCode, resultCode, ret)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-parsed params replace the record's copy, then the record logs "didInitPageContainer".
        fragment?.containerRecord?.params = IntentParser.parseParams(intent)
        fragment?.containerRecord?.traceLog("didInitPageContainer")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ClickTracer.instance().onTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        ClickTracer.instance().onTouchEvent(this, ev, ret, false)
        return ret
    }

    /**
     * Null until createFlutterFragment has run.
     */
    val uniqueId: String?
        get() = fragment?.uniqueId

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClickTracer.instance().onConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

}
