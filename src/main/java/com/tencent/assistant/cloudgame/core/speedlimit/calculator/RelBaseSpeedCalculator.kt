/*
 * Samples network and stream metrics about once per second on a scheduled timer and keeps running
 * statistics per metric for subclasses. Per-metric rules come from paramMap and are parsed lazily
 * into metricsParamMap. Optional metrics are sampled only when they have a usable rule, while
 * real-time speed and bit rate are sampled on every tick. Each tick adds one sample per metric to
 * its current MetricsStat and calls onSampleReady after sampleThreshold ticks. Subclasses then
 * move records between the current, last and best slots; onStart starts the timer and reset stops
 * it.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import scheduler.TaskScheduler
import app.zennorio.linker.GameSession
import zennorio.report.PerfMonitor
import logging.Logger2
import params.StartParams
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

abstract class RelBaseSpeedCalculator(cgPlatform: ICGPlatform, val paramMap: Map<String, String>) :
    BaseSpeedCalculator() {

    enum class Metrics(val metricsName: String) {
        REAL_TIME_SPEED("real_time_speed"),//当前总速度
        CG_BIT_RATE("cg_bit_rate"),//云游码率
        FREEZE_COUNT("freeze_count"),//1s卡顿次数
        FREEZE_RATE("freeze_rate"),//1s卡顿时长
        FRAME_RATE("frame_rate"),//当前帧率
        RTT("rtt"),//延时

        META_HUB_LINK_USAGE("meta_hub_link_usage"),
        META_HUB_CODEC_RATE("meta_hub_codec_rate"),
        META_HUB_PACK_LOSS_RATE("meta_hub_pack_loss_rate"),
        META_HUB_INORDER_RATE("meta_hub_inorder_rate"),

        ;

        companion object {
            /**
             * Returns null for any name not in the enum, which makes metricsParamMap drop that
             * entry.
             */
            fun fromMetricsName(metricsNameKey: String): Metrics? {
                return values().find { it.metricsName == metricsNameKey }
            }
        }
    }

    companion object {
        /**
         * 这些指标如果在metricsParamMap中存在 才计算
         */
        private val VALLANIX_METRICS = arrayListOf(
            Metrics.FREEZE_COUNT, Metrics.FREEZE_RATE, Metrics.FRAME_RATE, Metrics.RTT
        )

        /**
         * LANDALIA adds its own four link metrics to the same four VALLANIX metrics.
         */
        private val LANDALIA_METRICS = arrayListOf(
            Metrics.FREEZE_COUNT, Metrics.FREEZE_RATE, Metrics.FRAME_RATE, Metrics.RTT,
            Metrics.META_HUB_LINK_USAGE, Metrics.META_HUB_CODEC_RATE,
            Metrics.META_HUB_PACK_LOSS_RATE, Metrics.META_HUB_INORDER_RATE
        )
    }

    abstract val sampleThreshold: Int
    abstract fun onSampleReady()

    /**
     * Holds up to three statistics for one metric; rotateRecords and saveBestRecords move the same
     * MetricsStat object between these slots rather than copying it.
     */
    class MetricsGroup(val metrics: Metrics) {
        var currentRecord: MetricsStat? = null
        var lastRecord: MetricsStat? = null
        var bestRecord: MetricsStat? = null
    }

    class ParamRule {
        @SerializedName("calculateType")
        var calculateType: Int = 1
            private set

        @SerializedName("badValue")
        var badValue: Long = 0
            private set

        /**
         * A rule counts only for calculateType 1 or 2 with badValue above 0, or for type 3 or 4
         * with badValue above 1; any other type is rejected, so type 3 with badValue 1 fails.
         */
        fun isUseful(): Boolean {
            return when (calculateType) {
                in 1..4 -> {
                    when (calculateType) {
                        1, 2 -> badValue > 0
                        3, 4 -> badValue > 1
                        else -> true
                    }
                }

                else -> false
            }
        }

        override fun toString(): String {
            return "calculateType:$calculateType,badValue:$badValue"
        }
    }

    class MetricsStat {
        /**
         * Read from elapsedRealtime when the stat is created, so a stat made after rotateRecords
         * gets a fresh start time.
         */
        private val startTime: Long = SystemClock.elapsedRealtime()
        var count: Int = 0
            private set
        private var minValue: Long = 0
        var maxValue: Long = 0
            private set
        var average: Long = 0
            private set

        fun addSample(value: Long) {
            // Negative values are dropped without being counted, so a collector can pass -1 to add
            // no sample.
            if (value < 0) {
                return
            }
            val prevAverage = average
            val prevCount = count
            // Integer running mean: with an average of 10 over 2 samples, adding 13 gives (20 +
            // 13) / 3 = 11, with the fraction truncated.
            average = (prevAverage * prevCount + value) / (prevCount + 1)
            maxValue = max(value, maxValue)
            minValue = min(value, minValue)
            count++
        }
    }

    /**
     * Parsed once, on first access. An entry is dropped when its key is no Metrics name, its JSON
     * fails to parse or its rule is not useful. The LinkedHashMap keeps paramMap's order, and a
     * throw outside the per-entry parse is logged while the map is returned as it stands.
     */
    val metricsParamMap: Map<Metrics, ParamRule> by lazy {
        val map = LinkedHashMap<Metrics, ParamRule>()
        try {
            Logger2.info("RelBaseSpeedCalculator", "try parse:$paramMap")
            paramMap
                .mapNotNull { entry ->
                    val metrics: Metrics = Metrics.fromMetricsName(entry.key) ?: return@mapNotNull null
                    val param = try {
                        JsonParser2.fromJson(entry.value, ParamRule::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                    if (param?.isUseful() != true) {
                        Logger2.error("RelBaseSpeedCalculator", "param not useful:$param, str:${entry.value}")
                        return@mapNotNull null
                    }
                    return@mapNotNull metrics to param
                }.toMap(map)
            Logger2.info("RelBaseSpeedCalculator", "useful param num:${map.size}")
        } catch (e: Throwable) {
            Logger2.error("RelBaseSpeedCalculator", "changeParamMap parse err:$e")
        } finally {
            Logger2.info("RelBaseSpeedCalculator", "parse result:$map")
        }
        return@lazy map
    }

    /**
     * Groups are created on demand by getMetricsStat, so only metrics that have been sampled
     * appear here.
     */
    val metricsGroupMap by lazy { mutableMapOf<Metrics, MetricsGroup>() }

    val currentTime: Long
        get() = PerfMonitor.getInstance().getCurrentTime()

    /**
     * 当前实时网速
     */
    val realTimeSpeedKb: Long
        get() = (metricsGroupMap[Metrics.REAL_TIME_SPEED]?.currentRecord?.maxValue ?: 0L) / 1024

    /**
     * 是否下载限制
     */
    val isDownloadSpeedLimited: Boolean
        get() = GameSession.getInstance().getConfig()?.getSpeedLimitProxy()?.isSpeedLimited() == true

    /**
     * Ticks since the last onSampleReady call; it goes back to 0 only after a ready tick.
     */
    private var sampleCount = 0
    var sampleInterval = 5L

    private var timerFuture: ScheduledFuture<*>? = null

    private val platform: ICGPlatform = cgPlatform

    private var started = false
    /**
     * Set by stopTimer and checked inside the timer task, so a tick that is already scheduled does
     * nothing after a stop.
     */
    private var stopped = false

    /**
     * Stops the timer after the base class reset; the stored records are not cleared here.
     */
    override fun reset() {
        super.reset()
        stopTimer()
    }

    /**
     * Starts one-second sampling after the base class start handling.
     */
    override fun onStart(config: StartParams?) {
        super.onStart(config)
        startTimer()
    }

    /**
     * Returns the metric's current stat and creates the group or a fresh MetricsStat when either
     * is missing, such as after rotateRecords or clearRecords.
     */
    fun getMetricsStat(metrics: Metrics): MetricsStat {
        return metricsGroupMap.getOrPut(metrics) {
            MetricsGroup(metrics)
        }.currentRecord ?: MetricsStat().also {
            metricsGroupMap.getOrPut(metrics) {
                MetricsGroup(metrics)
            }.currentRecord = it
        }
    }


    /**
     * Only VALLANIX and LANDALIA have relevant metrics. It is true when at least one configured
     * metric belongs to that platform's list.
     */
    fun hasRelevantMetrics(): Boolean {
        // Platforms other than VALLANIX and LANDALIA return false at once. REAL_TIME_SPEED and
        // CG_BIT_RATE are in neither list, so a config that holds only those two also gives false.
        val alternativeMetrics = when (platform) {
            ICGPlatform.VALLANIX -> {
                VALLANIX_METRICS
            }

            ICGPlatform.LANDALIA -> {
                LANDALIA_METRICS
            }

            else -> return false
        }
        for (metrics in metricsParamMap.keys) {
            if (alternativeMetrics.contains(metrics)) {
                return true
            }
        }
        return false
    }

    fun saveBestRecords() {
        // The best slot refers to the current stat object itself, so samples added before the next
        // rotateRecords also change the best record.
        metricsGroupMap.forEach { (_, group) ->
            group.bestRecord = group.currentRecord
            Logger2.info("RelBaseSpeedCalculator", "setBestRecord:${group.metrics}")
        }
    }

    fun rotateRecords() {
        // Moves each current stat to last and empties current, so the next tick starts new
        // averages; a group's previous last record is discarded.
        metricsGroupMap.forEach { (_, group) ->
            group.lastRecord = group.currentRecord
            group.currentRecord = null
        }
    }

    fun clearRecords() {
        metricsGroupMap.forEach { (_, group) ->
            group.bestRecord = null
            group.lastRecord = null
            group.currentRecord = null
        }
    }

    private fun tick() {
        // The count is raised before collecting. With a sampleThreshold of 5, the fifth tick
        // collects its samples and then calls onSampleReady, and the sixth tick starts counting
        // again at 1.
        val ready = ++sampleCount >= sampleThreshold

        collectRealTimeSpeed()
        collectBitRate()
        collectFreezeCount()
        collectFreezeRate()
        checkFrameRate()
        collectRtt()
        collectLinkUsage()
        collectCodecRate()
        collectPackLossRate()
        collectInorderRate()

        if (ready) {
            onSampleReady()
            sampleCount = 0
        }
    }

    private fun collectFreezeCount() {
        val metrics = Metrics.FREEZE_COUNT
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        getMetricsStat(metrics).addSample(freezeCount)
    }

    private fun collectFreezeRate() {
        val metrics = Metrics.FREEZE_RATE
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        getMetricsStat(metrics).addSample(freezeDuration)
    }

    private fun collectCodecRate() {
        val metrics = Metrics.META_HUB_CODEC_RATE
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        // A missing codec rate becomes -1, which addSample drops; missing inorder or pack-loss
        // rates below record 0 instead.
        getMetricsStat(metrics).addSample(landaLiaStateInfo?.codecRate?.toLong() ?: -1L)
    }

    private fun collectInorderRate() {
        val metrics = Metrics.META_HUB_INORDER_RATE
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        getMetricsStat(metrics).addSample(landaLiaStateInfo?.inorderRate?.toLong() ?: 0L)
    }

    private fun collectLinkUsage() {
        val metrics = Metrics.META_HUB_LINK_USAGE
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        // A missing link usage counts as 1 and any value below 1 is raised to 1, so this metric
        // never records less than 1.
        val linkStatCount = landaLiaStateInfo?.linkUsage ?: 1
        getMetricsStat(metrics).addSample(linkStatCount.coerceAtLeast(1).toLong())
    }

    private fun collectPackLossRate() {
        val metrics = Metrics.META_HUB_PACK_LOSS_RATE
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        getMetricsStat(metrics).addSample(landaLiaStateInfo?.packLossRate?.toLong() ?: 0L)
    }

    private fun collectRtt() {
        val metrics = Metrics.RTT
        if (!metricsParamMap.containsKey(metrics)) {
            return
        }
        getMetricsStat(metrics).addSample(rtt)
    }

    private fun startTimer() {
        // started is never cleared, so the timer runs at most once per instance, even after
        // stopTimer.
        if (started) return
        Logger2.info("RelBaseSpeedCalculator", "start")
        started = true
        // The first run comes after 1000 ms and then every 1000 ms, so sampleThreshold is roughly
        // the number of seconds between onSampleReady calls.
        timerFuture = TaskScheduler.getInstance().scheduleAtFixedRate({
            if (!stopped) {
                tick()
            }
        }, 1000L, 1000L, TimeUnit.MILLISECONDS)
    }

    private fun stopTimer() {
        Logger2.info("RelBaseSpeedCalculator", "stop")
        try {
            stopped = true
            // cancel(true) may interrupt a tick in progress; any throw during cancellation is
            // swallowed.
            timerFuture?.run {
                if (!isCancelled) cancel(true)
            }
            timerFuture = null
        } catch (_: Throwable) {
        }
    }

    private fun checkFrameRate() {
        if (!metricsParamMap.containsKey(Metrics.FRAME_RATE)) {
            return
        }
    }

    private fun collectRealTimeSpeed() {
        // Real-time speed and bit rate are sampled on every tick, whatever metricsParamMap holds.
        getMetricsStat(Metrics.REAL_TIME_SPEED).addSample(realSpeed)
    }

    private fun collectBitRate() {
        getMetricsStat(Metrics.CG_BIT_RATE).addSample(bitRate)
    }
}
