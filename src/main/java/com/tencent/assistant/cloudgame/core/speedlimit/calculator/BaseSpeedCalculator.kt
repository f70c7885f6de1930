/*
 * Tracks a cloud-game stream's link figures and drives a download speed limit from them, while
 * subclasses decide what the limit is. initCalculator registers the object as the session's stage
 * adapter, so engine reports arrive through the update* overrides, pass through the parent monitor
 * and reach the on* handlers, which keep the latest values. Subclasses call updateLimitSpeed,
 * which hands the limit to the listener and to SpeedMonitor. A scheduler task logs one bandwidth
 * line per second until reset stops it and detaches the adapter. setRemoteConfig must be called
 * before initCalculator, or the package priority check finds no config.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import app.zennorio.linker.GameSession
import scheduler.TaskScheduler
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import logging.Logger2
import listener.SpeedListener
import util.MathUtil
import landalia.LandaLiaStateInfo
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import perf.CumulativeDelayMonitor

abstract class BaseSpeedCalculator : CumulativeDelayMonitor(), ICGDownloadSpeedCalculator {
    companion object {
        private const val TAG = "BaseSpeedCalculator"
        /**
         * Shared by every instance, so each initCalculator call gets its own log index, starting
         * at index_1.
         */
        private val indexCounter = AtomicInteger(0x01)
    }

    private var speedListener: SpeedListener? = null
    private var scheduledTask: ScheduledFuture<*>? = null
    private var startTag: Boolean = false
    private var stopTag: Boolean = false
    private var index: String? = null
    private var config: LimitDownloadRemoteConfigAll? = null

    var landaLiaStateInfo: LandaLiaStateInfo? = null
        private set
    /**
     * rtt, latency and bitRate stay -1 until their first report arrives. For delay, freezeCount
     * and freezeDuration, -1 also means that the next report seeds the running total.
     */
    var rtt: Long = -1
        private set
    private var latency: Long = -1
    private var totalFreezeCount: Long = 0
    var freezeCount: Long = -1
        private set
    private var totalFreezeDuration: Long = 0
    var freezeDuration: Long = -1
        private set
    var bitRate: Long = -1
        private set
    private var delay: Long = -1
    private var totalDelay: Long = 0
    private var limitSpeed: Long = 0

    /**
     * Serves as the session id in the bandwidth log and falls back to "unknown" when there is no
     * engine or record.
     */
    private fun sessionId(): String {
        val engine = GameSession.getInstance().engine
        return engine?.record?.cgDeviceId ?: "unknown"
    }

    fun realSpeed(): Int {
        val speedLimit = GameSession.getInstance().config.speedLimitProxy
        return speedLimit.getTotalSpeed()
    }

    private fun scheduleLogging() {
        if (stopTag) return
        logBandwidthInfo()
    }

    /**
     * startTag makes repeat calls do nothing. The first log runs after 1000 ms and then every 1000
     * ms on the shared scheduler.
     */
    private fun startMonitoring() {
        if (startTag)
            return
        startTag = true
        val scheduler = TaskScheduler.getInstance()
        scheduledTask = scheduler.scheduleAtFixedRate(::scheduleLogging, 1000, 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * stopTag is set before cancelling, so a tick that still fires returns without logging.
     * cancel(true) may interrupt a running tick, and any exception is swallowed so reset always
     * goes on.
     */
    private fun stopMonitoring() {
        try {
            stopTag = true
            val task = scheduledTask
            if (task != null && !task.isCancelled) {
                task.cancel(true)
            }
            scheduledTask = null
        } catch (throwable: Throwable) {
        }
    }

    override fun onLandaLiaStateInfo(stateInfo: LandaLiaStateInfo?) {
        Logger2.d(TAG, "[$index]|[${getType()}] onLandaLiaStateInfo:$stateInfo")
        landaLiaStateInfo = stateInfo
        SpeedMonitor.onLandaLiaStateInfo(stateInfo)
    }

    override fun onBitRate(bitrate: Long) {
        Logger2.d(TAG, "[$index]|[${getType()}] bitRate:$bitrate")
        bitRate = bitrate
    }

    /**
     * Order matters: becoming the stage adapter routes engine reports here, SpeedMonitor is
     * cleared before new figures arrive, logging starts, and the priority check then reads the
     * config stored by setRemoteConfig.
     */
    override fun initCalculator(listener: SpeedListener?) {
        speedListener = listener
        index = "index_${indexCounter.getAndIncrement()}"
        Logger2.i(TAG, "initCalculator: $index, ${getType()}")
        GameSession.getInstance().setStageAdapter(this)
        SpeedMonitor.reset()
        startMonitoring()
        tryPriorityDownload()
    }

    /**
     * The engine reports the stream's figures to the session's stage adapter, which this calculator
     * is while it runs.
     */
    override fun updateRtt(rtt: Long, stutterLatency: Long) {
        super.updateRtt(rtt, stutterLatency)
        onRtt(rtt, stutterLatency)
    }

    override fun updateFreeze(replace: Boolean, freezeCount: Long, freezeDurationMs: Long) {
        super.updateFreeze(replace, freezeCount, freezeDurationMs)
        onFreeze(replace, freezeCount, freezeDurationMs)
    }

    override fun updateBitrate(bitrate: Long) {
        super.updateBitrate(bitrate)
        onBitRate(bitrate)
    }

    override fun updateDelay(add: Boolean, cumulativeDelayMs: Long, delayMs: Double) {
        super.updateDelay(add, cumulativeDelayMs, delayMs)
        onCumulativeDelay(add, cumulativeDelayMs, delayMs)
    }

    override fun onRtt(rtt: Long, latency: Long) {
        Logger2.d(TAG, "[$index]|[${getType()}] onRtt:$rtt, $latency")
        this.rtt = rtt
        this.latency = latency
    }

    override fun onCumulativeDelay(flag: Boolean, timestamp: Long, cumulativeDelay: Double) {
        // The double is truncated to a whole number. With flag true the value is a running total
        // and delay becomes the change, so a total of 120 followed by 150 gives delay 30 and total
        // 150. With flag false the value is a single step added to the total, so 40 gives delay 40
        // and total 190. A negative change leaves delay below zero, and the next call then seeds
        // again.
        val cur = cumulativeDelay.toLong()
        if (delay < 0) {
            delay = cur
            totalDelay = cur
        } else if (flag) {
            delay = cur - totalDelay
            totalDelay = cur
        } else {
            delay = cur
            totalDelay += cur
        }
        Logger2.d(TAG, "[$index]|[${getType()}] onCumulativeDelay:$timestamp,$delay|$totalDelay")
    }

    override fun onFreeze(flag: Boolean, count: Long, duration: Long) {
        // Count and duration follow the same rules as onCumulativeDelay, each with its own -1
        // sentinel. With flag true, count 5 after a total of 3 gives freezeCount 2 and a total of
        // 5.
        if (freezeCount < 0) {
            freezeCount = count
            totalFreezeCount = count
        } else if (flag) {
            freezeCount = count - totalFreezeCount
            totalFreezeCount = count
        } else {
            freezeCount = count
            totalFreezeCount += count
        }
        if (freezeDuration < 0) {
            freezeDuration = duration
            totalFreezeDuration = duration
        } else if (flag) {
            freezeDuration = duration - totalFreezeDuration
            totalFreezeDuration = duration
        } else {
            freezeDuration = duration
            totalFreezeDuration += duration
        }
        Logger2.d(TAG, "[$index]|[${getType()}] onFreeze, count:$freezeCount|$totalFreezeCount, duration:$freezeDuration|$totalFreezeDuration ms")
    }

    /**
     * After this, engine reports no longer reach this object because the session's stage adapter
     * is cleared.
     */
    override fun reset() {
        stopMonitoring()
        speedListener = null
        GameSession.getInstance().setStageAdapter(null)
        SpeedMonitor.reset()
    }

    /**
     * Synchronized because subclass timer tasks and state callbacks can both call it. A positive
     * speed goes through MathUtil.roundUpToMultiple with 5, and zero or a negative speed becomes
     * 0. SpeedMonitor receives the result multiplied by 8.
     */
    @Synchronized
    protected fun updateLimitSpeed(speed: Long) {
        limitSpeed = if (speed > 0) MathUtil.roundUpToMultiple(speed, 5) else 0
        Logger2.i(TAG, "[$index]|[${getType()}] updateLimitSpeed:$limitSpeed")
        speedListener?.onLimitSpeed(limitSpeed)
        // 同步给SpeedMonitor
        SpeedMonitor.setLimitSpeed((limitSpeed * 8).toInt())
    }

    private fun logBandwidthInfo() {
        if (!startTag || stopTag) return
        val url = sessionId()
        val realSpeed = realSpeed() / 1024

        // safe stays -1 when there is no state info or capacity is not positive. Otherwise it is
        // capacity minus MathUtil.usedBandwidth, divided by 8 with integer division; unlike
        // OnlySafeSpeedCalculator, no 800 reserve is taken off. realSpeed and maxLimitedSpeed are
        // divided by 1024 for the log.
        var suggestSpeed = -1
        val info = landaLiaStateInfo
        if (info != null && info.capacity > 0) {
            val capacity = info.capacity
            val usedBandwidth = MathUtil.usedBandwidth(info.codecRate, info.maxRate)
            val spareBandwidth = capacity - usedBandwidth
            suggestSpeed = spareBandwidth / 8
        }
        val bandwidthLog = "session_id:$url|index:$index|type:${getType()}|limit_speed:${limitSpeed.toInt()}|real_speed:$realSpeed|link_usage:${info?.linkUsage ?: -1}|capacity:${info?.capacity ?: -1}|safe:$suggestSpeed|codec_rate:${info?.codecRate ?: -1}|max_rate:${info?.maxRate ?: -1}|rtt:$rtt|latency:$latency|qos_rtt:${info?.qosRtt ?: -1}|avg_qos_rtt:${SpeedMonitor.avgQosRtt}|loss_ratio:${SpeedMonitor.lossRatio}|inorder_ratio:${SpeedMonitor.inorderRatio}|max_limited_speed:${SpeedMonitor.maxLimitedSpeed / 1024}|"
        Logger2.i(TAG, bandwidthLog)
    }

    fun setRemoteConfig(config: LimitDownloadRemoteConfigAll) {
        this.config = config
    }

    /**
     *  如果开关打开，则通知包下载模块优先下载当前游戏的包
     */
    private fun tryPriorityDownload() {
        // Nothing is requested when no config was set, when the flag is off, or when the engine
        // record has no package name.
        Logger2.i(TAG, "enableApkPriority:${config?.enableApkPriority ?: false}")
        if (config?.enableApkPriority == true) {
            val pkgId = GameSession.getInstance().engine?.record?.packageName
            if (pkgId != null) {
                Logger2.i(TAG, "try priorityDownTask for pkg:${pkgId}")
                GameSession.getInstance().config?.speedLimitProxy?.priorityDownTask(pkgId)
            }
        }
    }
}
