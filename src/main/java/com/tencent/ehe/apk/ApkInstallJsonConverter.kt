/*
 * Packs ApkInfo and state data into maps for the event channel, with ApkInfo itself serialized to
 * a JSON string under a single key.
 */
package com.tencent.ehe.apk

import com.tencent.ehe.utils.GsonUtil

object ApkInstallJsonConverter {
    fun encodeApkInfoList(apkInfoList: List<ApkInfo>): Map<*, *> {
        return mapOf("apkInfoList" to GsonUtil.toJson(apkInfoList))
    }

    fun encodeApkInfo(apkInfo: ApkInfo): Map<*, *> {
        return mutableMapOf("apkInfo" to GsonUtil.toJson(apkInfo))
    }

    /**
     * Optional fields are left out at their defaults (-1 or empty) and also at 0, so a 0% progress
     * is not sent; packageState is the enum ordinal, so reordering ApkDownloadInstallState changes
     * the value sent.
     */
    fun encodeApkStateInfo(apkStateInfo: ApkStateInfo): Map<*, *> {
        val result = mutableMapOf<String, Any>(
            "apkInfo" to GsonUtil.toJson(apkStateInfo.apkInfo),
            "packageState" to apkStateInfo.state.ordinal,
            "errorCode" to apkStateInfo.errorCode,
        )
        if (apkStateInfo.downloadProgress > 0)
            result["downloadProgress"] = apkStateInfo.downloadProgress
        if (apkStateInfo.downloadRemainTime > 0)
            result["downloadRemainTime"] = apkStateInfo.downloadRemainTime
        if (apkStateInfo.downloadSpeed != "")
            result["downloadSpeed"] = apkStateInfo.downloadSpeed
        if (apkStateInfo.downloadedSize > 0)
            result["downloadedSize"] = apkStateInfo.downloadedSize
        return result
    }

    fun decodeApkInfo(arguments: Map<*, *>): ApkInfo? {
        // A non-string value under "apkInfo" makes this cast throw.
        return GsonUtil.fromJson(arguments["apkInfo"] as String?, ApkInfo::class.java)
    }
}
