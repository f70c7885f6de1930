/*
 * Keeps a cloud-game session alive by running the given beat on a fixed-rate schedule.
 * startHeartBeat schedules runCheck on TaskScheduler using timings from the GameSession config. On
 * each tick runCheck beats at once while the downloader proxy reports a download, and otherwise
 * only after more than 59 seconds since the last beat. lastBeatTime carries state between ticks.
 * heartBeatFuture is read and written only inside the synchronized start and cancel methods, and
 * start skips scheduling while it holds a live task.
 */
package com.tencent.assistant.cloudgame.api.engine

import android.os.SystemClock
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy
import app.zennorio.linker.GameSession
import logging.Logger2
import scheduler.TaskScheduler
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class NewGamingHeartBeatMgr(
    private val beatRunnable: Runnable
) {
    // 心跳保活任务
    private var heartBeatFuture: ScheduledFuture<*>? = null

    // 是否使用新的定时器
    private val useNewTimer: Lazy<Boolean> = lazy {
        val backupConfig = GameSession.getInstance().getConfig()
        val res: Boolean = backupConfig?.getPerfCollector()?.getBoolean("cg_heart_beat_timer_use_new", true)
            ?: true
        Logger2.info(TAG, "useNewTimer:$res")
        res
    }

    // 上次发送心跳包的时间毫秒数 通过SystemClock.elapsedRealtime()获取
    private var lastBeatTime: Long = SystemClock.elapsedRealtime()

    companion object {
        private const val TAG = "NewGamingHeartBeatMgr"

        // 是否启用下载时心跳保活
        private val enableDownloadHeartBeat: Lazy<Boolean> = lazy {
            val backupConfig = GameSession.getInstance().getConfig()
            val res: Boolean = backupConfig?.getPerfCollector()?.getBoolean("cg_enable_download_heart_beat_2", false)
                ?: false
            Logger2.info(TAG, "enableDownloadHeartBeat:$res")
            res
        }

        @JvmStatic
        val isEnabled
            get() = enableDownloadHeartBeat.value
    }

    private fun runCheck() {
        val engine = GameSession.getInstance()
        val downloader: ICGDownloaderSpeedLimitProxy? = engine.getConfig()?.getSpeedLimitProxy()
        val isDownloading = downloader?.isDownloading() ?: false
        val currentTime = SystemClock.elapsedRealtime()
        // While a download runs, every tick beats and resets the clock whatever time has passed.
        if (isDownloading) {
            runBeatRunnable()
            lastBeatTime = currentTime
            return
        }
        val elapsedTime = currentTime - lastBeatTime
        // With a 10000 ms period an idle session beats on roughly every sixth tick: 50000 ms
        // elapsed fails this test and 60000 passes.
        if (elapsedTime > 59 * 1000) {
            runBeatRunnable()
            lastBeatTime = currentTime
            return
        }
    }

    /**
     * 取消心跳
     */
    @Synchronized
    fun cancelHeartBeat() {
        Logger2.info(TAG, "cancelHeartBeat")
        val localheartBeatFuture = heartBeatFuture
        if (localheartBeatFuture != null && !localheartBeatFuture.isCancelled) {
            removeBeatTask()
            localheartBeatFuture.cancel(true)
        }
        // Cleared on every path so the null check in startHeartBeat can schedule a fresh task.
        heartBeatFuture = null
    }

    /**
     * 开始心跳
     */
    @Synchronized
    fun startHeartBeat() {
        Logger2.info(TAG, "startHeartBeat")
        val localheartBeatFuture = heartBeatFuture
        // Skips scheduling while a live task exists, so repeated start calls do not stack periodic
        // tasks.
        if (localheartBeatFuture == null || localheartBeatFuture.isCancelled) {
            val timeUnit: TimeUnit
            val initialDelay: Long
            val period: Long
            val engine = GameSession.getInstance()
            val backupConfig = engine.getConfig()
            if (backupConfig != null) {
                if (backupConfig.getHeartBeatInitialDelay() >= 0) {
                    // Config gives seconds, converted to milliseconds: 3 becomes 3000. A negative
                    // value falls back to 10000, while 0 starts the first tick at once.
                    initialDelay = backupConfig.getHeartBeatInitialDelay() * 1000
                    timeUnit = TimeUnit.MILLISECONDS
                } else {
                    initialDelay = 10 * 1000L
                    timeUnit = TimeUnit.MILLISECONDS
                }
                // Values below 1, including 0, fall back to 10000 ms; 5 becomes 5000.
                if (backupConfig.getHeartBeatPeriod() >= 1) {
                    period = backupConfig.getHeartBeatPeriod() * 1000
                } else {
                    period = 10 * 1000L
                }
            } else {
                initialDelay = 10 * 1000L
                period = 10 * 1000L
                timeUnit = TimeUnit.MILLISECONDS
            }
            Logger2.info(
                TAG,
                "startHeartBeat: " + timeUnit + ", initialDelay = " + initialDelay + ", period = " + period
            )
            heartBeatFuture = TaskScheduler.getInstance().scheduleAtFixedRate(
                { runCheck()},
                initialDelay,
                period,
                timeUnit
            )
        }
    }

    /**
     * 移除心跳任务，将这个任务取消
     */
    private fun removeBeatTask() {
        TaskScheduler.getInstance().remove(beatRunnable)
    }

    fun isUseNewTimer(): Boolean {
        return useNewTimer.value
    }

    private fun runBeatRunnable() {
        beatRunnable.run()
    }
}
