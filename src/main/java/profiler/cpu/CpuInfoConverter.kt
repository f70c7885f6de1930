/*
 * Maps a raw CpuInfoDto to a CpuInfo. The empty DTO, or any non-positive total, becomes
 * CpuInfo.empty(). Otherwise the result keeps the total and thread count and drops the leading
 * total slot from the usage array.
 */
package profiler.cpu

import logging.Logger2

/**
 * 采样数据Converter
 */
internal class CpuInfoConverter {

    /**
     * convert [CpuInfoDto] to [CpuInfo]
     * @param dto dto
     * @return info
     */
    fun convert(dto: CpuInfoDto): CpuInfo {
        return when {
            // This is a content comparison, not an identity check, so any DTO of (-1, [], -1)
            // matches.
            dto == CpuInfoDto.getEmpty() -> {
                CpuInfo.empty()
            }
            // A total of 0 is what calculateUsagePercent returns when min equals max.
            dto.totalCpuUsage <= 0 -> {
                CpuInfo.empty()
            }
            else -> {
                Logger2.log("Profiler_CPU", dto.toString())
                val totalUseRatio = dto.totalCpuUsage
                // Index 0 holds the total, so [66, 50, 100] becomes per-core [50, 100].
                val eachCoreUseRatio = dto.cpuUsage.copyOfRange(1, dto.cpuUsage.size)
                val threadCount = dto.threadCount
                CpuInfo(totalUseRatio, eachCoreUseRatio, threadCount)
            }
        }
    }
}
