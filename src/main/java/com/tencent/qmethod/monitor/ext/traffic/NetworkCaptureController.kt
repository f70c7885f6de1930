/*
 * Registers itself once as NetworkCaptureHelper's capture switch. It then answers whether traffic
 * should be captured, which needs an earlier init call plus a positive sample from
 * NetworkCaptureSample.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.monitor.base.util.TraceUtil
import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

object NetworkCaptureController : NetworkCaptureHelper.CaptureSwitch {

    private var initialized = false

    private var enabled = false

    private var active = true

    private var ready = true

    fun init() {
        // Once this flag is set, repeat calls do nothing.
        if (!initialized) {
            TraceUtil.beginTrace("NetworkCapture_INIT")
            NetworkCaptureHelper.setCaptureSwitch(this)
            TraceUtil.endTrace("NetworkCapture_INIT")
            initialized = true
        }
    }

    override fun shouldCapture(): Boolean = initialized && NetworkCaptureSample.isSampled()

    fun isEnabled(): Boolean = enabled

}
