/*
 * Times the phases of a first app launch and sends a report for the tab first render and the
 * discover render, once each. recordAppCreateTime should run first, because appCreateTime is the
 * baseline for every duration. Tab and discover render phases that arrive before
 * recordSplashDismiss are only flagged. recordSplashDismiss then records SPLASH_DISMISS and
 * replays the flagged phases. Each report carries every phase recorded so far plus the splash
 * parameters. A discover render later than 50,000 ms after launch also uploads logs when a
 * delivery flag allows it.
 */
package app.launch.monitor

import app.core.AppBootstrap
import app.datareport.ReportManager
import app.delivery.DeliveryManager
import com.tencent.crabshell.loader.CrabShellApplication
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.performance.launch.LaunchPhase
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import java.util.HashMap

object LaunchMonitor {

    /**
     * Stays 0 until recordAppCreateTime runs, so durations computed before then are whole epoch
     * millisecond values.
     */
    var appCreateTime: Long = 0
    private var splashDismissed = false
    /**
     * Read only by recordSplashDismiss, which records a tab render that shouldRecord held back.
     */
    private var tabFirstRenderDeferred = false
    private var discoverRenderDeferred = false
    private var tabFirstRenderReported = false
    private var discoverRenderReported = false

    /**
     * A new list is assigned for each recorded phase, so its last element is always the previous
     * phase.
     */
    private var records = listOf<LaunchPhaseData>()
    private var splashParams = mapOf<String, String>()

    private val isFeedbackLogUploadEnabled: Boolean
        get() = DeliveryManager
            .getInstance(AABaseApplication.getGlobalContext())
            .getLocalBoolean("support_upload_launch_feedback_log", false)

    /**
     * For each recorded phase type T, it adds the keys T_last_phase, T_timestamp, T_time and
     * T_time_total. Splash params are added last and overwrite any key of the same name.
     */
    private fun reportPhase(phase: LaunchPhase) {
        val params = HashMap<String, String>()
        params["launch_report_version"] = "2"
        params["launch_type"] = AppGlobal.launchType.type.toString()
        if (AppGlobal.listener != null) {
            params["launch_url"] = AppGlobal.listener!!.uri.toString()
        }
        params["is_first_launch"] = if (AppGlobal.gameReady) "1" else "0"
        params["launch_phase"] = phase.type
        records.forEach {
            val type = it.phase.type
            params["${type}_last_phase"] = it.lastPhase.type
            params["${type}_timestamp"] = it.timeStamp.toString()
            params["${type}_time"] = it.duration.toString()
            params["${type}_time_total"] = it.durationFromLaunch.toString()
        }
        params.putAll(splashParams)
        AALogUtil.i("LaunchMonitor", "report ${phase.type} —— $params")
        ReportManager.reportSimple("launch_monitor", params)
    }

    // Tab Render 和 发现页Render 需要等待广告 Dismiss
    private fun shouldRecord(phase: LaunchPhase): Boolean {
        if (phase == LaunchPhase.TAB_PAGE_FIRST_RENDER) {
            if (!splashDismissed) {
                tabFirstRenderDeferred = true
                return false
            }
        }
        if (phase == LaunchPhase.DISCOVER_RENDER_AFTER_LOAD) {
            if (!splashDismissed) {
                discoverRenderDeferred = true
                return false
            }
        }
        return true
    }

    // 只上报 Tab Render 和 发现页Render，且各只上报一次
    private fun shouldReport(phase: LaunchPhase): Boolean {
        if (phase == LaunchPhase.TAB_PAGE_FIRST_RENDER) {
            if (!tabFirstRenderReported) {
                tabFirstRenderReported = true
                return true
            }
            return false
        }
        if (phase == LaunchPhase.DISCOVER_RENDER_AFTER_LOAD) {
            if (!discoverRenderReported) {
                discoverRenderReported = true
                return true
            }
            return false
        }
        return false
    }

    /**
     * Checks the delivery flag first, so the phase and the threshold matter only when log upload
     * is enabled.
     */
    private fun isSlowDiscoverRender(phase: LaunchPhase, durationFromLaunch: Long): Boolean {
        return isFeedbackLogUploadEnabled && phase == LaunchPhase.DISCOVER_RENDER_AFTER_LOAD && durationFromLaunch > 50 * 1000
    }

    fun recordPhase(phase: LaunchPhase) {
        val deliveryManager = DeliveryManager(AppBootstrap.getAppContext())
        // Recording stays on unless the local flag is explicitly false.
        if (!deliveryManager.getLocalBoolean("launch_monitor_enable", true)) {
            return
        }
        // Because of short-circuiting, a launch that is not the first never calls shouldRecord, so
        // no phase is marked deferred.
        if (!AppGlobal.firstLaunch || !shouldRecord(phase)) {
            return
        }
        val timeStamp = System.currentTimeMillis()
        // With appCreateTime 1000, a first phase at 1300 gets duration 300 and APP_CREATE as its
        // predecessor. A next phase at 1500 gets duration 200 and durationFromLaunch 500.
        val duration = timeStamp - if (records.isEmpty()) appCreateTime else records.last().timeStamp
        val lastPhase = if (records.isEmpty()) LaunchPhase.APP_CREATE else records.last().phase
        val durationFromLaunch = timeStamp - appCreateTime
        val current = LaunchPhaseData(phase, lastPhase, timeStamp, duration, durationFromLaunch)
        records = records + current
        AALogUtil.i("LaunchMonitor", "record ${phase.type} —— duration: $duration, " +
                "durationFromLaunch: $durationFromLaunch, timeStamp: $timeStamp")
        // shouldReport sets its flag when it returns true, so a repeated phase is recorded but not
        // reported again.
        if (shouldReport(phase)) {
            reportPhase(phase)
        }
        if (isSlowDiscoverRender(phase, durationFromLaunch)) {
            uploadLaunchLog()
        }
    }

    // 在开屏广告 dismiss 的时候调用
    fun recordSplashDismiss(splashParam: Map<String, String>) {
        AALogUtil.i("LaunchMonitor", "recordSplashADDismiss: $splashParam")
        // Set before the replays below so that shouldRecord lets the deferred phases through and
        // their reports include the splash params.
        splashDismissed = true
        splashParams = splashParam
        // Recorded first, so the replayed render phases take SPLASH_DISMISS as lastPhase and the
        // dismissal time as their timestamp.
        recordPhase(LaunchPhase.SPLASH_DISMISS)
        if (tabFirstRenderDeferred) {
            recordPhase(LaunchPhase.TAB_PAGE_FIRST_RENDER)
        }
        if (discoverRenderDeferred) {
            recordPhase(LaunchPhase.DISCOVER_RENDER_AFTER_LOAD)
        }
    }

    fun recordAppCreateTime() {
        val time = CrabShellApplication.applicationCreateTime
        // Uses the current time when the loader's value is 0.
        appCreateTime = if (time == 0L) System.currentTimeMillis() else time
    }

    private fun uploadLaunchLog() {
        AALogUtil.uploadLogs(AABaseApplication.getGlobalContext(), "ehe_launch", null, null)
    }

}
