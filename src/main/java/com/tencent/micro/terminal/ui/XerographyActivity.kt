/*
 * Base activity that finishes itself in onCreate and traces every touch event and configuration
 * change through ClickTracer. Subclasses supply their own name through getName.
 */
package com.tencent.micro.terminal.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import tracer.ClickTracer

open class XerographyActivity : Activity() {
    open fun getName(): String = "XerographyActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This closes the activity right after creation, for this class and for every subclass
        // that calls super.onCreate.
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ClickTracer.getInstance().traceTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        ClickTracer.getInstance().traceTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClickTracer.getInstance().traceConfigurationChanged(this, newConfig)
    }

    private companion object
}
