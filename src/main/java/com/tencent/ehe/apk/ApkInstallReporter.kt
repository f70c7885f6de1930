/*
 * Sends install events named "ehe_install" and keeps one pending record between start and outcome.
 * reportInstallStart saves the record and reports the begin event. The install then resolves
 * through reportInstallOnPackageAdded when a package is added, or through
 * reportPendingInstallOnLaunch at a later launch if the package is found installed; either path
 * reports success and clears the record. reportPreCheckError reports a failure and also clears it.
 * Cancel reports never touch the record.
 */
package com.tencent.ehe.apk

import com.tencent.ehe.utils.AALogUtil
import app.datareport.ReportManager
import installed.InstalledPackageManager

object ApkInstallReporter {
    private val recorder = ApkInstallReportRecorder()

    /**
     * The record is cleared only if the package is installed; otherwise it stays for the next
     * launch or package-added event.
     */
    fun reportPendingInstallOnLaunch() {
        val record = recorder.loadRecord()
        if (record != null) {
            if (record.apkInfo != null) {
                if (InstalledPackageManager.getInstance().isInstalled(record.apkInfo?.packageName)) {
                    reportInstallSuccess(
                        record.apkInfo!!,
                        record.downloadId,
                        ApkInstallReportSource.EHE_INSTALL_REPORT_SOURCE_LAUNCH)
                    recorder.clearRecord()
                }
            }
        }
    }

    fun reportInstallOnPackageAdded(packageName: String) {
        val record = recorder.loadRecord()
        if (record != null) {
            val now = System.currentTimeMillis()
            // A newly added package other than the pending one leaves the record in place.
            if (record.apkInfo != null && packageName == record.apkInfo?.packageName) {
                // 3 * 60 * 1000 = 180000 ms: a success within three minutes of the record's
                // creation is reported as NOTIFY, and a later one as NOTIFY_DELAY.
                if (now - record.timeStamp < 3 * 60 * 1000) {
                    reportInstallSuccess(
                        record.apkInfo!!,
                        record.downloadId,
                        ApkInstallReportSource.EHE_INSTALL_REPORT_SOURCE_NOTIFY)
                } else {
                    reportInstallSuccess(
                        record.apkInfo!!,
                        record.downloadId,
                        ApkInstallReportSource.EHE_INSTALL_REPORT_SOURCE_NOTIFY_DELAY)
                }
                recorder.clearRecord()
            }
        }
    }

    fun reportPreCheckError(apkInfo: ApkInfo, errorCode: Int) {
        val record = recorder.loadRecord()
        // Without a pending record nothing is reported. The download id comes from the record,
        // while the package fields come from the argument, which may describe a different APK.
        if (record != null) {
            val params = hashMapOf<String, String>()
            params.putAll(buildBaseParams(apkInfo))
            params["ehe_install_download_id"] = record.downloadId
            params["ehe_install_result"] = ApkInstallReportResult.EHE_INSTALL_FAILED.type.toString()
            params["ehe_install_error_code"] = errorCode.toString()
            AALogUtil.i("ApkInstallReport", "reportInstallPreCheckError: $params")
            ReportManager.reportSimple("ehe_install", params)
            recorder.clearRecord()
        }
    }

    fun reportInstallStart(apkInfo: ApkInfo, downloadId: String, source: ApkInstallSource) {
        val record = ApkInstallReportRecord()
        record.apkInfo = apkInfo
        record.downloadId = downloadId
        // Saving before reporting overwrites any earlier pending record, so only the latest
        // started install can later be reported as a success.
        recorder.saveRecord(record)
        val params = hashMapOf<String, String>()
        params.putAll(buildBaseParams(apkInfo))
        params["ehe_install_download_id"] = downloadId
        params["ehe_install_result"] = ApkInstallReportResult.EHE_INSTALL_BEGIN.type.toString()
        params["ehe_install_install_source"] = source.type.toString()
        AALogUtil.i("ApkInstallReport", "reportInstallStart: $params")
        ReportManager.reportSimple("ehe_install", params)
    }

    fun reportInstallCancel(
        apkInfo: ApkInfo,
        downloadId: String,
        reason: ApkInstallCancelReason
    ) {
        val params = hashMapOf<String, String>()
        params.putAll(buildBaseParams(apkInfo))
        params["ehe_install_download_id"] = downloadId
        params["ehe_install_result"] = ApkInstallReportResult.EHE_INSTALL_CANCEL.type.toString()
        params["ehe_install_cancel_reason"] = reason.type.toString()
        AALogUtil.i("ApkInstallReport", "reportInstallStart: $params")
        ReportManager.reportSimple("ehe_install", params)
    }
    
    private fun reportInstallSuccess(apkInfo: ApkInfo, downloadId: String, source: ApkInstallReportSource) {
        val params = hashMapOf<String, String>()
        params.putAll(buildBaseParams(apkInfo))
        params["ehe_install_download_id"] = downloadId
        params["ehe_install_result"] = ApkInstallReportResult.EHE_INSTALL_SUCCESS.type.toString()
        params["ehe_install_report_source"] = source.type.toString()
        AALogUtil.i("ApkInstallReport", "reportInstallSuccess: $params")
        ReportManager.reportSimple("ehe_install", params)
    }

    /**
     * Common fields for every event; version and icon are not included.
     */
    private fun buildBaseParams(apkInfo: ApkInfo): Map<String, String> {
        val params = hashMapOf<String, String>()
        params["ehe_install_package"] = apkInfo.packageName
        params["ehe_install_entrance_id"] = apkInfo.entranceId
        params["ehe_install_url"] = apkInfo.url
        params["ehe_install_app_name"] = apkInfo.appName
        params["ehe_install_file_size"] = apkInfo.fileSize.toString()
        return params
    }
}
