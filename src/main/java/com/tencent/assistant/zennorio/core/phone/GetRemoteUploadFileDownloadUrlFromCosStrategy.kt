/*
 * Uploads a local file through the UploadAbility taken from the app config and relays the upload's
 * callbacks to registered observables. startUpload stores the task, binds this strategy to the
 * remote download observer, then checks that the ability exists, that the path is non-empty and
 * that it names an existing regular file; any failed check is reported through onFail. Otherwise
 * it hands the path to the ability with this object as the listener. Each callback is dropped
 * unless its traceId matches the current task, and it is fanned out under the same lock that
 * guards registration.
 */
package com.tencent.assistant.zennorio.core.phone

import com.google.gson.Gson
import com.tencent.assistant.zennorio.api.bean.RemoteApkDownloadResultCode
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import logging.Logger2
import runtime.AppContext
import upload.RemoteDownloadFileObserver
import upload.UploadAbility
import upload.UploadObservable
import upload.UploadStrategy
import upload.UploadStrategyObserver
import upload.UploadTask
import java.io.File

class GetRemoteUploadFileDownloadUrlFromCosStrategy : UploadStrategy, UploadObservable, UploadStrategyObserver {
    companion object {
        private const val TAG = "GetRemoteUploadFileDownloadUrlFromCosStrategy"
        private const val ERR_CODE_PARAMS_NULL_FILEPATH = -2108
        private const val ERR_CODE_PARAMS_NULL_UPLOAD_ABILITY = -2107
    }

    private var remoteDownloadFileObserver: RemoteDownloadFileObserver? = null
    private var uploadTask: UploadTask? = null
    /**
     * Listeners that receive the filtered callbacks; guarded by synchronized(this). Registering
     * the same one twice delivers each event to it twice, and unregister removes one occurrence.
     */
    private val uploadObservable: MutableList<UploadObservable> by lazy { ArrayList() }
    private val gson by lazy { Gson() }

    /**
     * Fetched again from the config on every startUpload, so a later call picks up a changed
     * config.
     */
    private var uploadAbility: UploadAbility? = null

    override fun unregisterUploadObservable(observable: UploadObservable) {
        Logger2.debug(TAG, "unRegisterUploadObservable")
        synchronized(this) {
            if (uploadObservable.contains(observable)) {
                uploadObservable.remove(observable)
            }
        }
    }

    override fun registerUploadObservable(observable: UploadObservable) {
        Logger2.debug(TAG, "registerUploadObservable")
        synchronized(this) {
            uploadObservable.add(observable)
        }
    }

    override fun startUpload(uploadTask: UploadTask) {
        // Must be stored before any early onFail below, otherwise onFail's traceId check would
        // drop that failure.
        this.uploadTask = uploadTask
        // Binds only if setRemoteDownloadFileObserver was called earlier; no default observer is
        // created here.
        remoteDownloadFileObserver?.bindUploadObservable(this)
        // 获取uploadAbility
        val config = AppContext.getInstance().getConfig()
        uploadAbility = config?.getUploadAbility()
        if (uploadAbility == null) {
            val traceId = uploadTask.getFileData().traceId
            val uploadResultCode = RemoteApkDownloadResultCode.DOWNLOAD_FAIL
            val errorInfo = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, ERR_CODE_PARAMS_NULL_UPLOAD_ABILITY, "uploadAbility is null")
            onFail(traceId, uploadResultCode, errorInfo)
            return
        }
        // 上传文件路径
        Logger2.info(TAG, "upload task=$uploadTask")
        // Null and "" both fail here with retryable PARAMS_INVALID_CAN_RETRY and code -2108.
        if (uploadTask.getFileData().filePath.isNullOrEmpty()) {
            val traceId = uploadTask.getFileData().traceId
            val uploadResultCode = RemoteApkDownloadResultCode.DOWNLOAD_FAIL
            val errorInfo = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, ERR_CODE_PARAMS_NULL_FILEPATH, "filePath is null")
            onFail(traceId, uploadResultCode, errorInfo)
            return
        }
        // Not null because the check above returns on a null path.
        val filePath = uploadTask.getFileData().filePath!!
        val toUploadFile = File(filePath)
        // Rejects a missing path and also a directory; reuses the null-path code -2108 with a
        // different message.
        if (!(toUploadFile.exists() && toUploadFile.isFile)) {
            val traceId = uploadTask.getFileData().traceId
            val uploadResultCode = RemoteApkDownloadResultCode.DOWNLOAD_FAIL
            val errorInfo = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, ERR_CODE_PARAMS_NULL_FILEPATH, "file no exists")
            onFail(traceId, uploadResultCode, errorInfo)
            return
        }
        // 调用uploadAbility，开始上传
        uploadAbility?.upload(filePath, this)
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
        // 上传进度按比例映射到 [50, 100] 区间
        val newProgress = 50 + progress * 0.5F
        // Caps anything above 100, so an input of 120 (which maps to 110) is reported as 100.
        val finalProgress = if (newProgress > 100f) {
            100f
        } else {
            newProgress
        }
        synchronized(this) {
            for (observable in uploadObservable) {
                observable.onProgress(traceId, finalProgress)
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
