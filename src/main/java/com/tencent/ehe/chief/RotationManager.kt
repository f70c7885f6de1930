package com.tencent.ehe.chief

import android.content.pm.ActivityInfo
import app.lifecycle3.ActivityMonitor

/**
 * Whether a playing video may turn the screen: when enabled the shown activity follows the sensor,
 * otherwise it stays in portrait.
 */
class RotationManager private constructor() {
    fun setVideoAutoRotateEnabled(enabled: Boolean) {
        ActivityMonitor.getResumedActivity()?.requestedOrientation =
            if (enabled) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        private val instance = RotationManager()

        @JvmStatic
        fun getInstance(): RotationManager = instance
    }
}
