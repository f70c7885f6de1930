/*
 * Tracks how long a mini game is played and reports start, pause, continue and end events, driven
 * by activity state events from the EventBus. handleEvent sends resume to handleProgramOpen, stop
 * to handleProgramStop and state 10 to handleProgramClose. These handlers share isPlaying,
 * startPlayTime and lastPlayTime, and each also toggles the mini-game crash scene and the
 * TimeTracker. Durations use elapsedRealtime and are reported in whole seconds. register() must
 * run before events arrive, and an end report with a positive time unregisters the object, so the
 * next session needs register() again.
 */
package com.tencent.ehe.service.miniprogram

import android.os.SystemClock
import android.text.TextUtils
import com.tencent.ehe.performance.crash.EHECrashScene
import com.tencent.ehe.utils.AALogUtil
import events.ActivityEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import crash.CrashSceneManager
import timing.TimeTracker
import report.EventReporter
import task.BaseTaskManager

object MiniGamePlayTimeTaskManager : BaseTaskManager() {
    /**
     * Stays true from the first resume of a session until a close, across stops, so a later resume
     * reports continue rather than start.
     */
    private var isPlaying = false
    /**
     * elapsedRealtime at the latest resume; 0 means no segment is open, which the stop and close
     * handlers both check.
     */
    private var startPlayTime = 0L
    /**
     * Seconds of the last stopped segment, read by a close that arrives after a stop; nothing
     * resets it.
     */
    private var lastPlayTime = 0L

    private val gameNameCache = HashMap<String, String>()
    private var currentGameId = ""

    @Subscribe
    fun handleEvent(event: ActivityEvent) {
        if (event.type != "mini_game_activity_event") return

        try {
            @Suppress("UNCHECKED_CAST")
            val data = event.data as HashMap<String, Any>
            val state = data["key_activity_state"] as Int
            val gameId = data["minigame_id"] as String

            when (state) {
                WxGameActivityLifeService.WxGameActivityState.STATE_RESUMED -> {
                    AALogUtil.debug("MiniGamePlayTimeTaskManager", "handleEvent onResume  ")
                    handleProgramOpen(gameId)
                }

                WxGameActivityLifeService.WxGameActivityState.STATE_STOPPED -> {
                    AALogUtil.debug("MiniGamePlayTimeTaskManager", "handleEvent onStop  ")
                    handleProgramStop(gameId)
                }

                10 -> {
                    AALogUtil.debug("MiniGamePlayTimeTaskManager", "handleEvent close end  Report ")
                    handleProgramClose(gameId)
                }
            }
        } catch (e: Exception) {
            AALogUtil.error("MiniGamePlayTimeTaskManager", "handleEvent error $e ")
        }
    }

    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun startGame(gameId: String) {
        // Leaves the crash scene and stops the timer without touching isPlaying or startPlayTime,
        // then reports with the name cached for this id.
        currentGameId = gameId
        CrashSceneManager.exitScene(EHECrashScene.MINI_GAME)
        TimeTracker.markStop(SystemClock.uptimeMillis())
        val params = buildReportParams()
        EventReporter.reportStartGame(params)
    }

    fun cacheGameName(gameId: String, gameName: String) {
        if (TextUtils.isEmpty(gameId)) return
        // With more than 10 names held, one entry is removed before inserting, so at most 11
        // remain; HashMap key order picks the entry, and one goes even when gameId is already
        // cached.
        if (gameNameCache.size > 10) {
            gameNameCache.keys.last().let { gameNameCache.remove(it) }
        }
        gameNameCache[gameId] = gameName
    }

    private fun buildReportParams(): HashMap<String, String> {
        // An id with no cached name is reported with an empty game_name.
        val gameName = if (gameNameCache.containsKey(currentGameId)) {
            gameNameCache[currentGameId].toString()
        } else {
            ""
        }
        val params = HashMap<String, String>()
        params["minigame_id"] = currentGameId
        params["game_name"] = gameName
        return params
    }

    private fun handleProgramOpen(gameId: String) {
        currentGameId = gameId
        // Every resume restarts the segment clock, so a second resume without a stop drops the
        // first segment's time.
        startPlayTime = SystemClock.elapsedRealtime()

        CrashSceneManager.enterScene(EHECrashScene.MINI_GAME)
        TimeTracker.markStart(SystemClock.uptimeMillis())

        if (isPlaying) {
            reportContinuePlay()
        } else {
            isPlaying = true
            reportStartPlay()
        }
    }

    private fun handleProgramStop(gameId: String) {
        // A stop with no open since the last one finds startPlayTime at 0 and is ignored.
        if (startPlayTime <= 0) {
            AALogUtil.error("MiniGamePlayTimeTaskManager", "handProgramOnStop error with startPlayTime is zero ")
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // Integer division floors to seconds: 1999 ms gives 1, and anything under 1000 ms gives 0,
        // which reportPause then skips.
        val playTime = (currentTime - startPlayTime) / 1000
        lastPlayTime = playTime
        startPlayTime = 0

        CrashSceneManager.exitScene(EHECrashScene.MINI_GAME)
        TimeTracker.markStop(SystemClock.uptimeMillis())

        reportPause(playTime)
    }

    private fun handleProgramClose(gameId: String) {
        // A close after a stop finds no open segment; if the session is still marked playing it
        // ends with lastPlayTime, so 90 s of play, a stop and a close report 90 for both pause and
        // end.
        if (startPlayTime <= 0) {
            if (!isPlaying) {
                AALogUtil.error("MiniGamePlayTimeTaskManager", "handProgramClose error with startPlayTime is zero ")
                return
            }
            isPlaying = false
            reportEndPlayGame(lastPlayTime)
            return
        }
        val elapsedTime = SystemClock.elapsedRealtime()
        val playTime = (elapsedTime - startPlayTime) / 1000
        startPlayTime = 0
        isPlaying = false

        CrashSceneManager.exitScene(EHECrashScene.MINI_GAME)
        TimeTracker.markStop(SystemClock.uptimeMillis())

        reportEndPlayGame(playTime)
    }

    private fun reportStartPlay() {
        AALogUtil.info("MiniGamePlayTimeTaskManager", "reportStartPlay id=$currentGameId ")
        val params = buildReportParams()
        EventReporter.reportStartPlay(params)
    }

    private fun reportPause(watchTime: Long) {
        AALogUtil.info("MiniGamePlayTimeTaskManager", "reportPauseWatch=$watchTime ")
        if (watchTime <= 0) {
            AALogUtil.error("MiniGamePlayTimeTaskManager", "reportPauseWatch error with playtime is zero ")
            return
        }
        val params = buildReportParams()
        params["game_time"] = watchTime.toString()
        EventReporter.reportPause(params)
    }

    private fun reportContinuePlay() {
        if (!isPlaying) {
            return
        }
        AALogUtil.info("MiniGamePlayTimeTaskManager", "reportContinuePlayGame id=$currentGameId")
        val params = buildReportParams()
        EventReporter.reportContinuePlay(params)
    }

    private fun reportEndPlayGame(time: Long) {
        AALogUtil.info("MiniGamePlayTimeTaskManager", "reportEndPlayGame =$time")
        // A zero-second result returns before the unregister below, so the object stays
        // subscribed.
        if (time <= 0) {
            AALogUtil.error("MiniGamePlayTimeTaskManager", "reportEndPlayGame error with playtime is zero ")
            return
        }
        val params = buildReportParams()
        params["game_time"] = time.toString()
        EventReporter.reportEndPlay(params)
        // No more activity events arrive until register() is called again.
        EventBus.getDefault().unregister(this)
    }
}
