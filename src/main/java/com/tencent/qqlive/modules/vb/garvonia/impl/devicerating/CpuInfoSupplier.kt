/*
 * Each call looks up CpuInfoService in VBServiceCenter and returns its CpuInfo.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.devicerating

internal object CpuInfoSupplier : () -> CpuInfo {
    override fun invoke(): CpuInfo {
        return VBServiceCenter.getService(CpuInfoService::class.java).getCpuInfo()
    }

}
