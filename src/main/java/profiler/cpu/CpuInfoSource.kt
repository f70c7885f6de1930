/*
 * Takes a frequency sample and converts it to CpuInfo each time fetchInfo is called.
 */
package profiler.cpu

class CpuInfoSource : CpuInfoRepository {
    private val cpuSource: CpuUsageSource = CpuUsageCalculator()
    private val converter = CpuInfoConverter()

    override suspend fun fetchInfo(): CpuInfo {
        return converter.convert(cpuSource.sample())
    }
}
