/*
 * Pins the limit at its floor. After the base setup, initCalculator starts a timer that calls
 * updateLimitSpeed(5) every 3000 ms, with the first call after 3000 ms. The config describes 5
 * KB/s as the minimum that blocks downloads. reset first tears down the base state and then stops
 * the timer.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import scheduler.TaskScheduler
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import logging.Logger2
import listener.SpeedListener
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MinSpeedCalculator : BaseSpeedCalculator() {
    companion object {
        private const val TAG = "MinSpeedCalculator"
    }

    private var timer: ScheduledFuture<*>? = null
    private var started = false
    private var stopped = false

    /**
     * The started flag keeps a second initCalculator call from creating another timer.
     */
    private fun startTimer() {
        if (started)
            return
        Logger2.i(TAG, "[${getType()}] start")
        started = true
        val scheduler = TaskScheduler.getInstance()
        timer = scheduler.scheduleAtFixedRate({
            if (!stopped) updateLimitSpeed(5)
        }, 3000, 3000, TimeUnit.MILLISECONDS)
    }

    private fun stopTimer() {
        Logger2.i(TAG, "[${getType()}] stop")
        try {
            // stopped is set before cancelling, so a tick that still runs after reset pushes no
            // further limit.
            stopped = true
            val task = timer
            if (task != null && !task.isCancelled) {
                task.cancel(true)
            }
            timer = null
        } catch (throwable: Throwable) {
        }
    }

    override fun initCalculator(listener: SpeedListener?) {
        super.initCalculator(listener)
        startTimer()
    }

    override fun reset() {
        super.reset()
        stopTimer()
    }

    override fun getType(): String {
        return ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.MIN.toString()
    }
}
