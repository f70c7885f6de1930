/*
 * Bundles user, device, network and extra-map info from EHESkitAdInfoBaseModel. Both the click and
 * the exposure request bodies reuse it as their head.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBReportBodyHeader(
    val userInfo: EHESkitAdInfoBaseModel.UserInfo,
    val deviceInfo: EHESkitAdInfoBaseModel.DeviceInfo,
    val netInfo: EHESkitAdInfoBaseModel.NetInfo,
    val extMap: EHESkitAdInfoBaseModel.ExtMap,
)
