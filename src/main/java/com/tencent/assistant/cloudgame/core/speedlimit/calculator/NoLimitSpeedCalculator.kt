/*
 * Same timer scheme as MinSpeedCalculator, but every tick calls updateLimitSpeed(0), so both the
 * listener and SpeedMonitor get 0, which stands for no limit. The first tick comes 3000 ms after
 * initCalculator, and reset stops the timer after the base teardown. The type reported is MAX.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import scheduler.TaskScheduler
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import logging.Logger2
import listener.SpeedListener
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class NoLimitSpeedCalculator:BaseSpeedCalculator(){
    companion object{
        private const val TAG = "NoLimitSpeedCalculator"
    }

    private var timer: ScheduledFuture<*>? = null
    private var start = false
    private var stop = false

    private fun startTimer(){
        if(start)
            return
        Logger2.i(TAG, "start")
        start = true
        val scheduler = TaskScheduler.getInstance()
        timer = scheduler.scheduleAtFixedRate({
            if(!stop) updateLimitSpeed(0)
        },3000,3000,TimeUnit.MILLISECONDS)
    }

    /**
     * stop is set first, so a tick still running after reset skips updateLimitSpeed. Errors from
     * cancelling are ignored.
     */
    private fun stopTimer(){
        Logger2.i(TAG, "stop")
        try {
            stop = true
            val task = timer
            if (task != null && !task.isCancelled) {
                task.cancel(true)
            }
            timer = null
        } catch (throwable: Throwable) {
        }
    }

    override fun initCalculator(listener: SpeedListener?){
        super.initCalculator(listener)
        startTimer()
    }

    override fun reset(){
        super.reset()
        stopTimer()
    }

    override fun getType(): String {
        return ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.MAX.toString()
    }
}
