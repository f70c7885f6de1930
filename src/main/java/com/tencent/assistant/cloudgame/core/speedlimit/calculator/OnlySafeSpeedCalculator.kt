/*
 * Recomputes the limit on every link state report instead of using a timer, by passing the safe
 * value from calculateSafeLimit to updateLimitSpeed.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import landalia.LandaLiaStateInfo
import util.MathUtil

class OnlySafeSpeedCalculator : BaseSpeedCalculator() {
    private fun calculateSafeLimit(stateInfo: LandaLiaStateInfo?): Long {
        if (stateInfo == null) return 5
        if (stateInfo.capacity <= 0) return 5
        if (stateInfo.codecRate <= 0) return 5
        val capacity = stateInfo.capacity
        val usedBandwidth = MathUtil.usedBandwidth(stateInfo.codecRate, stateInfo.maxRate)
        // For example, capacity 4000 with usedBandwidth 1200 gives (4000 - 1200 - 800) / 8 = 250.
        // If usedBandwidth were 3500, the result is -37, so the floor of 5 is used.
        val safeLimit = (capacity - usedBandwidth - 800) / 8L // 备用带宽 800kb
        return if (safeLimit > 0) safeLimit else 5
    }

    override fun onLandaLiaStateInfo(stateInfo: LandaLiaStateInfo?) {
        super.onLandaLiaStateInfo(stateInfo)
        val limit = calculateSafeLimit(stateInfo)
        updateLimitSpeed(limit)
    }

    override fun getType(): String {
        return ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.ONLY_SAFE.toString()
    }
}
