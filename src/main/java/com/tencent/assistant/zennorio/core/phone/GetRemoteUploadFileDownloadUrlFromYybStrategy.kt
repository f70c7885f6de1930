/*
 * Asks the remote side to download a file by URL instead of sending the file's bytes. startUpload
 * stores the task, creates a default RemoteDownloadFileCallbackImpl if no observer was set, and
 * binds this strategy to it. It then builds one YybDownloadRequest from the task's file data,
 * wraps it in a YybEventMessage, serialises it with Gson and sends it over the engine connection
 * as YYB_AGENT data. An empty URL or a missing sender is reported through onFail. Callbacks are
 * filtered by the current traceId and fanned out to registered observables under the lock that
 * guards registration.
 */
package com.tencent.assistant.zennorio.core.phone

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.assistant.zennorio.api.bean.RemoteApkDownloadResultCode
import com.tencent.assistant.zennorio.api.connection.CGConnectionSendDataType
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import logging.Logger2
import runtime.AppContext
import upload.RemoteDownloadFileObserver
import upload.UploadObservable
import upload.UploadStrategy
import upload.UploadTask

class GetRemoteUploadFileDownloadUrlFromYybStrategy : UploadStrategy, UploadObservable {
    companion object {
        private const val TAG = "GetRemoteUploadFileDownloadUrlFromYybStrategy"
        private const val ERR_CODE_PARAMS_NULL_DOWNLOAD_URL = -2104
        private const val ERR_CODE_PARAMS_NULL_ENGINE = -2103
    }

    private var remoteDownloadFileObserver: RemoteDownloadFileObserver? = null
    private var uploadTask: UploadTask? = null
    /**
     * Listeners that receive the filtered callbacks, guarded by synchronized(this); duplicates are
     * allowed and receive each event once per registration.
     */
    private val uploadObservable: MutableList<UploadObservable> by lazy { ArrayList() }
    private val gson by lazy { Gson() }

    override fun unregisterUploadObservable(observable: UploadObservable) {
        synchronized(this) {
            if (uploadObservable.contains(observable)) {
                uploadObservable.remove(observable)
            }
        }
    }

    override fun registerUploadObservable(observable: UploadObservable) {
        synchronized(this) {
            uploadObservable.add(observable)
        }
    }

    override fun startUpload(uploadTask: UploadTask) {
        Logger2.debug(TAG, "upload filePath=${uploadTask.getFileData().downloadUrl}")
        // Stored first so the traceId checks in onFail accept the early failures below.
        this.uploadTask = uploadTask
        // An observer set through setRemoteDownloadFileObserver is kept; the default is created
        // only when none was set.
        if (remoteDownloadFileObserver == null) {
            // 使用默认回调实现
            remoteDownloadFileObserver = RemoteDownloadFileCallbackImpl()
        }
        remoteDownloadFileObserver?.bindUploadObservable(this)
        // Covers both null and "" and is reported as not retryable, unlike the missing-engine case
        // below.
        if (TextUtils.isEmpty(uploadTask.getFileData().downloadUrl)) {
            val traceId = uploadTask.getFileData().traceId
            val uploadResultCode = RemoteApkDownloadResultCode.DOWNLOAD_FAIL
            val errorInfo = CGError.create(CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY, ERR_CODE_PARAMS_NULL_DOWNLOAD_URL, "downloadUrl is null")
            onFail(traceId, uploadResultCode, errorInfo)
            return
        }
        // 上传链接
        val downloadRequest = listOf(
            YybDownloadRequest(
                uploadTask.getFileData().downloadUrl!!, // CheckNotNull，保证非空
                uploadTask.getFileData().fileName,
                uploadTask.getFileData().fileType,
                uploadTask.getFileData().traceId,
                uploadTask.getFileData().autoInstall.type,
                uploadTask.getFileData().fileLength,
                uploadTask.getFileData().sourceFileName,
            )
        )
        // downloadUrls always holds exactly one request here.
        val event = YybEventMessage(
            downloadUrls = downloadRequest
        )
        val eventMsg = gson.toJson(event)
        Logger2.info(TAG, "upload event=$eventMsg")
        // A null engine, connection or sender all lead to the retryable failure branch.
        val engineOutput = AppContext.getInstance().getEngine()?.connection?.getDataSender()
        if (engineOutput != null) {
            // Nothing here reports success; completion and progress arrive only through the
            // callback methods below.
            engineOutput.send(CGConnectionSendDataType.YYB_AGENT, eventMsg)
        } else {
            val traceId = uploadTask.getFileData().traceId
            val uploadResultCode = RemoteApkDownloadResultCode.DOWNLOAD_FAIL
            val errorInfo = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, ERR_CODE_PARAMS_NULL_ENGINE, "upload but engine is null")
            onFail(traceId, uploadResultCode, errorInfo)
        }
    }

    override fun setRemoteDownloadFileObserver(remoteDownloadFileObserver: RemoteDownloadFileObserver) {
        this.remoteDownloadFileObserver = remoteDownloadFileObserver
    }

    override fun onUploadCompleted(traceId: String) {
        Logger2.info(TAG, "onUploadCompleted traceId=$traceId")
        // 进行回调
        if (uploadTask?.getFileData()?.traceId != traceId) {
            return
        }
        synchronized(this) {
            for (observable in uploadObservable) {
                observable.onUploadCompleted(traceId)
            }
        }
    }

    override fun onProgress(traceId: String, progress: Float) {
        Logger2.info(TAG, "onProgress traceId=$traceId progress=$progress")
        // 进行回调
        if (uploadTask?.getFileData()?.traceId != traceId) {
            return
        }
        synchronized(this) {
            for (observable in uploadObservable) {
                // Progress is forwarded unchanged, whereas the COS strategy rescales it into the
                // 50 to 100 range.
                observable.onProgress(traceId, progress)
            }
        }
    }

    override fun onFail(traceId: String, resultCode: RemoteApkDownloadResultCode, error: CGError) {
        Logger2.info(TAG, "onFail traceId=$traceId error=$error")
        // 进行回调
        if (uploadTask?.getFileData()?.traceId != traceId) {
            return
        }
        synchronized(this) {
            for (observable in uploadObservable) {
                observable.onFail(traceId, resultCode, error)
            }
        }
    }

    override fun onInstallCompleted(traceId: String) {
        Logger2.info(TAG, "onInstallCompleted traceId=$traceId")
        // 进行回调
        if (uploadTask?.getFileData()?.traceId != traceId) {
            return
        }
        synchronized(this) {
            for (observable in uploadObservable) {
                observable.onInstallCompleted(traceId)
            }
        }
    }
}
