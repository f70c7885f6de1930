/*
 * Estimates CPU load from core frequencies rather than from CPU time. It reads each core's
 * current, min and max frequency, then expresses the current value as a percentage of the way from
 * min to max. sample() allocates a fresh CoreFrequencyInfo on each call, fills it, and logs the
 * fastest core along with the milliseconds since construction. It then returns the usages with the
 * total at index 0. lastUsages is only stored and logged.
 */
package profiler.cpu

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import logging.Logger2

/**
 * CPU数据的采样与计算
 *
 */
class CpuUsageCalculator : CpuUsageSource {

    /**
     * 上一次采集到的核使用率
     */
    private var lastUsages: IntArray? = null

    /**
     * 初始化启动时间戳。
     */
    private val startTimeMs = System.currentTimeMillis()

    /**
     * The API 26 requirement covers the whole sample, including the frequency reads and the thread
     * count.
     */
    @RequiresApi(26)
    override fun sample(): CpuInfoDto {
        val coreFreqInfo = CoreFrequencyInfo(CpuFrequencyReader.getCoreCount())
        CpuFrequencyReader.readFrequencies(coreFreqInfo)
        val maxFreqCore = findMaxFreqCore(coreFreqInfo.currentFreqs)
        Logger2.log("Profiler_CPU", "CPU : ${coreFreqInfo.currentFreqs[maxFreqCore]} " +
                "[${coreFreqInfo.minFreqs[maxFreqCore]}," +
                "${coreFreqInfo.maxFreqs[maxFreqCore]}] [${System.currentTimeMillis() - startTimeMs}ms]"
        )
        val cpuUsages = calculateCoreUsages(coreFreqInfo)
        Logger2.log("Profiler_CPU", "lastCpuUsages = $lastUsages, cpuUsages = $cpuUsages")
        lastUsages = cpuUsages
        return CpuInfoDto(cpuUsages[0], cpuUsages, ThreadCounter.countThreads())
    }

    /**
     * 根据数据计算各个核的使用率和总的使用率
     * @param allCoreFrequencyInfo all cores frequency info
     * @return core usages
     */
    @VisibleForTesting
    fun calculateCoreUsages(
        allCoreFrequencyInfo: CoreFrequencyInfo
    ): IntArray {
        // Worked example for two cores. Core 1 has current 1000, min 500, max 2500, giving 50.
        // Core 2 has current 1500, min 500, max 1500, giving 100. The result is stored shifted by
        // one index.
        val coreCount = allCoreFrequencyInfo.coreCount
        // [0]为total，其余为相应的核number的使用率
        val cpuUsages = IntArray(coreCount + 1)
        // 计算使用率
        // 每一个核的计算
        for (i in 0 until coreCount) {
            cpuUsages[i + 1] = calculateUsagePercent(
                allCoreFrequencyInfo.currentFreqs[i],
                allCoreFrequencyInfo.minFreqs[i],
                allCoreFrequencyInfo.maxFreqs[i]
            )
        }
        // 总的使用率
        var currentFrequenciesTotal = 0
        // The total comes from summed frequencies, so it weights each core by its range. For the
        // example above: (3000-1000)*100/(4000-1000) = 66, not the plain average of 75.
        var maxFrequenciesTotal = 0
        var minFrequenciesTotal = 0
        for (i in 0 until coreCount) {
            currentFrequenciesTotal += allCoreFrequencyInfo.currentFreqs[i]
            maxFrequenciesTotal += allCoreFrequencyInfo.maxFreqs[i]
            minFrequenciesTotal += allCoreFrequencyInfo.minFreqs[i]
        }
        // cpuUsages[0]为total
        cpuUsages[0] = calculateUsagePercent(
            currentFrequenciesTotal,
            minFrequenciesTotal,
            maxFrequenciesTotal
        )
        return cpuUsages
    }

    /**
     * 找出频率最大的核
     * @param currentFreqs
     * @return coreIndex
     */
    @VisibleForTesting
    fun findMaxFreqCore(currentFreqs: IntArray): Int {
        // Uses a strict >, so a tie keeps the lowest index. A single-element array returns 0.
        var coreIndex = 0
        val coreCount = currentFreqs.size
        for (i in 1 until coreCount) {
            if (currentFreqs[i] > currentFreqs[coreIndex]) {
                coreIndex = i
            }
        }
        return coreIndex
    }

    /**
     * 占用百分比 = (当前频率 - 最小频率) / (最大频率 - 最小频率)
     * @param currentFrequency 当前频率
     * @param minFrequency 最小频率
     * @param maxFrequency 最大频率
     * @return usage
     */
    @VisibleForTesting
    fun calculateUsagePercent(currentFrequency: Int, minFrequency: Int, maxFrequency: Int): Int {
        // A zero or negative range, such as a fixed-frequency core, yields 0. Values outside the
        // range are not clamped. For example, current 1200, min 300, max 2100 gives 900*100/1800 =
        // 50.
        val diff = maxFrequency - minFrequency
        if (diff <= 0) return 0
        // 返回整型百分比
        val maxFrequencyInt = 0
        return if (maxFrequency >= maxFrequencyInt) {
            ((currentFrequency - minFrequency) * 100) / diff
        } else {
            maxFrequencyInt
        }
    }
}
