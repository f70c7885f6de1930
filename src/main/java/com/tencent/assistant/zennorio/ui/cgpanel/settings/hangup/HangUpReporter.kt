/*
 * Sends click reports for buttons in the cloud hang-up settings tab. Each function builds a fresh
 * map of button, tab and choice parameters, creates a ReportEvent with 10233 and "02", attaches
 * the map, and passes the event to the shared ReportManager instance.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.hangup

import android.content.Context
import reportcore.ReportEvent
import report.ReportManager
import res.StringRes

object HangUpReporter {

    /**
     * 上报云挂机设置按钮点击（250）
     */
    fun reportHangUpClickPrimary(
        context: Context,
        buttonTitle: String,
        isChosen: Boolean,
        duration: Int
    ) {
        val params = HashMap<String, Any>()
        params["report_element"] = "button"
        // Both labels are read from string resources through the given context, so the sent text
        // follows that context's locale.
        params["entrance_name"] = context.getString(StringRes.setting)
        params["tab_name"] = context.getString(StringRes.cloud_hang_up_title)
        params["uni_button_title"] = buttonTitle
        // Chosen state is sent as 1 or 0, while the duration is sent as a string, e.g. 30 becomes
        // "30".
        params["uni_hang_up_state_chosen"] = if (isChosen) 1 else 0
        params["uni_hang_up_duration_chosen"] = duration.toString()

        val reportEvent = ReportEvent.create(250, 10233, "02")
        // The parameters are added only after the event exists, then the finished event is handed
        // to the ReportManager singleton.
        reportEvent.addParams(params)
        ReportManager.getInstance().report(reportEvent)
    }

    /**
     * 上报云挂机设置按钮点击（100）
     */
    fun reportHangUpClickSecondary(
        context: Context,
        buttonTitle: String,
        isChosen: Boolean,
        duration: Int
    ) {
        // A new map is built on every call, so neither function shares state with the other.
        val params = HashMap<String, Any>()
        params["report_element"] = "button"
        params["entrance_name"] = context.getString(StringRes.setting)
        params["tab_name"] = context.getString(StringRes.cloud_hang_up_title)
        params["uni_button_title"] = buttonTitle
        params["uni_hang_up_state_chosen"] = if (isChosen) 1 else 0
        params["uni_hang_up_duration_chosen"] = duration.toString()

        // The parameters match the primary report. Only the first argument to ReportEvent.create
        // differs: 100 instead of 250.
        val reportEvent = ReportEvent.create(100, 10233, "02")
        reportEvent.addParams(params)
        ReportManager.getInstance().report(reportEvent)
    }
}
