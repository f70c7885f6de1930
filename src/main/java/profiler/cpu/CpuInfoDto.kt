/*
 * Holds a raw CPU sample: the total usage, a usage array whose index 0 repeats the total, and the
 * thread count. CpuInfoConverter compares samples against a shared empty sentinel using
 * content-based equality.
 */
package profiler.cpu

class CpuInfoDto(
    /**
     * 总的cpu使用率
     */
    val totalCpuUsage: Int,
    /**
     * cpu使用率, [1, size-1]为实际数据，0号位是所有核的总数
     */
    val cpuUsage: IntArray,
    /**
     * 线程数
     */
    val threadCount: Int
) {
    companion object {
        /**
         * The -1 values and the empty array mark "no sample"; getEmpty always returns this same
         * instance.
         */
        private val EMPTY = CpuInfoDto(-1, intArrayOf(), -1)

        fun getEmpty(): CpuInfoDto {
            return EMPTY
        }
    }

    /**
     * Compares cpuUsage by content, so the converter's check against the empty sentinel works for
     * any equal DTO, not only for the instance itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CpuInfoDto

        if (totalCpuUsage != other.totalCpuUsage) return false
        if (!cpuUsage.contentEquals(other.cpuUsage)) return false
        if (threadCount != other.threadCount) return false

        return true
    }

    /**
     * Built the same way as equals, using contentHashCode for the array.
     */
    override fun hashCode(): Int {
        var result = totalCpuUsage
        result = 31 * result + cpuUsage.contentHashCode()
        result = 31 * result + threadCount
        return result
    }

    override fun toString(): String {
        return "CpuInfoDto(totalCpuUsage=$totalCpuUsage, cpuUsage=${cpuUsage.contentToString()}, threadCount=$threadCount)"
    }
}
