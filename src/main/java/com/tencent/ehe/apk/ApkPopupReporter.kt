/*
 * Reports analytics for download pop-ups that share one element id, with game name, entrance id
 * and pop type as parameters. The pop type string separates the cancel-download, no-space and
 * no-wifi variants.
 */
package com.tencent.ehe.apk

import app.datareport.ReportManager

object ApkPopupReporter {
    private const val cancelDownloadPop: String = "cancel_download_pop"
    private const val cancelDownloadButton: String = "canceldownload_button"
    private const val continueDownloadButton: String = "continuedownload_button"
    private const val popTypeKey: String = "pop_type"
    private const val gameNameKey: String = "game_name"
    private const val appIdKey: String = "appid"
    /**
     * These values are returned by the getters below and passed back in as popType.
     */
    private val cancelDownloadPopType: String = "1"
    private val noSpacePopType: String = "2"
    private val noWifiPopType: String = "3"

    fun getCancelDownloadPopType() = cancelDownloadPopType

    fun getNoSpacePopType() = noSpacePopType

    fun getNoWifiPopType() = noWifiPopType

    /**
     * Reports the show event plus both buttons with isRepeat false, so both element events go out
     * with true as their first argument.
     */
    fun reportPopup(apkInfo: ApkInfo, popType: String) {
        reportPopupShow(apkInfo, popType)
        reportCancelClick(apkInfo, false, popType)
        reportContinueClick(apkInfo, false, popType)
    }

    fun reportContinueClick(
        apkInfo: ApkInfo,
        isRepeat: Boolean,
        popType: String
    ) {
        val params = mapOf(
            gameNameKey to apkInfo.appName,
            appIdKey to apkInfo.entranceId,
            popTypeKey to popType,
        )
        // The first argument is the negation of isRepeat, so passing isRepeat true sends false.
        ReportManager.reportElementEvent(!isRepeat, cancelDownloadPop, continueDownloadButton, params)
    }

    fun reportPopupShow(apkInfo: ApkInfo, popType: String) {
        val params = mapOf(
            gameNameKey to apkInfo.appName,
            appIdKey to apkInfo.entranceId,
            popTypeKey to popType,
        )
        // Always passes true as the first argument, unlike the element events.
        ReportManager.reportModelEvent(true, cancelDownloadPop, params)
    }

    fun reportCancelClick(
        apkInfo: ApkInfo,
        isRepeat: Boolean,
        popType: String
    ) {
        val params = mapOf(
            gameNameKey to apkInfo.appName,
            appIdKey to apkInfo.entranceId,
            popTypeKey to popType,
        )
        ReportManager.reportElementEvent(!isRepeat, cancelDownloadPop, cancelDownloadButton, params)
    }
}
