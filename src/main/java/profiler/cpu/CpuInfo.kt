/*
 * Holds one CPU profiling result: the total usage, the usage of each core, and the thread count. A
 * shared sentinel instance marks a missing sample. Equality and hashing compare the per-core array
 * by content.
 */
package profiler.cpu

import com.tencent.assistant.zennorio.profiler.base.ProfileInfo

class CpuInfo(
    /**
     * 总的cpu使用率
     */
    private val totalUseRatio: Int,
    /**
     * 每个核的cpu使用率
     */
    private val eachCoreUseRatio: IntArray,
    /**
     * 运行时的线程数
     */
    private val threadCount: Int
) : ProfileInfo {

    companion object {
        /**
         * The sentinel uses -1 and an empty array. Because equality compares content, any instance
         * holding those same values counts as empty.
         */
        private val EMPTY = CpuInfo(
            -1,
            intArrayOf(),
            -1
        )

        fun empty(): CpuInfo {
            return EMPTY
        }
    }

    /**
     * IntArray compares by identity by default, so contentEquals is needed for two samples with
     * the same values to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CpuInfo

        if (totalUseRatio != other.totalUseRatio) return false
        if (!eachCoreUseRatio.contentEquals(other.eachCoreUseRatio)) return false
        if (threadCount != other.threadCount) return false

        return true
    }

    /**
     * Uses contentHashCode to match equals; two content-equal instances hash the same.
     */
    override fun hashCode(): Int {
        var result = totalUseRatio
        result = 31 * result + eachCoreUseRatio.contentHashCode()
        result = 31 * result + threadCount
        return result
    }

    override fun toString(): String {
        return "CpuInfo(totalUseRatio=$totalUseRatio, eachCoreUseRatio=${eachCoreUseRatio.contentToString()}, threadCount=$threadCount)"
    }
}
