/*
 * Drives a download speed limit through a four-state machine (MIN, UP1, UP2, KEEP) fed by
 * smoothness metrics, with tuning values read lazily from a string parameter map that falls back
 * to built-in defaults when none is passed. Each checkLimitState call first handles two
 * short-circuits: no running tasks, and a vacancy window after construction or initCalculator.
 * Otherwise it folds every metric's current-versus-best comparison into one change type and
 * derives an average speed from total traffic since the previous check. It then picks the next
 * state and limit. Last, it stores the state and samples, then refreshes or clears the limit and
 * best snapshot before applying the new limit.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import android.os.SystemClock
import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import initparam.CalculatorInitParam
import logging.Logger2

/**
 * 线性二阶段速度计算器
 */
class RelLineSpeedCalculator(
    inputCgPlatform: ICGPlatform,
    downloadSpeedParamMap : Map<String, String?>?
) : RelBaseSpeedCalculator(inputCgPlatform, downloadSpeedParamMap ?: lineDefaultParamMap) {

    /**
     * The whole default map is used only when the constructor receives a null map; a supplied map
     * is not merged with it, so any key it lacks falls back to the hardcoded default in the
     * matching lazy field below.
     */
    companion object {
        // 默认值参数,默认: 穿透-线性速度下载
        private val lineDefaultParamMap: Map<String, String> by lazy {
            // Built once on first use as a mutable map but exposed only as a read-only Map; the
            // last entry holds a JSON string keyed by the freeze-rate metric name, whose fields
            // match the calculateType and badValue that calcChangeType reads.
            mutableMapOf<String, String>().apply {
                put("interval_count", "3")
                put("vacancy_secs", "10")
                put("limit_speed_level_1", "1200")
                put("limit_speed_level_2", "300")
                put("max_keep_count", "10")
                put("max_recovery_count", "2")
                put("joggle_count", "1")
                put("base_on_safe_value", "0")
                put("base_on_fix_value", "1000")
                put(
                    Metrics.FREEZE_RATE.getMetricsName(), """
    {
        "calculateType":1,
        "badValue":200
    }""".trimIndent()
                )
            }
        }
    }

    /**
     * 限速状态类型
     */
    enum class LimitState {
        /**
         * MIN always leads to UP1 on the next check, UP1 and UP2 leave toward KEEP when things get
         * worse, and KEEP falls back to MIN after too many consecutive bad checks.
         */
        MIN,    // 最低速度限制
        UP1,    // 试探性提速1
        UP2,    // 试探性提速2
        KEEP,   // 稳定状态保持
    }

    /**
     * 限速状态改变类型
     */
    enum class ChangeType {
        INIT,    // 初始状态
        GO_BAD,  // 流畅度变差
        GO_BETTER, // 流畅度变好
        NO_CHANGE, // 没有变化
    }

    // 流畅度指标周期个数
    private val intervalCount: Int by lazy {
        // Each tuning field below is parsed once, on first access: a missing key or unparsable
        // text gives the default, then a floor is applied, so "0" here becomes 1.
        try {
            getParamMap()["interval_count"]?.toInt() ?: 3
        } catch (e: NumberFormatException) {
            3
        }.coerceAtLeast(1)
    }

    // 空位期秒数
    private val vacancySeconds: Int by lazy {
        // Given in seconds but compared against milliseconds in checkLimitState, where it is
        // multiplied by 1000.
        try {
            getParamMap()["vacancy_secs"]?.toInt() ?: 10
        } catch (e: NumberFormatException) {
            10
        }.coerceAtLeast(1)
    }

    // 初始限速1
    private val limitSpeedLevel1: Int by lazy {
        // Floor of 400, so "200" is raised to 400; this amount is added when climbing in UP1 and
        // subtracted when leaving UP1 on a bad result.
        try {
            getParamMap()["limit_speed_level_1"]?.toInt() ?: 1200
        } catch (e: NumberFormatException) {
            1200
        }.coerceAtLeast(400)
    }

    // 初始限速2
    private val limitSpeedLevel2: Int by lazy {
        // Floor of 100; this smaller step is used for the KEEP and UP2 adjustments.
        try {
            getParamMap()["limit_speed_level_2"]?.toInt() ?: 300
        } catch (e: NumberFormatException) {
            300
        }.coerceAtLeast(100)
    }

    // 最大保持次数
    private val maxKeepCount: Int by lazy {
        // Floor of 3; KEEP must count past this value before it may try UP2.
        try {
            getParamMap()["max_keep_count"]?.toInt() ?: 10
        } catch (e: NumberFormatException) {
            10
        }.coerceAtLeast(3)
    }

    // 最大恢复限速次数
    private val maxRecoveryCount: Int by lazy {
        // Floor of 1; KEEP falls to MIN once its consecutive bad count exceeds this.
        try {
            getParamMap()["max_recovery_count"]?.toInt() ?: 2
        } catch (e: NumberFormatException) {
            2
        }.coerceAtLeast(1)
    }

    // 平稳运行时抖动次数
    private val joggleCount: Int by lazy {
        // Floor of 0; with 0 the first bad check in KEEP already lowers the limit, unless the
        // recovery limit is hit first.
        try {
            getParamMap()["joggle_count"]?.toInt() ?: 1
        } catch (e: NumberFormatException) {
            1
        }.coerceAtLeast(0)
    }

    // 是否按端上流量上限来计算安全值
    private val baseOnSafeValue: Boolean by lazy {
        // Only the exact number 1 enables the bandwidth-based cap; any other number or unparsable
        // text leaves it off.
        try {
            getParamMap()["base_on_safe_value"]?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        } == 1
    }

    // 固定的最低上限值
    private val baseOnFixValue: Long by lazy {
        // Floor of 5; acts as the smallest upper limit UP1 may set.
        try {
            getParamMap()["base_on_fix_value"]?.toLong() ?: 1000
        } catch (e: NumberFormatException) {
            1000
        }.coerceAtLeast(5)
    }

    /**
     * Hands the parsed interval count, never below 1, to the base class.
     */
    override fun getMetricsIntervalCount(): Int {
        return intervalCount
    }

    // 空闲期的开始时间
    private var vacancyStartTime = SystemClock.elapsedRealtime()

    // 当前限速状态
    private var limitState: LimitState = LimitState.MIN
    // 上一次采样时间(流量均值)
    private var lastSampleTime = SystemClock.elapsedRealtime()
    // 上一次采样的总流量(流量均值)
    private var lastTotalTraffic = super.getTotalTraffic()
    // 防抖计数器 状态:KEEP
    private var keepCounter = 0
    // 抖动计数器 状态:KEEP
    private var joggleCounter = 0
    // 恢复持续计数器 状态:KEEP
    private var recoveryCounter = 0
    // 上一次插件默认实时速度
    private var lastMaxRealTimeSpeed: Long = 0L
    // 上一次流量均值(单位：KB/s)
    private var lastAvgSpeed: Long = 0L

    /**
     * 计算限速状态改变类型
     * @param metrics  流畅度指标类型
     * @param speedParam 指标变化压制触发值
     * @param speedSnapshot 各项指标快照
     */
    private fun calcChangeType(metrics: Metrics, speedParam : SpeedParam? , speedSnapshot : SpeedSnapshot?): ChangeType {
        // 参数不完整，返回初始值
        if (speedParam == null || speedSnapshot == null) {
            // A missing parameter or snapshot cannot be compared, so INIT is reported, which makes
            // checkLimitState treat the whole round as initial.
            return ChangeType.INIT
        }
        val bestChangeSpeed = speedSnapshot.best
        val changeSpeed = speedSnapshot.current
        // 没有最佳快照 或者 没有实时快照返回初始值
        if (bestChangeSpeed == null || changeSpeed == null) {
            return ChangeType.INIT
        }
        // Type 1 treats lower values as better with an absolute margin: best 100 and badValue 200
        // give GO_BAD above 300 and NO_CHANGE from 300 down to -100. Type 2 mirrors this for
        // higher-is-better. Types 3 and 4 use badValue as a ratio: for type 3, best 100 and
        // badValue 2 give GO_BAD above 200 and GO_BETTER below 50. Any other type always gives
        // NO_CHANGE.
        val calculateType = speedParam.calculateType
        // 根据不同的计算类型 与阈值进行对比,判断变好还是变差
        val changeType = when (calculateType) {
            1 -> {
                // 减小
                when {
                    changeSpeed.value > bestChangeSpeed.value + speedParam.badValue -> ChangeType.GO_BAD
                    changeSpeed.value < bestChangeSpeed.value - speedParam.badValue -> ChangeType.GO_BETTER
                    else -> ChangeType.NO_CHANGE
                }
            }
            2 -> {
                // 增大
                when {
                    changeSpeed.value < bestChangeSpeed.value - speedParam.badValue -> ChangeType.GO_BAD
                    changeSpeed.value > bestChangeSpeed.value + speedParam.badValue -> ChangeType.GO_BETTER
                    else -> ChangeType.NO_CHANGE
                }
            }
            3 -> {
                // 下降比例
                when {
                    changeSpeed.value > bestChangeSpeed.value * speedParam.badValue -> ChangeType.GO_BAD
                    changeSpeed.value < bestChangeSpeed.value / speedParam.badValue -> ChangeType.GO_BETTER
                    else -> ChangeType.NO_CHANGE
                }
            }
            4 -> {
                // 上升比例
                when {
                    changeSpeed.value < bestChangeSpeed.value / speedParam.badValue -> ChangeType.GO_BAD
                    changeSpeed.value > bestChangeSpeed.value * speedParam.badValue -> ChangeType.GO_BETTER
                    else -> ChangeType.NO_CHANGE
                }
            }
            else -> {
                ChangeType.NO_CHANGE
            }
        }
        if (changeType == ChangeType.GO_BAD || changeType == ChangeType.GO_BETTER) {
            // 有变化打印日志
            Logger2.log(
                "RelLineSpeedCalculator", "metrics:$metrics" +
                        " -> $changeType, best:${bestChangeSpeed.value}, cur:${changeSpeed.value}, calc:${speedParam.calculateType}, " +
                        "badValue:${speedParam.badValue}"
            )
        }
        // 每次都打印日志,方便调试
        Logger2.log(
            "RelLineSpeedCalculator", "metrics:$metrics" +
                    " -> $changeType, best:${bestChangeSpeed.value}, cur:${changeSpeed.value}, calc:${speedParam.calculateType}, " +
                    "badValue:${speedParam.badValue}"
        )
        return changeType
    }

    /**
     * 计算限速下限值
     * 取当前限速与实时速度较大值,减去限速差值,最低为 5
     * keepMode
     *  - true: 减去初始限速2
     *  - false: 减去初始限速1
     */
    private fun computeLowerLimit(keepMode: Boolean, maxRealTimeSpeed: Long, avgSpeed: Long): Long {
        // Example with limit 2000, real-time 1500 and defaults: keepMode false gives 2000 - 1200 =
        // 800, keepMode true gives 1700; with limit 1000 and no real-time speed, 1000 - 1200 =
        // -200 is raised to 5.
        val baseSpeedLimit = if (keepMode) {
            // 当前限速与实时速度较大值减去初始限速2
            getLimitSpeed().coerceAtLeast(maxRealTimeSpeed) - limitSpeedLevel2
        } else {
            // 当前限速与实时速度较大值减去初始限速1
            getLimitSpeed().coerceAtLeast(maxRealTimeSpeed) - limitSpeedLevel1
        }
        return baseSpeedLimit.coerceAtLeast(5)

    }

    /**
     * 端上安全上限值
     * 安全上限 = (带宽上限 - 当前用量与基础用量较大值 - 800) / 8
     * 未开启或结果不为正时返回 5
     */
    private fun computeSafeValueCap(): Long {
        // Bandwidth limit 10000, current use 2000 and base use 3000 give (10000 - 3000 - 800) / 8
        // = 775, with integer division truncating; the fallback 5 never raises the upper limit,
        // which already includes at least 400 from level 1.
        if(baseOnSafeValue){
            getBandwidthInfo()?.let { bandwidthInfo ->
                if (bandwidthInfo.bandwidthLimit > 0 && bandwidthInfo.currentUsage > 0) {
                    val safeValue = (bandwidthInfo.bandwidthLimit - bandwidthInfo.currentUsage.coerceAtLeast(bandwidthInfo.baseUsage) - 800) / 8L // 额外预留:800
                    if (safeValue > 0) return safeValue
                }
            }
        }
        // 默认低位限速
        return 5
    }

    /**
     * 计算限速上限值
     * keepMode : 当前限速加上初始限速2,不作安全上限调整处理
     * !keepMode : 当前限速与流量均值较大值加上初始限速1,并以安全上限值和固定上限值为下界
     */
    private fun computeUpperLimit(keepMode: Boolean, maxRealTimeSpeed: Long, avgSpeed: Long): Long {
        // Non-keep example: limit 800, average 1000 and level 1 1200 give 1000 + 1200 = 2200,
        // above a cap of 775 and the fixed 1000, so 2200 stands; limit 5, average 0 and level 1
        // 400 give 405, raised to 1000 by the fixed floor. Keep mode: 800 + 300 = 1100 with no
        // floors.
        val baseSpeedLimit = if (keepMode) {
            getLimitSpeed()
        } else {
            getLimitSpeed().coerceAtLeast(avgSpeed)
        }.let {
           // 基准额外增加上限限速值
           if (keepMode) {
                it + limitSpeedLevel2
            } else {
                // 上升场景,增加初始限速1
                it + limitSpeedLevel1
            }
        }
        // 安全上限
        if(!keepMode) {
            // 计算安全上限值,KEEP状态不做上下限控制
            val safeValueFixed = baseSpeedLimit.coerceAtLeast(computeSafeValueCap())
            // Logged only when the bandwidth cap actually raised the value.
            if(safeValueFixed > baseSpeedLimit)
                Logger2.log("RelLineSpeedCalculator", "safeValueFixed:$baseSpeedLimit -> $safeValueFixed")
            // 固定上限
            return safeValueFixed.coerceAtLeast(baseOnFixValue).apply {
                    if(this > safeValueFixed)
                        // 按固定上限值修正
                        Logger2.log("RelLineSpeedCalculator", "fixValueFixed:$safeValueFixed -> $this")
            }
        }
        return baseSpeedLimit
    }

    /**
     * 实时限速状态改变检测
     */
    override fun checkLimitState() {
        // 当前无运行中业务,可以移除限速 底层0下限
        if (!super.hasRunningTasks()) {
            // limitState and the counters are left untouched, so the state machine resumes where
            // it stopped once tasks run again.
            Logger2.log("RelLineSpeedCalculator", "no running tasks, no limit")
            removeLimit() // 移除限速
            super.applyLimitSpeed(0)
            return
        }
        // 设置空闲期,最小限速5KB
        else if (SystemClock.elapsedRealtime() - vacancyStartTime < vacancySeconds * 1000) { // vacancySeconds 秒内的空位期
            // The state machine does not advance here, and the last sample time and traffic are
            // not refreshed, so the first average after the window is measured from construction
            // and becomes 0 if that span is 60 s or more.
            Logger2.log("RelLineSpeedCalculator", "vacancy period, min limit")
            removeLimit()
            super.applyLimitSpeed(5)
            return
        } else {
            // 遍历各项指标计算变化类型
            // 1. 如果有一个INIT,则为初始状态
            // 2. 否则,若有变差,则认为本次变化类型为变差
            // 3. 否则,若有变好,则认为本次变化类型为变好
            // 4. 否则,则认为本次变化类型为不变
            var newChangeType = ChangeType.NO_CHANGE
            // Metrics skipped below are not counted in totalNum; if none is counted the round is
            // NO_CHANGE.
            var isInit = false
            var goBadNum = 0
            var goBetterNum = 0
            var totalNum = 0
            for (key in getMetricsParamMap().keys) {
                val speedParam = getMetricsParamMap()[key]
                val speedSnapshot = getMetricsSnapshotMap()[key]
                if (speedParam == null) {
                    continue
                }
                // Elvis binds tighter than <=, so this reads (sampleCount ?: 0) <= 0 and skips
                // metrics with no positive current sample count.
                if (speedSnapshot == null || speedSnapshot.current == null || speedSnapshot.current?.sampleCount ?: 0 <=0) {
                    continue
                }
                val changeType = calcChangeType(
                    key,
                    getMetricsParamMap()[key],
                    getMetricsSnapshotMap()[key]
                )
                // Since parameter, snapshot and current were checked above, INIT here can only
                // come from a snapshot with no best entry.
                if (changeType == ChangeType.INIT) {
                    isInit = true
                }
                if (changeType == ChangeType.GO_BAD) {
                    goBadNum++
                } else if (changeType == ChangeType.GO_BETTER) {
                    goBetterNum++
                }
                totalNum++
            }
            // 组装变化类型
            newChangeType = if (isInit) {
                ChangeType.INIT
            } else if (goBadNum > 0) {
                ChangeType.GO_BAD
            } else if (goBetterNum > 0) {
                ChangeType.GO_BETTER
            } else {
                ChangeType.NO_CHANGE
            }
            val curLimitSpeed = getLimitSpeed()
            val maxRealTimeSpeed = getMaxRealTimeSpeed()
            val nowTimestamp = SystemClock.elapsedRealtime()
            val totalTraffic = super.getTotalTraffic()
            // Needs earlier traffic above 0 and below the current total, and a gap of 1 ms up to
            // just under 60 s; a rise of 2,048,000 over 2000 ms gives 2,048,000 * 1000 / 2000 /
            // 1024 = 1000 KB/s, otherwise 0.
            val builtInAvrSpeed = if (lastTotalTraffic in 1..<totalTraffic && nowTimestamp - lastSampleTime in 1..<60 * 1000) {
                (totalTraffic - lastTotalTraffic) * 1000 / (nowTimestamp - lastSampleTime) / 1024
            } else 0
            // 获取下一个状态和限速值
            val (nextLimitState, changeLimitSpeed) = when (limitState) {
                // MIN ignores the metrics and always moves to UP1 with a freshly raised upper
                // limit.
                LimitState.MIN -> {
                    // 当前限速状态为"最低速"-(不拥塞，但也不够)
                    keepCounter = 0
                    joggleCounter = 0
                    recoveryCounter = 0
                    Pair(LimitState.UP1, computeUpperLimit(false, maxRealTimeSpeed, builtInAvrSpeed))
                }

                LimitState.UP1 -> {
                    // 当前限速状态为"保守上升"-(尝试提高速度)
                    keepCounter = 0
                    joggleCounter = 0
                    recoveryCounter = 0
                    when (newChangeType) {
                        // While nothing gets worse, UP1 stays put and each check adds level 1 on
                        // top of the larger of the current limit and the average, so the limit
                        // keeps climbing.
                        ChangeType.INIT -> {
                            // 当前限速状态为"保守上升" ---> 初始 ----> 保守上升
                            Pair(LimitState.UP1, computeUpperLimit(false, maxRealTimeSpeed, builtInAvrSpeed))
                        }

                        // The first bad result leaves UP1 for KEEP at the larger of limit and
                        // real-time speed minus level 1.
                        ChangeType.GO_BAD -> {
                            // 当前限速状态为"保守上升" ---> 变差 ----> 保持
                            Pair(LimitState.KEEP, computeLowerLimit(false, maxRealTimeSpeed, builtInAvrSpeed))
                        }
                        // 当前限速状态为"保守上升" ---> 变好/不变 ----> 保守上升
                        ChangeType.GO_BETTER, ChangeType.NO_CHANGE -> {
                            Pair(LimitState.UP1, computeUpperLimit(false, maxRealTimeSpeed, builtInAvrSpeed))
                        }
                    }
                }

                // UP2 is entered only from KEEP after a long stable stretch; any result except
                // INIT settles in KEEP, either holding the raised limit or stepping back by level
                // 2.
                LimitState.UP2 -> {
                    // 当前限速状态为"极速上升"-(尝试快速提高提高速度)
                    keepCounter = 0
                    joggleCounter = 0
                    recoveryCounter = 0
                    when (newChangeType) {
                        ChangeType.INIT -> {
                            // 当前限速状态为"极速上升" ---> 初始 ----> 最低速限速
                            Pair(LimitState.MIN, minLimitSpeed())
                        }

                        ChangeType.GO_BAD -> {
                            // 当前限速状态为"极速上升" ---> 变差 ----> 保持
                            Pair(LimitState.KEEP, computeLowerLimit(true, maxRealTimeSpeed, builtInAvrSpeed))
                        }
                        // 当前限速状态为"极速上升" ---> 变好/不变 ----> 保持
                        ChangeType.GO_BETTER, ChangeType.NO_CHANGE -> {
                            Pair(LimitState.KEEP, keepCurrentLimit())
                        }
                    }
                }

                LimitState.KEEP -> {
                    // 当前限速状态为"稳定速度限速"(稳定运行的限速)
                    when (newChangeType) {
                        ChangeType.INIT -> {
                            // 当前限速状态为"稳定速度限速" ---> 初始 ----> 最低速限速
                            keepCounter = 0
                            joggleCounter = 0
                            recoveryCounter = 0
                            Pair(LimitState.MIN, minLimitSpeed())
                        }

                        // With defaults and fresh counters, the first consecutive bad check only
                        // holds the limit, the second lowers it by level 2 and clears jitter, and
                        // the third exceeds the recovery maximum of 2 and drops to MIN;
                        // keepCounter also grows on a held bad check.
                        ChangeType.GO_BAD -> {
                            // 当前限速状态为"稳定速度限速" ---> 变差 ----> 保持
                            joggleCounter++ //抖动计数器+1
                            recoveryCounter++//恢复计数器+1
                            if (recoveryCounter > maxRecoveryCount) {
                                // 触发最大恢复次数,切换为最低限速
                                recoveryCounter = 0
                                Pair(LimitState.MIN, minLimitSpeed())
                            } else if (joggleCounter > joggleCount) {
                                // 触发最大抖动次数,稳定状态下调降低降级
                                joggleCounter = 0
                                keepCounter = 0
                                Pair(LimitState.KEEP, computeLowerLimit(true, maxRealTimeSpeed, builtInAvrSpeed))
                            } else {
                                // 保持状态,保持计数器+1
                                keepCounter++
                                Pair(LimitState.KEEP, keepCurrentLimit())
                            }
                        }
                        // 当前限速状态为"稳定速度限速" ---> 变好/不变 ----> 保持
                        ChangeType.GO_BETTER, ChangeType.NO_CHANGE -> {
                            // A good or unchanged check clears only the recovery count, so
                            // recovery counts consecutive bad checks while jitter survives until
                            // the next upgrade attempt.
                            recoveryCounter = 0
                            keepCounter++
                            if (keepCounter > maxKeepCount) {
                                // 触发最大保持次数,尝试提升限速等级
                                if (joggleCounter == 0) {// 没产生抖动,尝试提升限速等级
                                    Pair(LimitState.UP2, computeUpperLimit(true, maxRealTimeSpeed, builtInAvrSpeed))
                                } else {// 有产生过抖动,重置计数器,不降低实际限速
                                    joggleCounter = 0
                                    keepCounter = 0
                                    Pair(LimitState.KEEP, keepCurrentLimit())
                                }
                            } else {
                                // 保持状态,继续累计保持计数器
                                Pair(LimitState.KEEP, keepCurrentLimit())
                            }
                        }
                    }
                }
            }
            // The logged counters are the values after this round's updates.
            Logger2.log(
                "RelLineSpeedCalculator",
                "LimitState:$limitState -> $nextLimitState, " +    // 状态变化信息
                        "newChangeType:$newChangeType, " +                                 // 根据指标变化计算具体变化类型
                        "LimitSpeed:$curLimitSpeed -> $changeLimitSpeed, " +    // 限速值变化
                        "MaxRealTimeSpeed:$lastMaxRealTimeSpeed -> $maxRealTimeSpeed," + // 默认插件输出最大实时速度
                        "AvgSpeed:$lastAvgSpeed -> $builtInAvrSpeed," +       // 默认计算获得的流量均值
                        "keepCount:$keepCounter|$maxKeepCount, " +    // 保持状态计数对比:当前值|最大值
                        "joggleCount:$joggleCounter|$joggleCount, " + // 抖动次数计数对比:当前值|最大值
                        "recoveryCount:$recoveryCounter|$maxRecoveryCount," + // 恢复次数计数对比:当前值|最大值
                        "goBadNum:$goBadNum, " +
                        "goBetterNum:$goBetterNum, " +
                        "totalNum:$totalNum"
            )
            // 状态调整完毕,更新状态
            limitState = nextLimitState
            // 调整限速
            setLimitSpeed(changeLimitSpeed)
            // 更新上次记录,方便下次计算流量均值
            lastMaxRealTimeSpeed = maxRealTimeSpeed
            // Recorded only on this path, as the base for the next average.
            lastSampleTime = nowTimestamp
            lastTotalTraffic = totalTraffic
            lastAvgSpeed = builtInAvrSpeed
            // LimitState切换到MIN, 移除可能存在的限速设置
            if (nextLimitState == LimitState.MIN) {
                // Entering MIN clears the limit; the best snapshot is refreshed only for INIT or
                // GO_BETTER outside MIN.
                removeLimit()
            } else if (newChangeType == ChangeType.INIT || newChangeType == ChangeType.GO_BETTER) {
                updateBestSnapshot()
            }
            onCheckFinished()
            // Applied last, after the state, samples and snapshot handling above.
            super.applyLimitSpeed(changeLimitSpeed)
        }
    }

    // 开始 设为初始状态,开始空闲期，采用最低限速
    override fun initCalculator(param: CalculatorInitParam?) {
        // Restarts the vacancy window at the minimum limit of 5, but leaves limitState and the
        // counters as they were.
        super.initCalculator(param)
        Logger2.log("RelLineSpeedCalculator", "initCalculator, min limit")
        super.applyLimitSpeed(5)
        vacancyStartTime = SystemClock.elapsedRealtime()
    }

    // 保持当前限速
    private fun keepCurrentLimit() : Long{
        // Used where a transition keeps the limit unchanged.
        return getLimitSpeed()
    }

    // 最低速限速
    private fun minLimitSpeed() : Long {
        // Same value as the vacancy-period floor.
        return 5
    }

    /**
     * Reports this calculator as the REL_LINE type.
     */
    override fun getCalculatorType(): String {
        return ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.REL_LINE.toString()
    }

}
