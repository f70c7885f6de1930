/*
 * Tracks one TRouterActivity as a PageRecord and reports its lifecycle to RouterBridge as an
 * AndroidX lifecycle observer. Once registered, ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY
 * become created, appear, disappear and destroyed callbacks, each traced. The state field holds
 * the last phase, so the dealloc trace is logged at most once.
 */
package com.tencent.trouter.container.record

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.container.TRouterActivity
import pages.PageRecord
import pages.RouterBridge
import w10.IntentParser

class ActivityRecord(private val activity: TRouterActivity) : PageRecord(), LifecycleObserver {

    companion object

    // 1 = created, 2 = shown, 3 = hidden, 4 = released
    private var state = 0

    init {
        // url and params come from the activity at construction, and updateIntent can later
        // replace params.
        url = activity.url
        params = activity.params
    }

    override val routerChannel: RouterChannel
        get() = activity.routerChannel

    override val hostActivity: Activity
        get() = activity

    fun getActivity(): TRouterActivity {
        return activity
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private fun didInitPageContainer() {
        traceLog("didInitPageContainer")
        RouterBridge.onCreated(this)
        onContainerCreated()
        state = 1
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private fun onAppear() {
        traceLog("didShowPageContainer")
        RouterBridge.onAppear(this)
        state = 2
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        RouterBridge.onDestroyed(this)
        // If a finishing pause already set state to 4, the dealloc trace is skipped here, but
        // RouterBridge.onDestroyed still runs.
        if (state < 4) {
            traceLog("willDeallocPageContainer")
            state = 4
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private fun onDisappear() {
        traceLog("didDisappearPageContainer")
        state = 3
        // Release is marked at pause only when the activity is finishing and removeWhenFinish is
        // set. Otherwise it is traced at ON_DESTROY.
        if (activity.isFinishing && activity.removeWhenFinish) {
            traceLog("willDeallocPageContainer")
            state = 4
        }
        RouterBridge.onDisappear(this)
    }

    fun notifyBackPressed() {
        traceLog("onBackPressed")
    }

    fun updateIntent(intent: Intent) {
        // Params parsed from the new intent are traced under the creation event name.
        params = IntentParser.parseParams(intent)
        traceLog("didInitPageContainer", params)
    }

    fun dispatchResult(requestCode: Int, resultCode: Int, result: Map<String, Any?>) {
        RouterBridge.onResult(this, requestCode, resultCode, result)
    }
}
