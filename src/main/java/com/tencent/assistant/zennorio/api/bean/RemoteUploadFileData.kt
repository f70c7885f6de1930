/*
 * Describes one file queued for upload. The @SerializedName fields form the Gson payload, while
 * the @Transient fields hold local progress, selection, status and package details that Gson
 * skips. copySelf duplicates an entry, equals and hashCode key it by pkgName alone, and reInit
 * clears the per-attempt state so the entry can be queued again.
 */
package com.tencent.assistant.zennorio.api.bean

import android.content.pm.ApplicationInfo
import com.google.gson.annotations.SerializedName
import java.util.UUID

//待上传的文件信息
data class RemoteUploadFileData(
    @SerializedName("traceId")
    var traceId: String = UUID.randomUUID().toString(),
    @SerializedName("fileName")
    val fileName: String, //后台下载的时候参考的文件名，如果需要重命名，在这个字段里进行修改
    @SerializedName("fileType")
    val fileType: RemoteDownloadFileType,
    @SerializedName("downloadUrl")
    var downloadUrl: String? = "", //如果是Url方式，需要填充下载链接
    @SerializedName("autoInstall")
    var autoInstall: RemoteDownloadFileAutoInstall = RemoteDownloadFileAutoInstall.DEFAULT,//如果是自动安装，需要填充自动安装类型
    @Transient
    var filePath: String? = "", //需要上传到后台的文件本地路径
    @Transient
    var isComplete: Boolean = false, // 下载进度是否完成，这个flag为true代表文件上传进度已经100%了
    @Transient
    var progress: Float = 0f, // 下载进度
    @Transient
    var pkgName: String = "", // 下载文件的包名
    @Transient
    var applicationInfo: ApplicationInfo? = null,
    @Transient
    var appLabel: String? = "",
    @Transient
    var fileLength: Long = 0,
    @Transient
    var isInUploadList: Boolean = false, // 是否在待安装列表里
    @Transient
    var isChecked: Boolean = false,     // 是否在待安装列表里是选中的
    @Transient
    var remoteApkDownloadResultCode: RemoteApkDownloadResultCode = RemoteApkDownloadResultCode.WAITING,
    @SerializedName("sourceFileName")
    var sourceFileName: String? = "",
    @Transient
    var monitorTimeStamp: Long = 0
) {
    /**
     * Builds a new instance field by field. sourceFileName and monitorTimeStamp are not passed, so
     * the copy gets "" and 0 for them, and applicationInfo refers to the same object.
     */
    fun copySelf(): RemoteUploadFileData {
        return RemoteUploadFileData(
            traceId = traceId,
            fileName = fileName,
            fileType = fileType,
            downloadUrl = downloadUrl,
            autoInstall = autoInstall,
            filePath = filePath,
            isComplete = isComplete,
            progress = progress,
            pkgName = pkgName,
            applicationInfo = applicationInfo,
            appLabel = appLabel,
            fileLength = fileLength,
            isInUploadList = isInUploadList,
            isChecked = isChecked,
            remoteApkDownloadResultCode = remoteApkDownloadResultCode
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is RemoteUploadFileData) {
            return false
        }

        // Equality rests on pkgName only, so entries with different traceId, fileName or progress
        // but the same package count as equal in list lookups or sets. Two entries with an empty
        // pkgName also match.
        return other.pkgName == this.pkgName
    }

    override fun hashCode(): Int {
        // Hashes the same field that equals compares, so hash-based collections stay consistent.
        return pkgName.hashCode()
    }

    /**
     * Issues a fresh traceId and returns status, flags, progress and monitor time to their
     * defaults. Name, path, package and type are kept, so the same file can be sent again.
     */
    fun reInit() {
        traceId = UUID.randomUUID().toString()
        isInUploadList = false
        isChecked = false
        remoteApkDownloadResultCode = RemoteApkDownloadResultCode.WAITING
        isComplete = false
        progress = 0f
        monitorTimeStamp = 0L
    }
}
