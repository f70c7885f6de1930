/*
 * Activity launched from a widget: it reads the widget type and request id from the intent and
 * finishes at once if either is missing. Otherwise it hands the intent to WidgetJumpManager and
 * makes sure the request is bound to a widget in WidgetDataStore. It never shows UI and finishes
 * on every path through onCreate.
 */
package com.tencent.ehe.widget.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.widget.WidgetDataStore
import binddata.BindData
import helpers.CloudGameActivityHelper
import widget.jump.WidgetJumpManager
import widgetbase.WidgetSolution

class AppWidgetHandleActivity : android.app.Activity() {

    /**
     * Routes the intent and closes this activity; finish only schedules teardown, so the caller
     * keeps running after this returns.
     */
    private fun dispatchIntent(intent: Intent) {
        WidgetJumpManager.handleIntent(this, intent)
        finish()
    }

    private fun handleWidgetRequest(widgetType: Int, widgetReqId: String) {
        // No widget is bound to this request yet: store empty data and bind it to the widget id from the intent.
        if (WidgetDataStore.findWidgetId(widgetType, widgetReqId) == 0) {
            WidgetDataStore.queueWidgetData(widgetType, widgetReqId, BindData(""))
            WidgetDataStore.popQueuedWidget(WidgetSolution.getWidgetId(intent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AALogUtil.trace("ehe_widget_handle", "handle on create")
        if (intent == null) {
            AALogUtil.error("ehe_widget_handle", "parse intent is null")
            finish()
            return
        }
        val widgetType = WidgetSolution.getWidgetType(intent)
        val widgetReqId = WidgetSolution.getWidgetReqId(intent)
        // Type 0 counts as missing, so a request lacking either value ends here without any jump.
        if (widgetType == 0 || TextUtils.isEmpty(widgetReqId)) {
            AALogUtil.error("ehe_widget_handle", "widgetType or widgetReqId is null")
            finish()
        } else {
            // The jump is dispatched first; handleWidgetRequest still runs afterwards because
            // finish does not end onCreate.
            dispatchIntent(intent)
            handleWidgetRequest(widgetType, widgetReqId)
        }
    }

    /**
     * Notifies the cloud game helper before the default handling.
     */
    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

    companion object
}
