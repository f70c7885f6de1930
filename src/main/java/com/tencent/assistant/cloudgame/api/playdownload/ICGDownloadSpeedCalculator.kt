package com.tencent.assistant.cloudgame.api.playdownload

import landalia.LandaLiaStateInfo
import listener.SpeedListener

/**
 * Works out the download speed limit while a game streams, from the stream's state as the engine
 * reports it; each new limit, in KB/s, goes to its listener.
 */
interface ICGDownloadSpeedCalculator {
    enum class DownloadSpeedCalculatorType {
        MAX,
        MIN,
        ONLY_SAFE,
        REL_CHAIN,
        REL_LINE
    }

    fun interface SpeedChangeListener {
        fun onSpeedChanged(speed: Double)
    }

    fun getType(): String

    fun initCalculator(listener: SpeedListener?)

    fun reset()

    fun onLandaLiaStateInfo(stateInfo: LandaLiaStateInfo?)

    fun onBitRate(bitrate: Long)

    fun onRtt(rtt: Long, latency: Long)

    fun onCumulativeDelay(flag: Boolean, timestamp: Long, cumulativeDelay: Double)

    fun onFreeze(flag: Boolean, count: Long, duration: Long)

    fun getName(): String = getType()

    /** Starts the calculator with a listener for its limits. */
    fun setSpeedChangeListener(listener: SpeedChangeListener) {
        initCalculator(SpeedListener { speed -> listener.onSpeedChanged(speed.toDouble()) })
    }
}
