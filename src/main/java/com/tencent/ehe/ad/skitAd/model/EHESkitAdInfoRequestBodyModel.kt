/*
 * Builds a request body from a Condition that gives the bid and resource position, plus a ReqHead
 * that holds the command and the user, device, network and extra info types defined in
 * EHESkitAdInfoBaseModel.
 */
package com.tencent.ehe.ad.skitAd.model

data class EHESkitAdInfoRequestBodyModel(
    val condition: Condition,
    val reqHead: ReqHead
) {
    data class Condition(
        val bid: String,
        val resourcePos: Int
    )

    /**
     * requestId is the only var here and starts as "0", so it can be assigned after the head is
     * built.
     */
    data class ReqHead(
        val cmd: String,
        var requestId: String = "0",
        val userInfo: EHESkitAdInfoBaseModel.UserInfo,
        val deviceInfo: EHESkitAdInfoBaseModel.DeviceInfo,
        val netInfo: EHESkitAdInfoBaseModel.NetInfo,
        val extMap: EHESkitAdInfoBaseModel.ExtMap
    )
}
