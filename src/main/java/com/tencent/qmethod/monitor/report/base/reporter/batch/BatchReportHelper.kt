/*
 * Sends a list of report records through a Reporter one at a time, 500 ms apart on a handler bound
 * to the report looper, then runs an optional callback once the queue is empty.
 */
package com.tencent.qmethod.monitor.report.base.reporter.batch

import android.os.Handler
import com.tencent.qmethod.monitor.base.thread.ThreadManager
import com.tencent.qmethod.monitor.report.base.reporter.data.ReportData
import java.util.ArrayDeque
import report.DefaultReporter
import report.Reporter

/**
 * Describe : 批量上报帮助类
 */
class BatchReportHelper(
    private val reporter: Reporter = DefaultReporter
) {

    private val pendingReportList by lazy {
        ArrayDeque<ReportData>()
    }

    private val handler by lazy {
        Handler(ThreadManager.getReportLooper())
    }

    /**
     * 开始进行批量上报
     */
    fun startBatchReport(list: List<ReportData>?, onComplete: (() -> Unit)? = null) {
        if (list == null) {
            return
        }
        // The records are copied into the queue, so later changes to the caller's list do not
        // affect the batch.
        pendingReportList.clear()
        pendingReportList.addAll(list)
        if (!pendingReportList.isEmpty()) {
            sendNextBatch(onComplete)
        }
    }

    private fun sendNextBatch(onComplete: (() -> Unit)?) {
        // An empty queue ends the chain. For example, with three records the first is reported at
        // once, the second at 500 ms, the third at 1000 ms, and onComplete runs at 1500 ms.
        val reportData = pendingReportList.poll()
        if (reportData != null) {
            reporter.report(reportData, null)
            handler.postDelayed({
                sendNextBatch(onComplete)
            }, 500)
        } else {
            onComplete?.invoke()
        }
    }

}
