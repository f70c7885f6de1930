/*
 * Widget provider for type 1 that passes each received broadcast to ReceiveTracker before the
 * shared handling.
 */
package com.tencent.ehe.widget.provider

import android.content.Context
import android.content.Intent
import tracking.ReceiveTracker

class WidgetGameProviderFourAnTwo : BaseWidgetProvider() {
    override val widgetType: Int
        get() {
            return 1
        }

    override fun onReceive(context: Context?, intent: Intent) {
        ReceiveTracker.track(this, context, intent)
        super.onReceive(context, intent)
    }
}
