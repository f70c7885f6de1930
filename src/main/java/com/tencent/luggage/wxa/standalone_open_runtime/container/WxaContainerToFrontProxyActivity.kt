/*
 * Hop activity launched by the OpenSdkInvokeEvent listener in WxaContainerActivity0. It finishes
 * as soon as onCreate runs and cancels its exit transition, so it shows nothing. Its touch,
 * configuration and interaction hooks match the container activities.
 */
package com.tencent.luggage.wxa.standalone_open_runtime.container

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import com.tencent.luggage.wxa.base.BaseActivity

import helpers.CloudGameActivityHelper
import tracer.ClickTracer

class WxaContainerToFrontProxyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
        // Zero animations after finish remove the exit transition, matching the NO_ANIMATION flag
        // used at launch.
        overridePendingTransition(0, 0)
    }

    /**
     * Traced before dispatch with a false result and after with the real one.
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
