package profiler.cpu

/**
 * CpuInfoConverter assumes cpuUsage[0] is the total and cores follow.
 */
interface CpuUsageSource {
    /**
     * 采样
     * @return cpu和线程信息
     */
    fun sample(): CpuInfoDto
}
