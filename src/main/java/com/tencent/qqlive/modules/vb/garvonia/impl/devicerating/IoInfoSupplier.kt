/*
 * Each call looks up IoInfoService in VBServiceCenter and returns its IoInfo.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.devicerating

internal object IoInfoSupplier : () -> IoInfo {
    override fun invoke(): IoInfo {
        return VBServiceCenter.getService(IoInfoService::class.java).getIoInfo()
    }
}
