/*
 * Schedules at most one delayed deduction per instance. Once the feature toggle is on and both ids
 * are non-empty, it posts a Runnable to TaskScheduler after a configured number of seconds. That
 * Runnable passes the ids to DeductionTaskExecutor, whose callback only logs the outcome. The
 * executed flag blocks any second scheduling, even after the pending task is cancelled.
 */
package com.tencent.assistant.zennorio.endgame

import android.text.TextUtils
import scheduler.TaskScheduler
import com.tencent.assistant.zennorio.core.check.DeductionTaskExecutor
import com.tencent.assistant.cloudgame.api.errcode.CGError
import na.ZennoRioLogUtil
import t8.AppContext
import t8.FeatureToggle

internal class CGActivityPlatformExecPerformer {

    // 已调度的延时任务，用于取消
    private var pendingTask: Runnable? = null

    // 判断是否已经检查过
    private var executed = false

    private val deductionExecutor: DeductionTaskExecutor by lazy { DeductionTaskExecutor() }

    fun cancelPendingTask() {
        // Removes the posted runnable if it has not run yet; executed stays true, so this instance
        // cannot schedule again.
        pendingTask?.let { TaskScheduler.remove(it) }
    }

    fun scheduleActivityDeduction(activityIid: String?, componentIid: String?) {
        ZennoRioLogUtil.d(TAG, "deductionActivityCount activityIid=$activityIid componentIid=$componentIid")
        // 如果开关关闭 或者 activityIid 和 componentIid 为空，则不执行
        val enableOpen = FeatureToggle.isEnabled("key_support_endgames_activity_platform", true)
        if (!enableOpen) {
            ZennoRioLogUtil.i(TAG, "deductionActivityCount but toggle close")
            return
        }
        if (TextUtils.isEmpty(activityIid) || TextUtils.isEmpty(componentIid)) {
            return
        }

        // 已经执行过，则不再执行
        if (executed) {
            ZennoRioLogUtil.w(TAG, "deductionActivityCount but had execute")
            return
        }

        // 延时执行的秒数，默认 30
        val delayExecTaskMills = AppContext.getInstance()
            .config
            ?.configStore
            ?.getInt(
                "key_endgames_activity_platform_delay_exec_task_seconds",
                30
            ) ?: 30

        // A zero or negative delay returns before executed is set, so a later call can still
        // schedule.
        if (delayExecTaskMills <= 0) {
            ZennoRioLogUtil.w(TAG, "delayExecTaskMills is $delayExecTaskMills")
            return
        }

        ZennoRioLogUtil.i(
            TAG,
            "deductionActivityCount activityIid=$activityIid componentIid=$componentIid delayExecTaskMills=$delayExecTaskMills"
        )

        executed = true
        // The non-null assertions hold because TextUtils.isEmpty returned false for both ids
        // above.
        pendingTask = createDeductionTask(activityIid!!, componentIid!!)

        // Converts seconds to milliseconds; the default 30 becomes 30000.
        TaskScheduler.postDelayed(pendingTask!!, delayExecTaskMills * 1000L)
    }

    private fun createDeductionTask(activityIid: String, componentIid: String): Runnable {
        return Runnable {
            deductionExecutor.execute(activityIid, componentIid, DeductionTaskCallback())
        }
    }

    /**
     * Only logs the result; nothing resets executed or retries on failure.
     */
    private class DeductionTaskCallback : DeductionTaskExecutor.DeductionTaskListener {

        override fun onDeductionSucceeded() {
            ZennoRioLogUtil.i(TAG, "execute deduction task succeed ")
        }

        override fun onDeductionFailed(status: CGError) {
            ZennoRioLogUtil.w(TAG, "execute deduction task fail $status")
        }
    }

    companion object {
        private const val TAG = "CGActivityPlatformExecPerformer"
    }
}
