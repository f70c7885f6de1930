package lj

import app.datareport.ReportManager

/**
 * The cloud-game reports: plain events, button and element exposures and clicks, and page
 * exposures and clicks, sent through the app's ReportManager.
 */
object BeaconReporter {

    fun report(eventCode: String, params: Map<String, Any>) {
        ReportManager.reportSimple(eventCode, params)
    }

    fun reportButton(isExposure: Boolean, modId: String, buttonId: String, params: Map<String, String>) {
        ReportManager.reportElementEvent(isExposure, modId, buttonId, params)
    }

    fun reportExposure(eventCode: String, modId: String, elementId: String?, params: Map<String, String>) {
        ReportManager.reportEvent(eventCode, null, modId, elementId, HashMap(params))
    }

    fun reportPage(isExposure: Boolean, pageId: String, params: Map<String, String>) {
        ReportManager.reportPageEvent(if (isExposure) "ehe_page_exposure" else "ehe_page_click", HashMap(params), pageId)
    }
}
