/*
 * Maps the app's report calls onto ReportManager. Page events go through reportPageEvent, element
 * events go through reportEvent with no module id, and each mini-game helper passes its own fixed
 * event code with no page id.
 */
package report

import app.datareport.ReportManager

/**
 * The app's named reports, sent through ReportManager.
 */
object EventReporter {

    @JvmOverloads
    fun reportEvent(eventCode: String, params: HashMap<String, String>?, pageId: String? = null) {
        ReportManager.reportPageEvent(eventCode, params, pageId)
    }

    fun reportPage(isExposure: Boolean, pageId: String, params: HashMap<String, String>?) {
        // Exposure and click share one path and differ only in the event code; for example, true
        // sends ehe_page_exposure.
        ReportManager.reportPageEvent(if (isExposure) "ehe_page_exposure" else "ehe_page_click", params, pageId)
    }

    fun reportElement(isExposure: Boolean, pageId: String, elementId: String, params: HashMap<String, String>?) {
        ReportManager.reportEvent(
            if (isExposure) "ehe_ele_exposure" else "ehe_eleclick_action", pageId, null, elementId, params
        )
    }

    fun reportStartGame(params: HashMap<String, String>) = reportEvent("ehe_minigame_start", params, null)

    fun reportStartPlay(params: HashMap<String, String>) = reportEvent("ehe_minigame_play_start", params, null)

    fun reportPause(params: HashMap<String, String>) = reportEvent("ehe_minigame_play_pause", params, null)

    fun reportContinuePlay(params: HashMap<String, String>) = reportEvent("ehe_minigame_play_continue", params, null)

    fun reportEndPlay(params: HashMap<String, String>) = reportEvent("ehe_minigame_play_end", params, null)
}
