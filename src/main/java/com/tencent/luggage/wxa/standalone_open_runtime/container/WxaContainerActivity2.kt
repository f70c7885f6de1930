/*
 * Adds no behaviour of its own to WxaContainerActivity0. Each override repeats the base's tracing
 * or helper call and then calls super, which makes the same call again.
 */
package com.tencent.luggage.wxa.standalone_open_runtime.container

import android.content.res.Configuration
import android.view.MotionEvent

import helpers.CloudGameActivityHelper
import tracer.ClickTracer

class WxaContainerActivity2 : WxaContainerActivity0() {
    /**
     * The outer pair wraps the base pair, so one touch is traced twice before dispatch and twice
     * after.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ClickTracer.getInstance().traceTouchEvent(this, ev, false, true)
        return super.dispatchTouchEvent(ev).also {
            ClickTracer.getInstance().traceTouchEvent(this, ev, it, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClickTracer.getInstance().traceConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }
}
