/*
 * Uploads stored report records by reposting itself on the given handler. Each run waits two hours
 * when offline, sends records cached by the previous run, or loads matching database rows into the
 * cache and schedules a quick follow-up run to send them. When a handler is null, no later run is
 * scheduled.
 */
package com.tencent.qmethod.monitor.report.base.reporter.batch

import android.os.Handler
import com.tencent.qmethod.monitor.base.util.AppInfo
import com.tencent.qmethod.monitor.network.NetworkWatcher
import com.tencent.qmethod.monitor.report.base.reporter.data.ReportData
import com.tencent.qmethod.pandoraex.core.Logger
import core.ReportRuntime
import database.ReportDatabase
import report.Reporter
import setup.MonitorSetup
import table.ReportDataTable
import table.ReportQuestionTable
import util.ProcessUtil

/**
 * 定时扫描数据库汇总上报的数据
 */
class CollectRecordDataRunnable(
    private val handler: Handler?,
    private val reporter: Reporter
) : Runnable {

    companion object {

        private const val TAG = "CollectRecordDataRunnable"
    }

    /**
     * 缓存从数据库读取出的待上报数据
     */
    private var cachedReports: ArrayList<ReportData>? = null

    private val batchReportHelper by lazy {
        BatchReportHelper(reporter)
    }

    override fun run() {
        Logger.log(TAG, "run")
        // 7200000 ms is two hours; while offline nothing is read or sent.
        if (!NetworkWatcher.isNetworkAvailable()) {
            handler?.postDelayed(this, 7200000L)
        } else if (!cachedReports.isNullOrEmpty()) {
            reportDbData(cachedReports as MutableList)
        } else {
            collectDbDataAndDeleteFile()
        }
        cleanReportQuestionData()
    }

    /**
     * 清理问题上报数据
     */
    private fun cleanReportQuestionData() {
        // The question table is cleared only from the main process, on every run including offline
        // ones.
        if (ProcessUtil.isMainProcess(MonitorSetup.getConfig().getContext())) {
            ReportDatabase.getInstance(MonitorSetup.getConfig().getContext()).getDbHandler()
                .clear(ReportQuestionTable()) {}
        }
    }

    /**
     * 从db获取数据保存到cachedReports
     */
    private fun collectDbDataAndDeleteFile() {
        val qFile = ReportDataTable(
            ReportRuntime.config.appId,
            AppInfo.getAppVersion(AppInfo.getContext()),
            ReportRuntime.config.userId
        )
        // A fresh list replaces the cache, so an empty or missing query result leaves it empty.
        cachedReports = ArrayList()
        (ReportRuntime.database?.getDbHandler()?.query(qFile) { true } as? ArrayList<ReportData>)?.let {
            cachedReports?.addAll(it)
        }
        if (!cachedReports.isNullOrEmpty()) {
            // In 500 ms, run() finds the filled cache and starts sending.
            handler?.postDelayed(this, 500)
        } else {
            handler?.postDelayed(this, 7200000L)
        }
    }

    /**
     * 上报cachedReports内的数据 完成后重调用run方法
     */
    private fun reportDbData(cachedReports: MutableList<ReportData>) {
        // Nothing is rescheduled until the batch finishes. The callback then deletes the stored
        // rows, empties the cache so the next run queries again, and waits two hours.
        batchReportHelper.startBatchReport(cachedReports) {
            // 成功后删除数据库 然后进行下一步上报
            ReportRuntime.database?.getDbHandler()?.delete(ReportDataTable.getTable(), true)
            cachedReports.clear()
            handler?.postDelayed(this, 7200000L)
        }
    }
}
