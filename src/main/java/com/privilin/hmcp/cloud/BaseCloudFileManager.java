/*
 * Base for a cloud file manager that lazily creates one upload worker and one download worker and
 * routes incoming messages to them. getInternalCloudFile picks the worker by operation and creates
 * it on first use. handleUploadMessage and handleDownloadMessage forward a non-empty message only
 * while that worker exists and is not IDLE. isRunning asks the subclass's hasHangUpTask before
 * checking worker status. The constants set file size, segment and cache limits and the error
 * codes that the file check task publishes.
 */
package com.privilin.hmcp.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud File Manager
 */
abstract class BaseCloudFileManager {

    public static final int STATUS_RUNNING = 1;

    /**
     * Three seconds, in milliseconds.
     */
    public static final long ACK_TIMEOUT = 3 * 1000;

    //stoken 有效期 120秒
    public static final long STOKEN_VALID_TIME = 1000 * 120;
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";

    /**
     * 文件大小上限. 10M
     */
    public static final long FILE_SIZE_MAX = 1024 * 1024 * 10;

    /**
     * 文件大小下限. 1K
     */
    public static final long FILE_SIZE_MIN = 1024;

    public static final int FILE_SEGMENT_MAX_COUNT = 128;

    public static final int FILE_SEGMENT_COEFFICIENT = 2;

    //文件缓存的分段数量
    public static final int FILE_SEGMENT_COUNT = 2;

    public static final int FILE_CACHE_SIZE_DEFAULT = 1;

    public static final int FILE_CACHE_SIZE_MAX = 2;

    //Error
    public static final int ERROR_PARAM_NULL = 1;
    /**
     * Codes 1 to 7 are published by the file check task and turned into text by its
     * getErrorMessage, where 6 and 7 share one message.
     */
    public static final int ERROR_FILE_PATH_NAME = 2;
    public static final int ERROR_FILE_NOT_EXISTS = 3;
    public static final int ERROR_FILE_TYPE_NOT_SUPPORT = 4;
    public static final int ERROR_FILE_SIZE_OUT_OF_GAUGE = 5;
    public static final int ERROR_FILE_MD5 = 6;
    public static final int ERROR_SYSTEM = 7;

    //内外部错误定义
    public static final int INTERNAL_ERROR = 2;
    public static final int EXTERNAL_ERROR = 1;

    /**
     * Takes CloudFileManager's simple name, so log lines carry that class name rather than this
     * base class's.
     */
    public static final String TAG = CloudFileManager.class.getSimpleName();
    public static final String FILTER_TAG = "cloud-file: ";
    CloudFileConfig mConfig;
    private UploadWork mUploadWork;
    private DownloadWork mDownloadWork;
    /**
     * Passed to DownloadWork only when that worker is first created in getInternalCloudFile.
     */
    protected Context mContext;

    /**
     * Reused by every getMessage call instead of allocating a new map; getMessage clears it before
     * each use.
     */
    private Map<String, Object> jsonMap = new HashMap<>();


    public void setConfig(CloudFileConfig config) {
        this.mConfig = config;
    }

    /**
     * 将InternalCloudFile列表转换成CloudFile对象列表
     */
    List<CloudFile> getCloudFile(List<InternalCloudFile> localFileList) {
        List<CloudFile> result = new ArrayList<>();
        // A null input gives an empty list, never null; otherwise each element is converted with
        // makeCloudFile, keeping the input order.
        if (localFileList == null) {
            return result;
        }
        for (InternalCloudFile local : localFileList) {
            result.add(local.makeCloudFile());
        }
        return result;
    }

    /**
     * Synchronized so that two calls to this method cannot each create a worker of the same kind.
     * Any operation other than UPLOAD, including null, gets the download worker.
     */
    synchronized ICloudFile getInternalCloudFile(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            if (mUploadWork == null) {
                mUploadWork = new UploadWork();
            }
            return mUploadWork;
        }

        if (mDownloadWork == null) {
            mDownloadWork = new DownloadWork(mContext);
        }
        return mDownloadWork;
    }

    String getMessage(String error) {
        // Clearing first keeps keys from an earlier call out of the result, so the JSON holds only
        // the message key.
        jsonMap.clear();
        jsonMap.put(KEY_MESSAGE, error);
        return JsonUtil.getJsonObj(jsonMap).toString();
    }

    abstract public boolean hasHangUpTask(CloudOperation operation);
    /**
     * 处理下载消息
     */
    void handleDownloadMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Without a worker, or with an IDLE one, the message is not forwarded; it is dropped after
        // the log line below.
        if (null != mDownloadWork && mDownloadWork.getStatus() != WorkStatus.IDLE) {
            mDownloadWork.onMessage(message);
            return;
        }

        LogUtils.d(TAG, "download work is running");
    }

    /**
     * 处理上传消息
     */
    void handleUploadMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Same rule as downloads: without a worker, or with an IDLE one, the message is logged and
        // dropped.
        if (null != mUploadWork && mUploadWork.getStatus() != WorkStatus.IDLE) {
            mUploadWork.onMessage(message);
            return;
        }
        LogUtils.d(TAG, "upload work is running");
    }

    public boolean isRunning(CloudOperation operation) {
        // A hung-up task reported by the subclass counts as running even before any worker exists.
        if (hasHangUpTask(operation)) {
            return true;
        }
        boolean isRunning = false;
        // Every operation other than UPLOAD checks the download worker, matching the choice made
        // in getInternalCloudFile.
        if (operation == CloudOperation.UPLOAD) {
            if (null == mUploadWork) {
                return false;
            }
            isRunning = mUploadWork.getStatus() != WorkStatus.IDLE;
        } else {
            if (null == mDownloadWork) {
                return false;
            }
            isRunning = mDownloadWork.getStatus() != WorkStatus.IDLE;
        }
        return isRunning;
    }
}
