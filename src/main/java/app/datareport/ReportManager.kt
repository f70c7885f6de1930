/*
 * Turns app events into reports. Every method takes a builder from newBuilder(), sets an event
 * code and whichever page, module, element, params and duration the event needs, then calls
 * build() and report(). Many helpers read the page id from PageTracker.currentPage at call time,
 * while reportPageExposureWithId writes it, so calling that first changes the page attached to
 * later events. Public isExposure flags choose between the private click and exposure helpers.
 */
package app.datareport

import android.os.SystemClock
import app.tracking.PageTracker

object ReportManager {

    private fun reportModClick(modId: String?, eventParams: Map<String, String>?) {
        newBuilder()
            .setEventCode("ehe_modclick_action")
            .setPageId(PageTracker.currentPage)
            .setModId(modId)
            .addParams(eventParams)
            .build()
            .report()
    }
    private fun reportElementClick(
        modId: String?,
        elementId: String?,
        eventParams: Map<String, String>?
    ) {
        newBuilder()
            .setEventCode("ehe_eleclick_action")
            .setPageId(PageTracker.currentPage)
            .setModId(modId)
            .setElementId(elementId)
            .addParams(eventParams)
            .build()
            .report()
    }

    private fun reportModelExposure(modId: String?, eventParams: Map<String, String>?) {
        newBuilder()
            .setEventCode("ehe_model_exposure")
            .setPageId(PageTracker.currentPage)
            .setModId(modId)
            .addParams(eventParams)
            .build().report()
    }

    private fun reportElementExposure(
        modId: String?,
        elementId: String?,
        eventParams: Map<String, String>?
    ) {
        newBuilder()
            .setEventCode("ehe_ele_exposure")
            .setPageId(PageTracker.currentPage)
            .setModId(modId)
            .setElementId(elementId)
            .addParams(eventParams)
            .build().report()
    }

    /**
     * All fields come from the caller and PageTracker is not consulted, so a null pageId stays
     * null.
     */
    fun reportEvent(
        eventCode: String?,
        pageId: String?,
        modId: String?,
        eleId: String?,
        eventParams: HashMap<String, String>?
    ) {
        newBuilder()
            .setEventCode(eventCode)
            .setPageId(pageId)
            .setModId(modId)
            .setElementId(eleId)
            .addParams(eventParams)
            .build().report()
    }


    /**
     * Works like reportEvent, but takes the page id from PageTracker.currentPage as it stands when
     * called.
     */
    fun reportEventWithParams(
        eventCode: String?,
        modId: String?,
        elementId: String?,
        eventParams: Map<String, String>?
    ) {
        newBuilder()
            .setEventCode(eventCode)
            .setPageId(PageTracker.currentPage)
            .setModId(modId)
            .setElementId(elementId)
            .addParams(eventParams)
            .build().report()
    }

    /**
     * Sets only the event code and params, leaving page, module and element unset; param values
     * may be any type, not just strings.
     */
    fun reportSimple(eventCode: String?, eventParams: Map<String, Any>?) {
        newBuilder()
            .setEventCode(eventCode)
            .addParams(eventParams)
            .build().report()
    }

    fun reportElementEvent(
        isExposure: Boolean,
        modId: String?,
        elementId: String?,
        eventParams: Map<String, String>?
    ) {
        // True sends ehe_ele_exposure and false sends ehe_eleclick_action, both with the current
        // page.
        if (isExposure) {
            reportElementExposure(modId, elementId, eventParams)
        } else {
            reportElementClick(modId, elementId, eventParams)
        }
    }

    /**
     * Note the argument order: params come before the page id.
     */
    fun reportPageEvent(eventCode: String?, eventParams: HashMap<String, String>?, pageId: String?) {
        ReportManager.newBuilder()
            .setEventCode(eventCode)
            .setPageId(pageId)
            .addParams(eventParams)
            .build()
            .report()
    }

    fun reportFloaterPermission(
        modId: String?,
        elementId: String?,
        eventParams: HashMap<String, String>?
    ) {
        // Uses a fixed event code with the current page, unlike the caller-supplied code in
        // reportEventWithParams.
        ReportManager.newBuilder()
            .setEventCode("floater_permission_enabled")
            .setPageId(PageTracker.currentPage)
            .setModId(modId)
            .setElementId(elementId)
            .addParams(eventParams)
            .build().report()
    }

    /**
     * Duration is current uptime minus PageTracker.pauseTime, e.g. an uptime of 4500 with a
     * pauseTime of 1000 reports 3500.
     */
    fun reportCloseGame(eventParams: HashMap<String, String>?) {
        ReportManager.newBuilder()
            .setEventCode("ehe_close_game")
            .setPageId("page_loading")
            .addParams(eventParams)
            .setDuration(SystemClock.uptimeMillis() - PageTracker.pauseTime)
            .build()
            .report()
    }

    /**
     * Has the same page and shape as reportCloseGame, but the duration is measured from
     * PageTracker.startTime instead of pauseTime.
     */
    fun reportLoadGameFail(eventParams: HashMap<String, String>?) {
        ReportManager.newBuilder()
            .setEventCode("ehe_loadgame_fail")
            .setPageId("page_loading")
            .addParams(eventParams)
            .setDuration(SystemClock.uptimeMillis() - PageTracker.startTime)
            .build()
            .report()
    }

    /**
     * Unlike the close and fail events, this one attaches no duration.
     */
    fun reportEnterGame(eventParams: HashMap<String, String>?) {
        ReportManager.newBuilder()
            .setEventCode("ehe_enter_game")
            .setPageId("page_loading")
            .addParams(eventParams)
            .build().report()
    }

    fun reportModelEvent(isExposure: Boolean, modId: String?, eventParams: Map<String, String>?) {
        // True sends ehe_model_exposure and false sends ehe_modclick_action.
        if (isExposure) {
            reportModelExposure(modId, eventParams)
        } else {
            reportModClick(modId, eventParams)
        }
    }

    fun reportPageExposure(
        eventParams: HashMap<String, String>?
    ) {
        ReportManager.newBuilder()
            .setEventCode("ehe_page_exposure")
            .setPageId(PageTracker.currentPage)
            .addParams(eventParams)
            .build()
            .report()
    }

    fun reportPageExposureWithId(
        eventParams: HashMap<String, String>?,
        currentPageId: String?
    ) {
        // A null id leaves currentPage unchanged, yet the event is still sent with a null page id.
        currentPageId?.let {
            PageTracker.currentPage = it
        }
        ReportManager.newBuilder()
            .setEventCode("ehe_page_exposure")
            .setPageId(currentPageId)
            .addParams(eventParams)
            .build()
            .report()
    }

    /**
     * Duration is the stored difference resumeTime minus startTime and does not use the current
     * clock, e.g. 9000 - 2000 gives 7000.
     */
    fun reportStopExposure(
        eventParams: HashMap<String, String>?,
        currentPageId: String?,
    ) {
        ReportManager.newBuilder()
            .setEventCode("ehe_stop_exposure")
            .setPageId(currentPageId)
            .addParams(eventParams)
            .setDuration(PageTracker.resumeTime - PageTracker.startTime)
            .build().report()
    }

    /**
     * This is the single source of builders for every method here, so changing the returned
     * implementation changes all reports.
     */
    fun newBuilder(): ReportBuilder {
        return DataReporter.Builder()
    }
}
