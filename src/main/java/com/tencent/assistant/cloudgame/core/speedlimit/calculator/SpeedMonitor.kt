/*
 * Running stream figures are kept in one shared object, and each of its three functions is
 * synchronized on it. reset zeroes the visible figures and also the private RTT sum and sample
 * count, so the next average starts fresh.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import landalia.LandaLiaStateInfo

/**
 * The stream's running figures and the highest limit set (kbit/s), since the last reset.
 */
object SpeedMonitor {
    var avgQosRtt: Int = 0
        private set
    var lossRatio: Int = 0
        private set
    var inorderRatio: Int = 0
        private set
    var maxLimitedSpeed: Int = 0
        private set
    private var rttSamples = 0
    private var rttSum: Long = 0

    @Synchronized
    fun onLandaLiaStateInfo(stateInfo: LandaLiaStateInfo?) {
        stateInfo ?: return
        rttSamples++
        rttSum += stateInfo.qosRtt
        // This is a running mean with truncating division, e.g. RTTs 40 and 61 give 101 / 2 = 50.
        // A null snapshot adds no sample and leaves every figure as it was.
        avgQosRtt = (rttSum / rttSamples).toInt()
        lossRatio = stateInfo.lossRatio
        inorderRatio = stateInfo.inorderRatio
    }

    @Synchronized
    fun setLimitSpeed(speed: Int) {
        maxLimitedSpeed = maxOf(maxLimitedSpeed, speed)
    }

    @Synchronized
    fun reset() {
        avgQosRtt = 0
        lossRatio = 0
        inorderRatio = 0
        maxLimitedSpeed = 0
        rttSamples = 0
        rttSum = 0
    }
}
