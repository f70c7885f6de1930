/*
 * Writes one report record into the report database as a row tagged with the configured app id,
 * app version and user id, storing the parameters as a string along with the time the run started.
 */
package com.tencent.qmethod.monitor.report.base.reporter.batch

import com.tencent.qmethod.monitor.base.util.AppInfo
import com.tencent.qmethod.monitor.report.base.reporter.data.ReportData
import core.ReportRuntime
import table.ReportDataTable

/**
 * Describe : 存储调用信息到数据库中
 */
class StoreRecordDataRunnable(
    private val reportData: ReportData
) : Runnable {

    override fun run() {
        val timeStamp = System.currentTimeMillis()
        // Without a database, the record is dropped and no insert happens.
        val database = ReportRuntime.database ?: return
        val dbHandler = database.getDbHandler()
        dbHandler?.insert(
            ReportDataTable(
                ReportRuntime.config.appId,
                AppInfo.getAppVersion(AppInfo.getContext()),
                ReportRuntime.config.userId,
                reportData.type,
                reportData.params.toString(),
                reportData.isRealTime,
                timeStamp
            )
        ) { 0 }
    }
}
