/*
 * Tracks one TRouterFragment as a PageRecord and reports its lifecycle to RouterBridge as an
 * AndroidX lifecycle observer. Visibility arrives two ways. ON_RESUME and ON_PAUSE count only
 * while the fragment is added and not hidden, and onVisibilityChanged reports show or hide
 * straight from its flag. The state field holds the last phase, so the dealloc trace is logged at
 * most once.
 */
package com.tencent.trouter.container.record

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.container.TRouterFragment
import pages.PageRecord
import pages.RouterBridge

class FragmentRecord(private val fragment: TRouterFragment) : PageRecord(), LifecycleObserver {

    companion object

    // 1 = created, 2 = shown, 3 = hidden, 4 = released
    private var state = 0

    init {
        url = fragment.url
        params = fragment.params
    }

    override val routerChannel: RouterChannel?
        get() = fragment.routerChannel

    /**
     * This is null while the fragment has no activity, which is why both overrides are nullable.
     */
    override val hostActivity: Activity?
        get() = fragment.activity

    fun getFragment(): TRouterFragment {
        return fragment
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private fun didInitPageContainer() {
        traceLog("didInitPageContainer")
        onContainerCreated()
        RouterBridge.onCreated(this)
        state = 1
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        RouterBridge.onDestroyed(this)
        // A finishing pause may already have set state to 4. Then only RouterBridge.onDestroyed
        // runs and the trace is skipped.
        if (state < 4) {
            traceLog("willDeallocPageContainer")
            state = 4
        }
    }

    fun onVisibilityChanged(hidden: Boolean) {
        // There is no isAdded check here, so hidden=true always reports disappear and false always
        // reports appear.
        if (hidden) {
            traceLog("didDisappearPageContainer")
            state = 3
            RouterBridge.onDisappear(this)
        } else {
            traceLog("didShowPageContainer")
            RouterBridge.onAppear(this)
            state = 2
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onAppear() {
        // The guard stops a hidden fragment from being reported as shown when its host resumes.
        if (fragment.isAdded && !fragment.isHidden) {
            traceLog("didShowPageContainer")
            RouterBridge.onAppear(this)
            state = 2
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onDisappear() {
        if (fragment.isAdded && !fragment.isHidden) {
            traceLog("didDisappearPageContainer")
            state = 3
            RouterBridge.onDisappear(this)
        }
        // This runs even for a hidden fragment, so a finishing host with removeWhenFinish still
        // marks release. A fragment with no activity skips it.
        if (fragment.activity?.isFinishing == true && fragment.removeWhenFinish) {
            traceLog("willDeallocPageContainer")
            state = 4
        }
    }

    fun notifyBackPressed() {
        traceLog("onBackPressed")
    }
}
