/*
 * Container activity for the standalone runtime. A companion init block runs once, when the class
 * is first initialized; it registers a ticket extractor and two process-wide event listeners tied
 * to GlobalLifecycleOwner. Each instance replaces its resources and layout inflater with those of
 * a ContainerThemeContext, which is built lazily on first use and then cached. Guard flags let
 * lookups made while the wrapper is being built fall back to the activity itself. Touch,
 * configuration and interaction hooks report to tracing helpers, and onDestroy tears down the UI
 * and removes the activity from ActivityRegistry, which the invoke listener searches.
 */
package com.tencent.luggage.wxa.standalone_open_runtime.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent

import com.tencent.luggage.opensdk.OpenSdkInvokeEvent
import com.tencent.luggage.opensdk.OpenSdkTicketExtractors
import com.tencent.luggage.ui.WxaSimpleWebViewActivity
import com.tencent.luggage.util.ActivityReferenceCleaner
import com.tencent.luggage.wxa.activity.ActivityRegistry
import com.tencent.luggage.wxa.app.ApplicationContextHolder
import com.tencent.luggage.wxa.container.BaseContainerActivity
import com.tencent.luggage.wxa.container.ContainerUi
import com.tencent.luggage.wxa.content.ContainerContent
import com.tencent.luggage.wxa.launch.ActivityLaunchHelper
import com.tencent.luggage.wxa.lifecycle.GlobalLifecycleOwner
import com.tencent.luggage.wxa.runtime.RuntimeSession
import com.tencent.luggage.wxa.runtime.WebViewRequestEvent
import com.tencent.luggage.wxa.standalone.StandaloneContainerContent
import com.tencent.luggage.wxa.standalone_open_runtime.ui.ContainerThemeContext
import com.tencent.luggage.wxa.standalone_open_runtime.ui.StandaloneContainerUi
import com.tencent.luggage.wxa.standalone_open_runtime_sdk.R
import com.tencent.luggage.wxaapi.internal.WxaApiInitializer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchWxaRedirectingPage
import com.tencent.mm.sdk.event.IListener

import helpers.CloudGameActivityHelper
import tracer.ClickTracer

open class WxaContainerActivity0 : BaseContainerActivity() {

    private companion object {
        init {
            // The extractor yields the invoke ticket for WXLaunchWxaRedirectingPage responses and
            // an empty string for any other BaseResp.
            OpenSdkTicketExtractors.register(WXLaunchWxaRedirectingPage.Resp::class.java) { resp: BaseResp ->
                if (resp is WXLaunchWxaRedirectingPage.Resp) resp.invokeTicket else ""
            }

            // Both listeners share this owner and are started with alive() right after
            // construction, so neither belongs to any one activity instance.
            val lifecycleOwner = GlobalLifecycleOwner

            // Brings the caller's task to front through a proxy activity that finishes at once.
            object : IListener<OpenSdkInvokeEvent>(lifecycleOwner) {
                override fun callback(event: OpenSdkInvokeEvent): Boolean {
                    // The context is null when data or caller is absent; if ActivityRegistry.find
                    // returns no activity, nothing is launched.
                    val context = event.data?.caller?.context
                    val activity = ActivityRegistry.find(context)
                    if (activity != null) {
                        val intent = Intent(activity, WxaContainerToFrontProxyActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        // prepareIntent runs after the NO_ANIMATION flag is added, so it sees that
                        // flag; the proxy's immediate finish keeps the hop unseen.
                        ActivityLaunchHelper.prepareIntent(activity, intent)
                        activity.startActivity(intent)
                    }
                    return false
                }
            }.alive()

            // Opens the requested page in a simple web view when the request belongs to the current session.
            object : IListener<WebViewRequestEvent>(lifecycleOwner) {
                override fun callback(event: WebViewRequestEvent): Boolean {
                    val request = event.request
                    // Requests from other sessions are ignored, as are null or empty urls. The
                    // page is started from the application context rather than from an activity.
                    if (RuntimeSession.currentId() == request.header.sessionId) {
                        if (!request.url.isNullOrEmpty()) {
                            WxaSimpleWebViewActivity.start(ApplicationContextHolder.getContext(), request.url)
                        }
                    }
                    return false
                }
            }.alive()
        }
    }

    /**
     * Wraps this activity and is built at most once per instance; getResources and the inflater
     * both share it.
     */
    private var contextWrapper: ContextThemeWrapper? = null

    private fun ensureContextWrapper() {
        if (contextWrapper != null) return
        contextWrapper = ContainerThemeContext(this)
    }

    // The guard lets the wrapper's own lookups fall back to the activity while it is being built.
    private var resourcesGuard = false
    private var cachedResources: Resources? = null
    /**
     * The first call builds the wrapper and caches its resources, and later calls return that
     * cache. A call that arrives while the guard is set gets the activity's own resources, so it
     * does not recurse.
     */
    override fun getResources(): Resources? {
        if (resourcesGuard) return super.getResources()

        cachedResources?.let { return it }

        resourcesGuard = true
        ensureContextWrapper()
        contextWrapper!!.resources.apply {
            cachedResources = this
        }.let { resourcesGuard = false }
        return cachedResources
    }

    private var inflaterGuard = false
    private var cachedInflater: LayoutInflater? = null
    /**
     * Only LAYOUT_INFLATER_SERVICE is redirected, so views inflated through this activity pick up
     * the themed wrapper. Every other service comes from the activity.
     */
    override fun getSystemService(name: String): Any? {
        return when (name) {
            Context.LAYOUT_INFLATER_SERVICE -> {
                // This follows the same re-entry rule as getResources: while the wrapper's
                // inflater is being created, a nested lookup gets the activity's own inflater.
                if (inflaterGuard) return super.getSystemService(name)

                cachedInflater?.let { return it }

                inflaterGuard = true
                ensureContextWrapper()
                // LayoutInflater.from asks the wrapper for its inflater service, and that may
                // reach back into this activity. The guard above catches that case.
                LayoutInflater.from(contextWrapper).apply {
                    cachedInflater = this
                }.let { inflaterGuard = false }
                cachedInflater
            }
            else -> super.getSystemService(name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The API is initialized and the container theme applied before super.onCreate, so both
        // are in place when BaseContainerActivity's creation logic runs.
        applicationContext?.let { WxaApiInitializer.initialize(it) }
        setTheme(R.style.WxaAppContainerTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The container UI is destroyed while the activity is still alive; a null UI is skipped.
        getContainerUi()?.destroy()

        super.onDestroy()
        // After super.onDestroy, references are cleared and the activity leaves the registry, so
        // the OpenSdkInvokeEvent listener can no longer target it.
        ActivityReferenceCleaner.clear(this)
        ActivityRegistry.remove(this)
    }

    /**
     * These class objects tell BaseContainerActivity which content and UI implementations to use.
     */
    override fun getContentClass(): Class<out ContainerContent> = StandaloneContainerContent::class.java

    override fun getUiClass(): Class<out ContainerUi> =
        StandaloneContainerUi::class.java

    /**
     * Each event is traced once before dispatch with a false result, and once after with the real
     * result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ClickTracer.getInstance().traceTouchEvent(this, ev, false, true)
        return super.dispatchTouchEvent(ev).also {
            ClickTracer.getInstance().traceTouchEvent(this, ev, it, false)
        }
    }

    override fun getActivity(): Activity = this

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClickTracer.getInstance().traceConfigurationChanged(this, newConfig)
    }

    /**
     * The helper is told about the interaction before the base class handles it.
     */
    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }
}
