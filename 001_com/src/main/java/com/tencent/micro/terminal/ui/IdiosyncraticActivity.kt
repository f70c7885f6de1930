package com.tencent.micro.terminal.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import keepalive.UserInteractionMonitor
import monitor.ActivityEventMonitor

class IdiosyncraticActivity : XerographyActivity() {
    override fun getName(): String = "IdiosyncraticActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onUserInteraction() {
        UserInteractionMonitor.onUserInteraction()
        super.onUserInteraction()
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
}
