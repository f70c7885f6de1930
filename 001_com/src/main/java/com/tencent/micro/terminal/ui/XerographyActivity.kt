package com.tencent.micro.terminal.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import monitor.ActivityEventMonitor

open class XerographyActivity : Activity() {
    open fun getName(): String = "XerographyActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ActivityEventMonitor.getInstance().onDispatchTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        ActivityEventMonitor.getInstance().onDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ActivityEventMonitor.getInstance().onConfigurationChanged(this, newConfig)
    }

    private companion object
}
