/*
 * Specializes InfoRepository so it supplies CpuInfo values.
 */
package profiler.cpu

import com.tencent.assistant.zennorio.profiler.base.InfoRepository

interface CpuInfoRepository : InfoRepository<CpuInfo>
