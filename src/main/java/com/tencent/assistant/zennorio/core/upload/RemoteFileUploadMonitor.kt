/*
 * Tracks pending uploads keyed by trace id and runs a background timer that checks them every 30
 * seconds. Each check skips tasks not in a monitored state, reports TIMEOUT to the listener for
 * tasks with no update for over two minutes, and batches tasks idle for 30 seconds or more into
 * one UploadStatusRequest. That request is sent as JSON over the engine connection. Progress and
 * status callbacks refresh a task's timestamp, so only stalled tasks are queried. Errors, explicit
 * removal and server reconciliation drop entries, while stopMonitor and engine disconnect cancel
 * the timer and clear the map under the same lock.
 */
package com.tencent.assistant.zennorio.core.upload

import com.google.gson.Gson
import com.tencent.assistant.zennorio.api.bean.RemoteApkDownloadResultCode
import com.tencent.assistant.zennorio.api.bean.RemoteDownloadFileType
import com.tencent.assistant.zennorio.api.bean.RemoteUploadFileData
import com.tencent.assistant.zennorio.api.connection.CGConnection
import com.tencent.assistant.zennorio.api.connection.CGConnectionSendDataType
import com.tencent.assistant.cloudgame.api.engine.ICGEngine
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.zennorio.core.phone.UploadStatusItem
import com.tencent.assistant.zennorio.core.phone.UploadStatusRequest
import na.ZennoRioLogUtil
import t8.AppContext
import u8.UploadMonitor
import u8.UploadTask
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

class RemoteFileUploadMonitor : UploadMonitor {

    /**
     * Created on the first timer tick that has something to send.
     */
    private val gson by lazy { Gson() }

    // key 为 traceId
    private val pendingTasks = ConcurrentHashMap<String, UploadTask>()

    // 播放结束时，需要清理定时任务
    private val engineListener = EngineReleaseListener()

    // 定时监控检查
    private var timer: Timer? = null

    // 监听
    private var uploadListener: UploadStatusListener? = null

    init {
        // Registers the listener on each engine that AppContext reports, so a disconnect stops
        // monitoring for that engine.
        AppContext.getInstance().addEngineCallback { engine -> engine.setConnectionCallback(engineListener) }
    }

    fun addMonitorTask(task: UploadTask) {
        ZennoRioLogUtil.i(
            TAG,
            "addMonitorTaskAndStartMonitor ${task.data.sourceFileName}"
        )
        synchronized(this) {
            // Stamping at add time means the first status query comes at least 30 seconds later.
            task.data.monitorTimeStamp = System.currentTimeMillis()
            pendingTasks[task.data.traceId] = task

            // Only one timer exists at a time. A cancelled java.util.Timer cannot be reused, so
            // after stopMonitor or a disconnect the next add builds a fresh one.
            if (timer == null) {
                val newTimer = Timer()
                // First run after 30 seconds, then every 30 seconds.
                newTimer.schedule(createMonitorTask(), 30_000, 30_000)
                timer = newTimer
            }
        }
    }

    /**
     * 停止定时器并清空任务
     */
    fun stopMonitor() {
        ZennoRioLogUtil.i(TAG, "stopMonitor")
        synchronized(this) {
            timer?.cancel()
            timer = null
            pendingTasks.clear()
        }
    }

    /**
     * Runs on the Timer's own background thread, not on the caller's thread.
     */
    private fun createMonitorTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                ZennoRioLogUtil.i(TAG, "monitor checking")
                val needQueryTasks = mutableListOf<UploadTask>()
                val iterator = pendingTasks.iterator()
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    if (!shouldMonitor(task.value.data)) {
                        ZennoRioLogUtil.d(
                            TAG,
                            "isNotNeedMonitor ${task.value.data}"
                        )
                        // todo 此处是否需要移除队列，带思考
                        continue
                    }
                    val current = System.currentTimeMillis()
                    // Example: stamped at 0 s with no updates. At the 30 s tick, 30000 ≥ 30000, so
                    // it is queried. At the 150 s tick, 150000 > 120000, so TIMEOUT is reported.
                    // Exactly 120000 still falls into the query branch.
                    val compareTime = current - task.value.data.monitorTimeStamp
                    if (compareTime > 60 * 2 * 1000) {
                        // 超时
                        uploadListener?.onDownloadResult(
                            task.value.data.traceId,
                            RemoteApkDownloadResultCode.TIMEOUT
                        )
                        ZennoRioLogUtil.i(
                            TAG,
                            "monitor check finish ${task.value.data.sourceFileName} timeout"
                        )
                    } else if (compareTime >= 30_000) {
                        // 超过 30秒，则需要查询
                        needQueryTasks.add(task.value)
                        ZennoRioLogUtil.i(
                            TAG,
                            "monitor check finish ${task.value.data.sourceFileName} query update"
                        )
                    }
                }

                val uploadList = mutableListOf<UploadStatusItem>()
                needQueryTasks.forEach { task ->
                    uploadList.add(UploadStatusItem(task.data.traceId, task.data.sourceFileName))
                }
                // When nothing is stale, no request is sent.
                if (uploadList.isEmpty()) {
                    return
                }
                val request = UploadStatusRequest(
                    uploadList = uploadList
                )

                val event = gson.toJson(request)
                ZennoRioLogUtil.w(
                    TAG,
                    "send out of update upload timer task to server event=$event"
                )

                // If there is no engine, connection or sender, the safe calls drop the request
                // without error.
                AppContext.getInstance()?.engine?.connection?.sender?.send(
                    CGConnectionSendDataType.YYB_AGENT,
                    event
                )
            }
        }
    }

    /**
     * Any progress resets the idle clock, so the task is neither queried nor timed out for another
     * 30 seconds.
     */
    override fun onProgressUpdate(traceId: String, progress: Float) {
        val data = pendingTasks[traceId]?.data
        // 进度更新，则认为之前的状态都不用监控了
        data?.monitorTimeStamp = System.currentTimeMillis()
    }

    override fun onUploadError(traceId: String, error: CGError) {
        synchronized(this) {
            pendingTasks.remove(traceId)
        }
    }

    override fun onStatusUpdate(traceId: String, progress: Float) {
        val data = pendingTasks[traceId]?.data
        // 状态更新，则认为之前的状态都不用监控了
        data?.monitorTimeStamp = System.currentTimeMillis()
    }

    /**
     * Keeps only local tasks whose trace id appears in the server list and never adds server-only
     * ones. Example: local {a, b} and server {b, c} leaves {b}.
     */
    override fun retainUploadTasks(uploadList: List<RemoteUploadFileData>) {
        synchronized(this) {
            val serverTasks = uploadList.map { it.traceId }
            val clientTasks = pendingTasks.map { it.key }
            // 过滤出本地有的任务，但是 uploadList 中没有的任务
            val needRemove = clientTasks subtract serverTasks.toSet()
            for (key in needRemove) {
                pendingTasks.remove(key)
            }
        }
    }

    override fun removeTask(traceId: String) {
        synchronized(this) {
            pendingTasks.remove(traceId)
        }
    }

    /**
     * A zero timestamp excludes the task. Otherwise it is watched while downloading or installing,
     * or after download completes for APK files, as long as isComplete is false.
     */
    private fun shouldMonitor(data: RemoteUploadFileData): Boolean {
        return data.monitorTimeStamp != 0L &&
                (data.remoteApkDownloadResultCode == RemoteApkDownloadResultCode.DOWNLOADING ||
                        data.remoteApkDownloadResultCode == RemoteApkDownloadResultCode.INSTALLING ||
                        (data.remoteApkDownloadResultCode == RemoteApkDownloadResultCode.DOWNLOAD_COMPLETE && data.fileType == RemoteDownloadFileType.APK)) &&
                data.isComplete == false
    }

    /**
     * Until a listener is set, timeouts are only logged.
     */
    fun setUploadListener(listener: UploadStatusListener) {
        uploadListener = listener
    }

    private inner class EngineReleaseListener : ICGEngine.ConnectionCallback {

        override fun onDisconnected() {
            ZennoRioLogUtil.i(TAG, "onReleasePlay")
            // Locks the outer monitor, which is the same lock the other methods use; a bare this
            // here would be the inner listener.
            synchronized(this@RemoteFileUploadMonitor) {
                timer?.cancel()
                timer = null
                pendingTasks.clear()
            }
        }

        override fun onConnected(connection: CGConnection?) {
        }
    }

    companion object {
        private const val TAG = "RemoteFileUploadMonitor"
    }
}
