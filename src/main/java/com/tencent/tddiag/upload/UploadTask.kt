/*
 * Carries one log upload job: its request parameters, plus state built up while packing and
 * uploading. Gson skips the @Transient fields, so a serialized task keeps the parameters, client
 * info, uploadId, objectKey, taskId, retryCount, url and zipName. The listener, temporary
 * credentials, temp path, part count, ETags, zip size and timing values live only in memory.
 */
package com.tencent.tddiag.upload

import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ExtQueryInfo
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.protocol.UploadType

class UploadTask {
    /**
     * After a task is restored through Gson, these transient fields hold their declared defaults:
     * null, false or 0.
     */
    @Transient
    var listener: UploadListener? = null
    @Transient
    var disableAsyncRetry = false
    @Transient
    var ticket: TmpCosSecretInfo? = null
    @Transient
    var urlPrefix: String? = null
    @Transient
    var tmpPath: String? = null // 临时文件地址
    @Transient
    var partCount = 0
    @Transient
    var etagList: Array<String>? = null
    @Transient
    var zipSize: Long = 0

    @Transient
    var packStartTime: Long = 0

    // params
    @UploadType
    @JvmField
    var uploadType = 0
    @JvmField
    var label: String? = null
    @JvmField
    var taskKey: String? = null
    @JvmField
    var queryInfoList: List<ExtQueryInfo>? = null
    @JvmField
    var summary: String? = null
    @JvmField
    var sizeLimit: Long = 0
    @JvmField
    var startTimestamp: Long = 0
    @JvmField
    var endTimestamp: Long = 0
    @JvmField
    var extraInfo: String? = null
    @JvmField
    var extraPathList: List<String>? = null
    @JvmField
    var clientInfo: ClientInfo? = null
    @JvmField
    var includeCache = false

    // 上传耗时记录
    @Transient
    var uploadStartTime: Long = 0

    @JvmField
    var uploadId: String? = null
    @JvmField
    var objectKey: String? = null

    @JvmField
    var taskId: Long = 0

    /**
     * Persisted rather than transient, so the retry count survives saving and reloading the task.
     */
    @JvmField
    var retryCount: Int = 0

    @JvmField
    var url: String? = null

    @JvmField
    var zipName: String? = null

    @Transient
    var finishStartTime: Long = 0
}
