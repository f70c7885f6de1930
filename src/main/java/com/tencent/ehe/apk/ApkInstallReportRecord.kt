/*
 * Pending install-report entry: the APK, its download id, and the creation time in milliseconds
 * used for delay checks.
 */
package com.tencent.ehe.apk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApkInstallReportRecord {
    @Expose
    @SerializedName("apkInfo")
    var apkInfo: ApkInfo? = null

    @Expose
    @SerializedName("timeStamp")
    val timeStamp: Long = System.currentTimeMillis()

    @Expose
    @SerializedName("downloadId")
    var downloadId: String = ""
}
