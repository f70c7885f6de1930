package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import com.tencent.assistant.zennorio.api.bean.PlayDownloadConfigRsp
import listener.SpeedListener
import scheduler.TaskScheduler
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Probes for room beside the stream like a congestion window, with the server's play-download
 * params: every 3 s without a freeze the limit grows by one step (or doubles, when
 * detect_increase_algorithm is 1) up to detect_max_cwnd_multiple steps; a freeze divides it by
 * stuck_cwnd_multiple. A step is the 50 KB/s a game starts with.
 */
class ConfigDownloadSpeedCalculator(params: Map<String, Any>?) : BaseSpeedCalculator() {
    companion object {
        private const val STEP = 50L
        private const val MIN_LIMIT = 5L

        private fun number(params: Map<String, Any>?, key: String, default: Double): Double =
            params?.get(key)?.toString()?.toDoubleOrNull() ?: default
    }

    private val maxLimit = (STEP * number(params, PlayDownloadConfigRsp.KEY_DETECT_MAX_CWND_MULTIPLE, 4.0)).toLong()
    private val doubling = number(params, PlayDownloadConfigRsp.KEY_DETECT_INCREASE_ALGORITHM, 0.0).toInt() == 1
    private val stuckMultiple = number(params, PlayDownloadConfigRsp.KEY_STUCK_CWND_MULTIPLE, 2.0)
    private var limit = STEP
    @Volatile
    private var frozen = false
    private var timer: ScheduledFuture<*>? = null

    override fun initCalculator(listener: SpeedListener?) {
        super.initCalculator(listener)
        timer = TaskScheduler.getInstance().scheduleAtFixedRate({ adjust() }, 3000, 3000, TimeUnit.MILLISECONDS)
    }

    override fun onFreeze(flag: Boolean, count: Long, duration: Long) {
        super.onFreeze(flag, count, duration)
        if (freezeCount > 0) {
            frozen = true
        }
    }

    private fun adjust() {
        limit = if (frozen) {
            maxOf(MIN_LIMIT, (limit / stuckMultiple).toLong())
        } else {
            minOf(maxLimit, if (doubling) limit * 2 else limit + STEP)
        }
        frozen = false
        updateLimitSpeed(limit)
    }

    override fun reset() {
        super.reset()
        timer?.cancel(true)
        timer = null
    }

    override fun getType(): String = "CONFIG"
}
