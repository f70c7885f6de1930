/*
 * Adjusts a download speed limit by how each monitored metric moved between its last and current
 * snapshot, whatever the metric's absolute level. updateLimitSpeed walks speedParamMap and
 * speedSnapshotMap and asks computeChangeType to classify each metric. It folds the results into
 * one verdict, where INIT outranks GO_BAD and GO_BAD outranks GO_BETTER. That verdict drives a
 * small state machine over limitState and limitStepLevel, which persist between calls, and the
 * resulting state raises or lowers limitSpeed by one step. The new values are stored, a hook is
 * called and the speed is passed to applyLimitSpeed.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import logging.Logger2

/**
 * 动态调整下载速度（与指标的绝对值无关）
 */
class RelChainSpeedCalculator(cgPlatform: ICGPlatform, paramMap: Map<String, String>?) :
    RelBaseSpeedCalculator(cgPlatform, paramMap ?: chainDefaultParamMap) {
    /**
     * Starts at INIT, so the first updateLimitSpeed call always moves to UP, whatever the metrics
     * report.
     */
    private var limitState = LimitState.INIT
    /**
     * LEVEL1 steps by 1000 and LEVEL2 by 200; the shown transitions only move this from LEVEL1 to
     * LEVEL2, never back.
     */
    private var limitStepLevel = LimitStepLevel.LEVEL1


    override fun getCalculatorType(): Int {
        return 3
    }

    override fun getTypeName(): String {
        return ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.REL_CHAIN.toString()
    }

    /**
     * Classifies one metric by comparing the current value with the last one, using the metric's
     * calculateType and badValue. It returns INIT when the parameters or either snapshot value are
     * missing. Types 1 and 2 use an additive band of badValue, and types 3 and 4 a multiplicative
     * one. Odd types treat a rise as worse and even types treat a fall as worse. Example for type
     * 3 with badValue 2.0 and a last value of 40: a current 90 exceeds 80, giving GO_BAD, and a
     * current 15 is below 20, giving GO_BETTER.
     */
    private fun computeChangeType(
        metrics: Metrics,
        speedParam: SpeedParam?,
        speedSnapshot: SpeedSnapshot?
    ): ChangeType {
        if (speedParam == null || speedSnapshot == null) {
            return ChangeType.INIT
        }

        val last = speedSnapshot.last
        val current = speedSnapshot.current
        if (last == null || current == null) {
            return ChangeType.INIT
        }

        // Any calculateType outside 1 to 4 yields NO_CHANGE, so that metric is counted in totalNum
        // but never moves the limit.
        val changeType = when (speedParam.calculateType) {
            1 -> when {
                //本次比上次数值变大
                current.value > last.value + speedParam.badValue -> {
                    ChangeType.GO_BAD

                }
                //本次比上次数值变小
                current.value < last.value - speedParam.badValue -> {
                    ChangeType.GO_BETTER
                }
                else -> {
                    ChangeType.NO_CHANGE
                }
            }

            2 -> when {
                //本次数值比上次变小
                current.value < last.value - speedParam.badValue -> {
                    ChangeType.GO_BAD
                }
                //本次比上次数值变大
                current.value > last.value + speedParam.badValue -> {
                    ChangeType.GO_BETTER
                }
                else -> {
                    ChangeType.NO_CHANGE
                }
            }

            3 -> when {
                //本次的数值相比上次变大超过阈值倍数
                current.value > last.value * speedParam.badValue -> {
                    ChangeType.GO_BAD

                }
                //本次的数值相比上次变小超过阈值倍数
                current.value < last.value / speedParam.badValue -> {
                    ChangeType.GO_BETTER
                }
                else -> {
                    ChangeType.NO_CHANGE
                }
            }

            4 -> when {
                //本次的数值相比上次变小超过阈值倍数
                current.value < last.value / speedParam.badValue -> {
                    ChangeType.GO_BAD
                }

                //本次的数值相比上次变大超过阈值倍数
                current.value > last.value * speedParam.badValue -> {
                    ChangeType.GO_BETTER
                }

                else -> {
                    ChangeType.NO_CHANGE
                }
            }

            else -> ChangeType.NO_CHANGE
        }
        if (changeType == ChangeType.GO_BAD || changeType == ChangeType.GO_BETTER) {
            //只有变差或者变好才有日志记录
            Logger2.log(
                "RelChainSpeedCalculator",
                "metrics:${metrics} -> ${changeType}, last:${last.value}, cur:${current.value}, calc:${speedParam.calculateType}, badValue:${speedParam.badValue}"
            )
        }
        return changeType
    }

    /**
     * Each call makes one state transition from the current snapshots and applies the resulting
     * speed. It reads the snapshot maps, so their values for this round must already be in place.
     */
    override fun updateLimitSpeed() {
        // 统计得出xxx个指标变好xxx个指标变坏
        var newRelSpeedChangeType = ChangeType.NO_CHANGE
        var init = false
        var goBadNum = 0
        var goBetterNum = 0
        var totalNum = 0
        // Metrics with no parameters, no current snapshot, or a current count of zero or less are
        // skipped and do not count toward totalNum.
        speedParamMap.forEach { (metrics, _) ->
            val speedParam = speedParamMap[metrics]
            val speedSnapshot = speedSnapshotMap[metrics]
            if (speedParam == null || speedSnapshot == null || speedSnapshot.current == null
                || (speedSnapshot.current?.count ?: 0) <= 0
            ) {
                return@forEach
            }
            val changeType = computeChangeType(
                metrics, speedParamMap[metrics], speedSnapshotMap[metrics]
            )
            // A single metric without a previous value marks the whole round INIT, and this takes
            // priority over any GO_BAD or GO_BETTER counts.
            if (changeType == ChangeType.INIT) {
                init = true
            }
            if (changeType == ChangeType.GO_BAD) {
                //变坏
                goBadNum++
            } else if (changeType == ChangeType.GO_BETTER) {
                //变好
                goBetterNum++
            }
            totalNum++
        }
        // One worsening metric is enough for GO_BAD even if others improved; GO_BETTER requires
        // that no metric worsened.
        if (init) {
            newRelSpeedChangeType = ChangeType.INIT
        } else if (goBadNum > 0) {
            newRelSpeedChangeType = ChangeType.GO_BAD
        } else if (goBetterNum > 0) {
            newRelSpeedChangeType = ChangeType.GO_BETTER
        }

        // Defaults to KEEP, so any combination not assigned below leaves the speed unchanged, for
        // example NO_CHANGE while in KEEP, or GO_BETTER while DOWN at LEVEL2.
        var newLimitState = LimitState.KEEP
        var newLimitStepLevel = limitStepLevel
        var newLimitSpeed = limitSpeed
        when (limitState) {
            LimitState.INIT -> {
                newLimitState = LimitState.UP
            }

            LimitState.KEEP -> {
                when (newRelSpeedChangeType) {
                    ChangeType.GO_BAD -> {
                        newLimitState = LimitState.DOWN
                    }

                    ChangeType.GO_BETTER -> {
                        newLimitState = LimitState.UP
                    }

                    ChangeType.NO_CHANGE -> {
                        // 不改变
                    }

                    // limitState is KEEP in this branch, so an INIT verdict keeps KEEP.
                    ChangeType.INIT -> {
                        newLimitState = limitState
                    }
                }
            }

            LimitState.UP -> {
                when (newRelSpeedChangeType) {
                    ChangeType.GO_BAD -> {
                        newLimitState = LimitState.DOWN
                    }

                    ChangeType.GO_BETTER -> {
                        // 不改变
                        newLimitState = LimitState.UP
                    }

                    ChangeType.NO_CHANGE -> {
                        // 不改变
                        newLimitState = LimitState.UP
                    }

                    ChangeType.INIT -> {
                        //不改变
                        newLimitState = LimitState.UP
                    }
                }
            }

            LimitState.DOWN -> {
                when (newRelSpeedChangeType) {
                    ChangeType.GO_BAD -> {
                        newLimitState = LimitState.DOWN
                    }

                    // A recovery after a drop switches to the finer LEVEL2 step and climbs again;
                    // once at LEVEL2, an improvement while DOWN only yields KEEP.
                    ChangeType.GO_BETTER -> {
                        //改变step的算法
                        if (limitStepLevel == LimitStepLevel.LEVEL1) {
                            newLimitStepLevel = LimitStepLevel.LEVEL2
                            newLimitState = LimitState.UP
                        }
                    }

                    ChangeType.NO_CHANGE -> {
                        //不变
                        newLimitState = LimitState.DOWN
                    }

                    // DOWN persists on an INIT verdict, so the speed keeps falling by one step.
                    ChangeType.INIT -> {
                        newLimitState = limitState
                    }
                }
            }
        }
        when (newLimitState) {
            LimitState.INIT -> {
                newLimitSpeed = 5
            }

            LimitState.KEEP -> {
                // 不改变
            }

            LimitState.UP -> {
                // The step uses the new level, so the climb that leaves DOWN already moves by 200;
                // at LEVEL1, a limitSpeed of 3000 becomes 4000.
                newLimitSpeed += if (newLimitStepLevel == LimitStepLevel.LEVEL1) {
                    1000
                } else {
                    200
                }
            }

            LimitState.DOWN -> {
                newLimitSpeed -= if (newLimitStepLevel == LimitStepLevel.LEVEL1) {
                    1000
                } else {
                    200
                }
            }
        }
        // Floors the limit at 5; for example, 150 lowered by 200 at LEVEL2 gives -50, which
        // becomes 5.
        newLimitSpeed = newLimitSpeed.coerceAtLeast(5)
        // Logged before the fields are overwritten, so the message shows old and new values side
        // by side.
        Logger2.log(
            "RelChainSpeedCalculator",
            "LimitState:${limitState} -> ${newLimitState}, newChangeType:${newRelSpeedChangeType}, LimitSpeed:${limitSpeed} -> $newLimitSpeed, LimitStepLevel:${limitStepLevel} -> $newLimitStepLevel, goBadNum:${goBadNum}, goBetterNum:${goBetterNum}, totalNum:${totalNum}"
        )
        limitState = newLimitState
        limitSpeed = newLimitSpeed
        limitStepLevel = newLimitStepLevel

        // onLimitStateChanged runs on every non-INIT call, including calls where the state and
        // speed did not change.
        if (limitState == LimitState.INIT) {
            // 初始值
            onInitState()
        } else {
            onLimitStateChanged()
        }
        // Passes the value just stored in limitSpeed.
        super.applyLimitSpeed(newLimitSpeed)
    }


    /**
     * Verdict for one metric and for the whole round; INIT means there was nothing to compare
     * against.
     */
    enum class ChangeType {
        INIT, GO_BAD, GO_BETTER, NO_CHANGE
    }

    /**
     * Direction of this round's adjustment; KEEP leaves limitSpeed as it is.
     */
    enum class LimitState {
        INIT, UP, DOWN, KEEP
    }

    enum class LimitStepLevel {
        LEVEL1, LEVEL2
    }


    companion object {
        /**
         * Used when the constructor receives a null paramMap; each value is a JSON object giving
         * calculateType and badValue for one metric name. For example, FRAME_RATE uses type 4, so
         * a drop below half the last value counts as worse, and RTT uses type 3, so more than
         * doubling counts as worse.
         */
        private val chainDefaultParamMap: Map<String, String> by lazy {
            mapOf(
                // 卡顿次数变化过大
                Metrics.FREEZE_COUNT.metricsName to """
            {
                "calculateType":1,
                "badValue":2
            }
        """.trimIndent(),
                // 卡顿率变化过大
                Metrics.FREEZE_RATE.metricsName to """
            {
                "calculateType":1,
                "badValue":0.15
            }
        """.trimIndent(),
                // 帧率变化超过2倍
                Metrics.FRAME_RATE.metricsName to """
            {
                "calculateType":4,
                "badValue":2.0
            }
        """.trimIndent(),
                // 时延变化超过2倍
                Metrics.RTT.metricsName to """
            {
                "calculateType":3,
                "badValue":2.0
            }
        """.trimIndent(),
                Metrics.META_HUB_LINK_USAGE.metricsName to """
            {
                "calculateType":1,
                "badValue":1.0
            }
        """.trimIndent(),
                Metrics.META_HUB_PACK_LOSS_RATE.metricsName to """
            {
                "calculateType":1,
                "badValue":500.0
            }
        """.trimIndent(),
                Metrics.META_HUB_INORDER_RATE.metricsName to """
            {
                "calculateType":1,
                "badValue":500.0
            }
        """.trimIndent(),
            )
        }
    }
}
