package com.tencent.ehe.activity

import androidx.appcompat.app.AppCompatActivity
import monitor.UserInteractionMonitor

/**
 * Counts each key, touch or trackball event delivered here as user interaction.
 */
class StandActivity : AppCompatActivity() {
    override fun onUserInteraction() {
        UserInteractionMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}
