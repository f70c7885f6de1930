/*
 * Holds one APK's metadata as a Gson-serializable record and converts it into a download request;
 * two records are treated as the same package when their package names are equal, whatever their
 * other fields.
 */
package com.tencent.ehe.apk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tencent.ehe.download.apk.ApkDownloadInfo
import com.tencent.ehe.download.apk.ApkDownloadRequest

class ApkInfo {
    @Expose
    @SerializedName("fileSize")
    var fileSize: Long = 0
    @Expose
    @SerializedName("packageName")
    var packageName: String =""
    @Expose
    @SerializedName("entranceId")
    var entranceId: String = ""
    @Expose
    @SerializedName("url")
    var url: String = ""
    @Expose
    @SerializedName("version")
    var version: String = ""
    @Expose
    @SerializedName("appName")
    var appName: String = ""
    @Expose
    @SerializedName("icon")
    var icon: String = ""

    /**
     * Copies fields across with renames: version becomes the request's taskId and icon becomes its
     * tag, so two ApkInfo with the same version string produce the same taskId.
     */
    fun toDownloadTaskInfo(): ApkDownloadRequest {
        val downloadTaskInfo = ApkDownloadRequest()
        downloadTaskInfo.url = this.url
        downloadTaskInfo.name = this.appName
        downloadTaskInfo.packageName = this.packageName
        downloadTaskInfo.size = this.fileSize
        downloadTaskInfo.taskId = this.version
        downloadTaskInfo.tag = this.icon
        return downloadTaskInfo
    }

    fun isSamePackage(second: ApkInfo): Boolean {
        return this.packageName == second.packageName
    }

    /**
     * Matches on the download info's packageName2 field only, not on url or version.
     */
    fun matchesDownloadInfo(second: ApkDownloadInfo): Boolean {
        return this.packageName == second.packageName2
    }
}
