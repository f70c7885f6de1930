/*
 * Each call looks up OtherInfoService in VBServiceCenter and returns its OtherInfo.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.devicerating

internal object OtherInfoSupplier : () -> OtherInfo {
    override fun invoke(): OtherInfo {
        return VBServiceCenter.getService(OtherInfoService::class.java).getOtherInfo()
    }
}
