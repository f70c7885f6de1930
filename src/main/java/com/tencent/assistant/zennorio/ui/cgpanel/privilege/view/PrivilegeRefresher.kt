/*
 * Pushes day-card and premium remaining values, plus a status code, to a TripleCallback on the
 * main thread. A one-thread scheduler polls every second. Queue-status callbacks from the engine's
 * player push at once and hold off the poll for one second.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import app.callback.TripleCallback
import com.tencent.assistant.cloudgame.api.engine.GameEngine
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager
import app.zennorio.linker.GameSession
import app.progress.QueueStateListener
import counter.LeftTimeCounter
import util.runOnMainThread
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class PrivilegeRefresher(private val listener: TripleCallback) : QueueStateListener {
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * Resolved once at construction and throws if the session has no engine yet, so create this
     * only after one exists.
     */
    private val engine: GameEngine = GameSession.getInstance().getEngine()!!

    /**
     * Written by the status callbacks and read on the scheduler thread, hence volatile; it stays
     * zero until the first callback.
     */
    @Volatile
    private var lastUpdateTime: Long = 0

    // Ticks every second; skipped while a status update arrived less than a second ago
    private val refreshTask: Runnable = Runnable {
        // Example: a status that arrived 0.4 s before this tick gives 0.4 < 1, so the tick is
        // dropped and the callback's values stand.
        if ((System.nanoTime() - lastUpdateTime) / 1e9 < 1) {
            return@Runnable
        }

        val dataManager = DayCardPrivilegeDataManager
        val dayCardVal = dataManager.getDayCardRemaining()
        val premierVal = dataManager.getPremiumRemaining()

        // Player state is read here on the scheduler thread; only the listener call moves to the
        // main thread.
        val state = engine.getPlayerState()

        runOnMainThread {
            notifyRefresh(dayCardVal, premierVal, state)
        }
    }

    init {
        // If the engine has no player, nothing is registered and only the once-a-second poll
        // delivers values.
        getEngineListener()?.addListener(this)

        executor.scheduleAtFixedRate(refreshTask, 0, 1, TimeUnit.SECONDS)
    }

    override fun onStatus(status: Int) {
        lastUpdateTime = System.nanoTime()

        val dataManager = DayCardPrivilegeDataManager
        val dayCardVal = dataManager.getDayCardRemaining()
        val premierVal = dataManager.getPremiumRemaining()
        runOnMainThread {
            notifyListener(dayCardVal, premierVal, status)
        }
    }

    override fun onFinish() {
        lastUpdateTime = System.nanoTime()

        val dataManager = DayCardPrivilegeDataManager
        val dayCardVal = dataManager.getDayCardRemaining()
        val premierVal = dataManager.getPremiumRemaining()
        runOnMainThread {
            // A finished queue reports status 0 alongside the current remaining values.
            notifyRefreshDefault(dayCardVal, premierVal)
        }
    }

    private fun notifyListener(dayCard: Long, premium: Long, status: Int) {
        listener.onValues(dayCard, premium, status.toLong())
    }
    
    private fun notifyRefreshDefault(dayCard: Long, premium: Long) {
        listener.onValues(dayCard, premium, 0)
    }

    private fun notifyRefresh(dayCard: Long, premium: Long, status: Int) {
        listener.onValues(dayCard, premium, status.toLong())
    }

    private fun getEngineListener(): LeftTimeCounter? {
        return engine.player
    }

    /**
     * Picks a unit by size: 47,304,000 s gives 1.5 years; 90,000 s gives 90000/86400 = 1.04,
     * rounded up to 2 days; 125 s gives 02:05.
     */
    fun formatDuration(totalSeconds: Long): String {
        return if (totalSeconds >= 365 * 24 * 60 * 60) {
            val years = totalSeconds.toFloat() / (365 * 24 * 60 * 60)
            String.format("%.1f 年", years)
        } else if (totalSeconds >= 60 * 60) {
            val days = kotlin.math.ceil(totalSeconds.toFloat() / (24 * 60 * 60)).toInt()
            "$days 天"
        } else {
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
