/*
 * Activity built on XerographyActivity: it finishes as soon as it is created. It reports user
 * interaction to CloudGameActivityHelper and traces touch events and configuration changes through
 * ClickTracer.
 */
package com.tencent.micro.terminal.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import helpers.CloudGameActivityHelper
import tracer.ClickTracer

class GabardineActivity : XerographyActivity() {
    override fun getName(): String = "GabardineActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The inherited onCreate calls finish(), so the activity closes here.
        super.onCreate(savedInstanceState)
    }

    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ClickTracer.getInstance().traceTouchEvent(this, ev, false, true)
        // Super also traces before and after its own dispatch. The handled result it returns is
        // passed to the trace call below.
        val ret = super.dispatchTouchEvent(ev)
        ClickTracer.getInstance().traceTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClickTracer.getInstance().traceConfigurationChanged(this, newConfig)
    }
}
