/*
 * Tracks the requests that share one running load and fans each progress, finish and completion
 * event out to all of them. Progress is kept as a list of status/progress pairs, so a request that
 * joins late first has that history replayed on the "UpdateProgress" thread. The request list and
 * the progress records are guarded by the instance lock. Notifiers iterate a snapshot from
 * getRequests, so callbacks and reports run outside that lock. finish and complete give every
 * request the same ReportClock timestamp.
 */
package com.tencent.rdelivery.reshub.core

import androidx.annotation.GuardedBy
import com.tencent.rdelivery.reshub.report.ErrorInfo
import com.tencent.rdelivery.reshub.report.ErrorInfoFactory
import com.tencent.rdelivery.reshub.report.ReportClock
import com.tencent.rdelivery.reshub.util.ProgressCalculator
import com.tencent.rdelivery.reshub.util.ThreadUtil
import com.tencent.rdelivery.reshub.util.notifyComplete
import com.tencent.rdelivery.reshub.util.notifyFinish
import com.tencent.rdelivery.reshub.util.notifyProgress
import fy.GaldeRelEvent

/**
 * 一个"正在执行的加载任务"绑定多个"消费者"（ResLoadRequest），实现请求合并与生命周期管理。
 */
class ResLoadingTask {

    @GuardedBy("this")
    private val requests = ArrayList<ResLoadRequest>()

    @GuardedBy("this")
    private val progressRecords: ArrayList<StatusProgressRecord> = ArrayList()

    /**
     * Progress is compared with Float.compareTo, so NaN equals NaN and 0.0 differs from -0.0,
     * which matches the bit-based Float hashCode used below.
     */
    class StatusProgressRecord(val status: Int, var progress: Float) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatusProgressRecord) return false
            if (status != other.status) return false
            if (progress.compareTo(other.progress) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            return 31 * status.hashCode() + progress.hashCode()
        }

        override fun toString(): String {
            return "StatusProgressRecord(status=$status, progress=$progress)"
        }
    }

    /**
     * The request snapshot is taken on the caller's thread before posting, so only requests
     * registered at that moment get this update.
     */
    private fun callbackUserProgress(status: Int, progress: Float) {
        val requests = getRequests()
        ThreadUtil.post("UpdateProgress") {
            for (req in requests) {
                req.callback?.notifyProgress(status, progress)
            }
        }
    }

    @Synchronized
    private fun recordProgress(status: Int, progress: Float) {
        // Consecutive updates with the same status overwrite the last record. For example,
        // [(3,0.2)] plus (3,0.5) gives [(3,0.5)], and then (6,0.1) gives [(3,0.5),(6,0.1)].
        if (progressRecords.isNotEmpty() && progressRecords.last().status == status) {
            progressRecords.last().progress = progress
        } else {
            progressRecords.add(StatusProgressRecord(status, progress))
        }
    }

    @Synchronized
    fun addRequest(request: ResLoadRequest) {
        requests.add(request)
        // The record list is copied under the lock before posting the replay, so later appends are
        // not included in it.
        if (progressRecords.isNotEmpty()) {
            replayProgress(request, ArrayList(progressRecords))
        }
    }

    /**
     * A null event means failure with errorCode 1004. One ErrorInfo instance is passed to every
     * request.
     */
    fun finish(event: GaldeRelEvent?) {
        val now = ReportClock.now()
        val isSuccess = event != null
        val info = if (isSuccess) {
            ErrorInfoFactory.create()
        } else {
            ErrorInfo().apply { errorCode = 1004 }
        }
        for (req in getRequests()) {
            // 每个请求各自独立处理
            req.report(isSuccess, info, now)
            req.callback?.notifyFinish(isSuccess, event)
        }
    }

    fun complete(isSuccess: Boolean, errorInfo: ErrorInfo) {
        val now = ReportClock.now()
        for (req in getRequests()) {
            // 每个请求各自独立处理
            val (evt, console) = req.resolveEvent(isError = !isSuccess)
            // A request with no resolved event is reported as a failure even when the load
            // succeeded. The shared errorInfo is changed in place to 4002 with the console text,
            // so later requests in the loop see the change.
            if (isSuccess && evt == null) {
                errorInfo.errorCode = 4002
                errorInfo.message = console
            }
            val realSuccess = isSuccess && evt != null
            // Only requests with loadType 1 store their tag in the cache, and only on real
            // success.
            if (req.loadType == 1 && realSuccess) {
                req.cache.store(req.tag)
            }
            evt?.let {
                req.attachEvent(it)
            }
            req.report(realSuccess, errorInfo, now)
            req.callback?.notifyComplete(realSuccess, evt, errorInfo)
            if (realSuccess) {
                // realSuccess implies evt != null, so the non-null assertion holds here.
                req.eventListener.dispatch(evt!!)
            }
        }
    }

    fun onProgress(
        status: Int, currentProgress: Long, fallbackValue: Long
    ) {
        val progress = ProgressCalculator.calculate(status, currentProgress, fallbackValue)
        // The record is stored before user callbacks are posted, so a request added in between
        // still gets this value through replay.
        recordProgress(status, progress)
        callbackUserProgress(status, progress)
    }

    private fun replayProgress(req: ResLoadRequest, progressRecords: List<StatusProgressRecord>) {
        ThreadUtil.post("UpdateProgress") {
            for (record in progressRecords) {
                req.callback?.notifyProgress(record.status, record.progress)
            }
        }
    }

    @Synchronized
    fun getRequests(): List<ResLoadRequest> = ArrayList(requests)
}
