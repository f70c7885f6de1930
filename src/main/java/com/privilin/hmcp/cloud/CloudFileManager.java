/*
 * Process-wide singleton that validates upload and download requests and hands them to the
 * per-operation workers returned by getInternalCloudFile. Each entry point refuses to start while
 * its worker is not IDLE. It then fills the shared mConfig with url, bid and cid taken from the
 * IUpDownloadListener and calls internalExecute, which turns worker IWorkListener callbacks into
 * IUpDownloadListener callbacks. Every failed check reports onStop and calls cancel, which
 * interrupts the worker. Upload and download keep separate retry counters and separate hang-up
 * slots: hangUp stores a copy of a file, a stored file suppresses the worker's stop callback, and
 * getHandUpContent returns the copy and clears the slot.
 */
package com.privilin.hmcp.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.listeners.WebSocketObserver;
import com.privilin.hmcp.utils.FileUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudFileManager extends BaseCloudFileManager implements WebSocketObserver {
    private static CloudFileManager mCloudFileManager;
    /**
     * Counts onHangUp calls for uploads against RETRY_MAX; it is zeroed only by resetUploadRetry
     * or when release drops the instance.
     */
    private int uploadSocketRetryCount = 0;
    private int downloadSocketRetryCount = 0;
    /**
     * With a limit of 1, the first hang-up of a type reports that a retry is allowed, and every
     * later one reports no retry until the counter is reset.
     */
    private static final int RETRY_MAX = 1;//重连接次数，最多1次
    /**
     * While this is non-null, the upload worker's onStop is not forwarded to the listener.
     */
    private CloudFile mHandUpUploadFile;//挂起的上传文件
    private CloudFile mHandUpDownloadFile;//挂起的下载文件

    private CloudFileManager() {

    }

    /**
     * Double-checked locking: the outer null test avoids locking on every call, and the inner test
     * stops two threads that both passed the outer test from each creating an instance.
     */
    public static CloudFileManager getInstance() {
        if (mCloudFileManager == null) {
            synchronized (CloudFileManager.class) {
                if (mCloudFileManager == null) {
                    mCloudFileManager = new CloudFileManager();
                }
            }
        }
        return mCloudFileManager;
    }

    /**
     * 检查token是否过期
     *
     * @return boolean
     */
    public boolean checkTokenValid(long sTokenTime) {
        // The token is valid while its age in milliseconds is below the limit, and the limit is
        // 120000 ms when there is no config. Example: a token issued 90000 ms ago gives 90000 <
        // 120000, so the result is true; at exactly 120000 ms it is already invalid.
        long time = System.currentTimeMillis() - sTokenTime;
        if (mConfig == null) {
            LogUtils.d(TAG, "cloud-file: " + "valid time:" + 1000 * 120 + "; check time:" + time);
            return !(System.currentTimeMillis() - sTokenTime >= 1000 * 60 * 2); // 大于等于 2 分钟 无效
        } else {
            LogUtils.d(TAG, "cloud-file: " + "valid time:" + mConfig.getStokenValidTime() + "; check time:" + time);
            // With a config the limit comes from getStokenValidTime, and the same >= rule makes
            // the token invalid.
            return !(time >= mConfig.getStokenValidTime());
        }

    }

    /**
     * 下载文件
     */
    public void download(List<CloudFile> cloudFiles, final IUpDownloadListener listener) {
        if (listener == null) {
            LogUtils.d(TAG, "cloud-file: " + "prepare upload fail: IUploadListener is null");
            return;
        }
        CloudOperation type = CloudOperation.DOWNLOAD;
        ICloudFile cloudFile = getInternalCloudFile(type);
        // The busy check comes first and does not call cancel, so a running download is reported
        // to this listener through onStop but keeps running.
        if (cloudFile.getStatus() != WorkStatus.IDLE) {
            LogUtils.d(TAG, "cloud-file: " + "download task is running");
            listener.onStop(type, "download task is running", cloudFiles);
            return;
        }
        // From here on, each failed check reports onStop with the caller's list and then calls
        // cancel, which interrupts the download worker.
        if (cloudFiles == null || cloudFiles.size() == 0) {
            listener.onStop(type, getMessage("no files to download"), cloudFiles);
            cancel(CloudOperation.DOWNLOAD);
            LogUtils.d(TAG, "cloud-file: " + "no files to download");
            return;
        }

        LogUtils.d(TAG, "cloud-file: " + "to prepare download");

        // mConfig is one object shared by upload and download, so the url, bid and cid written
        // below replace values stored by an earlier upload.
        if (mConfig == null) {
            mConfig = new CloudFileConfig();
        }

        /*
         * 2.url 检查
         */
        String url = listener.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "cloud-file: " + "web-socket url is null");
            listener.onStop(type, getMessage("web-socket url is null"), cloudFiles);
            cancel(CloudOperation.DOWNLOAD);
            return;
        } else {
            mConfig.url = url;
        }

        /*
         * 3.获取 WebSocket 实例
         */
        IWebSocket iWebSocket = listener.getWebSocket();
        if (iWebSocket == null) {
            LogUtils.d(TAG, "cloud-file: " + "web-socket instance is null");
            listener.onStop(type, getMessage("web-socket instance is null"), cloudFiles);
            cancel(CloudOperation.DOWNLOAD);
            return;
        }

        /*
         * 4.accessKey 检查
         */
        String accessKey = listener.getBid();
        if (TextUtils.isEmpty(accessKey)) {
            LogUtils.d(TAG, "cloud-file: " + "access key is null");
            listener.onStop(type, getMessage("access key is null"), cloudFiles);
            cancel(CloudOperation.DOWNLOAD);
            return;
        } else {
            mConfig.bid = accessKey;
        }

        /*
         * 5.cid 检查
         */
        String cid = listener.getCid();
        if (TextUtils.isEmpty(cid)) {
            LogUtils.d(TAG, "cloud-file: " + "cid is null");
            listener.onStop(type, getMessage("cid is null"), cloudFiles);
            cancel(CloudOperation.DOWNLOAD);
            return;
        } else {
            mConfig.cid = cid;
        }

        /*
         * 6.原始文件参数转换
         */
        List<InternalCloudFile> internalCloudFiles = new ArrayList<>();
        // Each caller CloudFile is wrapped in an InternalCloudFile that keeps a reference back to
        // it in its cloudFile field.
        for (CloudFile cloudFile2 : cloudFiles) {
            InternalCloudFile internalCloudFile = new InternalCloudFile();

            internalCloudFile.setName(cloudFile2.getName());

            //给path为空的文件设置指定的路径,默认保存到相册
            if (TextUtils.isEmpty(cloudFile2.getPath())) {
                internalCloudFile.isSaveToGallery = true;
                cloudFile2.setPath(FileUtil.S_DEFAULT_STORAGE_PATH);
            }
            internalCloudFile.setPath(cloudFile2.getPath());
            internalCloudFile.setCloudPath(cloudFile2.getCloudPath());
            internalCloudFile.cloudFile = cloudFile2;

            internalCloudFiles.add(internalCloudFile);
        }

        /*
         * 执行下载
         */
        internalExecute(CloudOperation.DOWNLOAD, iWebSocket, mConfig, internalCloudFiles, listener);
    }

    /**
     * 上传文件
     */
    public void upload(List<CloudFile> cloudFiles, final IUpDownloadListener listener) {
        CloudOperation type = CloudOperation.UPLOAD;
        // Unlike download, a null listener is tolerated at this point, and the busy check runs
        // before any file is checked.
        ICloudFile cloudFile = getInternalCloudFile(type);
        if (cloudFile.getStatus() != WorkStatus.IDLE) {
            LogUtils.d(TAG, "cloud-file: " + "upload task is running");
            if (listener != null) {
                listener.onStop(type, "upload task is running", cloudFiles);
            }
            return;
        }

        /*
         * 1.文件检查
         */
        cloudFile.check(cloudFiles, new IFileCheckListener() {
            @Override
            public void onCheckComplete(List<InternalCloudFile> cloudFiles) {
                LogUtils.d(TAG, "cloud-file: " + "file check complete and to prepare upload");
                // 检查listener
                if (listener == null) {
                    LogUtils.d(TAG, "cloud-file: " + "prepare upload fail: IUploadListener is null");
                    return;
                }
                if (cloudFiles == null || cloudFiles.size() == 0) {
                    if (listener != null) {
                        listener.onStop(CloudOperation.UPLOAD, getMessage("no files to upload after file check"), getCloudFile(cloudFiles));
                    }
                    cancel(CloudOperation.UPLOAD);
                    LogUtils.d(TAG, "cloud-file: " + "no files to upload after file check");
                    return;
                }

                LogUtils.d(TAG, "cloud-file: " + "to prepare upload");

                /*
                 * 2.url 检查
                 */
                String url = listener.getUploadUrl();
                if (TextUtils.isEmpty(url)) {
                    LogUtils.d(TAG, "cloud-file: " + "web-socket url is null");
                    if (listener != null) {
                        listener.onStop(CloudOperation.UPLOAD, getMessage("web-socket url is null"), getCloudFile(cloudFiles));
                    }
                    cancel(CloudOperation.UPLOAD);
                    return;
                } else {
                    // The config is created by whichever operation reaches this point first, and
                    // it is then reused by both.
                    if (mConfig == null) mConfig = new CloudFileConfig();
                    mConfig.url = url;
                }

                /*
                 * 3.获取 WebSocket 实例
                 */
                IWebSocket iWebSocket = listener.getWebSocket();
                if (iWebSocket == null) {
                    LogUtils.d(TAG, "cloud-file: " + "web-socket instance is null");
                    if (listener != null) {
                        listener.onStop(CloudOperation.UPLOAD, getMessage("web-socket instance is null"), getCloudFile(cloudFiles));
                    }
                    cancel(CloudOperation.UPLOAD);
                    return;
                }

                /*
                 * 4.accessKey 检查
                 */
                if (mConfig == null) mConfig = new CloudFileConfig();
                String accessKey = listener.getBid();
                if (TextUtils.isEmpty(accessKey)) {
                    LogUtils.d(TAG, "cloud-file: " + "access key is null");
                    if (listener != null) {
                        listener.onStop(CloudOperation.UPLOAD, getMessage("access key is null"), getCloudFile(cloudFiles));
                    }
                    cancel(CloudOperation.UPLOAD);
                    return;
                } else {
                    mConfig.bid = accessKey;
                }

                /*
                 * 5.cid 检查
                 */
                String cid = listener.getCid();
                if (TextUtils.isEmpty(cid)) {
                    LogUtils.d(TAG, "cloud-file: " + "cid is null");
                    if (listener != null) {
                        listener.onStop(CloudOperation.UPLOAD, getMessage("cid is null"), getCloudFile(cloudFiles));
                    }
                    cancel(CloudOperation.UPLOAD);
                    return;
                } else {
                    mConfig.cid = cid;
                }

                /*
                 * 执行上传
                 */
                internalExecute(CloudOperation.UPLOAD, iWebSocket, mConfig, cloudFiles, listener);
            }

            @Override
            public void onFail(CloudFile file, String msg) {
                if (listener != null) {
                    listener.onFail(file, msg);
                }
            }
        });
    }

    /**
     * 内部执行上传或下载
     *
     * @param internalCloudFiles 内部实际处理文件
     */
    private void internalExecute(final CloudOperation type, IWebSocket iWebSocket, CloudFileConfig fileConfig, List<InternalCloudFile> internalCloudFiles, final IUpDownloadListener listener) {
        // type selects the upload or the download worker, and a null worker ends with onStop
        // without calling execute.
        ICloudFile iCloudFile = getInternalCloudFile(type);
        if (iCloudFile == null) {
            LogUtils.d(TAG, "cloud-file: : " + "need call checkFile() first");
            if (listener != null) {
                listener.onStop(type, getMessage("need call checkFile() first"), getCloudFile(internalCloudFiles));
            }
            return;
        }

        iCloudFile.execute(iWebSocket, internalCloudFiles, fileConfig, new IWorkListener(){

            @Override
            public void onSuccess(InternalCloudFile internalCloudFile) {
                // Success reports a new CloudFile that carries only the internal file's name and
                // path, not the caller's original object or its cloud path.
                CloudFile callbackCloudFile = new CloudFile();
                callbackCloudFile.setName(internalCloudFile.getName());
                callbackCloudFile.setPath(internalCloudFile.getPath());
                if (listener != null) {
                    listener.onSuccess(type, callbackCloudFile);
                }
            }

            @Override
            public void onError(InternalCloudFile cloudFile, String message) {
                if (listener != null)
                    listener.onError(type, getMessage(message));
            }

            @Override
            public void onStop(int stopError, String message, List<InternalCloudFile> cloudFiles) {
                // A stored hang-up file for this type suppresses the stop callback, so the
                // listener is not told the run stopped; the file is collected later through
                // getHandUpContent.
                if (hasHangUpTask(type)){
                    LogUtils.d(TAG, "cloud-file: has hang up task and intercept stop callback");
                    return;
                }
                LogUtils.d(TAG, "cloud-file: " + message);
                if (listener != null)
                    listener.onStop(type, getMessage(message), getCloudFile(cloudFiles));
            }

            @Override
            public void onFinish(ArrayList<InternalCloudFile> internalCloudFiles) {
                if (listener != null)
                    listener.onComplete(type);
            }

            @Override
            public boolean onHangUp() {
                boolean result = true;
                String s = "onHangUp->socketRetryCount: " + uploadSocketRetryCount + "; RETRY_MAX:" + RETRY_MAX;
                LogUtils.d(TAG, "cloud-file: " + s);
                //上传和下载需要分别维护重连次数
                if(type == CloudOperation.UPLOAD){
                    result = uploadSocketRetryCount < RETRY_MAX;
                    uploadSocketRetryCount ++;
                }else {
                    result = downloadSocketRetryCount < RETRY_MAX;
                    downloadSocketRetryCount ++;
                }

                if (listener != null)
                    listener.onHangUp(result);
                return result;
            }
        });
    }

    /**
     * 中止上传或者下载
     *
     * @param type 上传或者下载
     */
    private void interrupt(CloudOperation type) {
        getInternalCloudFile(type).interrupt();
    }

    /**
     * 获取上传或者下载的状态
     *
     * @param type 上传或者下载
     */
    private void getStatus(CloudOperation type) {
        getInternalCloudFile(type).getStatus();
    }

    /**
     * 取消上传或下载
     */
    public void cancel(CloudOperation type) {
        // Cancelling only interrupts the worker and leaves the hang-up files and retry counters
        // unchanged.
        interrupt(type);
    }

    /**
     * Cancels both operations, drops the context and clears the singleton, so the next getInstance
     * builds a new manager with zeroed retry counters and empty hang-up slots.
     */
    public static void release() {
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.UPLOAD);
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
            mCloudFileManager.mContext = null;
            mCloudFileManager = null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not held; a null argument throws NullPointerException.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Both WebSocketObserver callbacks are empty, so socket events have no effect on this manager.
     */
    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int status) {

    }

    //收到web_Socket消息
    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String message) {

    }

    public void resetUploadRetry(){
        uploadSocketRetryCount = 0;
    }
    public void resetDownloadRetry(){
        downloadSocketRetryCount = 0;
    }

    public WebSocketObserver getObserver() {
        return this;
    }

    /**
     * Any operation other than UPLOAD is treated as a download.
     */
    @Override
    public boolean hasHangUpTask(CloudOperation type) {
        if(type == CloudOperation.UPLOAD){
            return mHandUpUploadFile != null;
        }else {
            return mHandUpDownloadFile != null;
        }
    }

    /**
     * For upload, both name and path are required, and name, path and image type are kept. For
     * download, only name is required, and name, path and cloud path are kept. Invalid input is
     * only logged and leaves any earlier stored file in place, while a second valid call replaces
     * the first.
     */
    public void hangUp(CloudOperation type, CloudFile cloudFile) {
        if(type == CloudOperation.UPLOAD){
            //挂载上传文件。须在stop之前调用
            if(cloudFile == null){
                LogUtils.d(TAG, "cloud-file: hang up file fail because file is null");
            }else if(TextUtils.isEmpty(cloudFile.getName()) || TextUtils.isEmpty(cloudFile.getPath())){
                LogUtils.d(TAG, "cloud-file: hang up file fail because name or path is null");
            }else {
                LogUtils.d(TAG, "cloud-file: task is hang up");
                mHandUpUploadFile = new CloudFile();
                mHandUpUploadFile.setName(cloudFile.getName());
                mHandUpUploadFile.setPath(cloudFile.getPath());
                mHandUpUploadFile.setImageType(cloudFile.getImageType());
            }
        }else {
            //挂载下载文件。须在stop之前调用
            if(cloudFile == null || TextUtils.isEmpty(cloudFile.getName())){
                LogUtils.d(TAG, "cloud-file: hang up file fail because file is null");
            }else {
                LogUtils.d(TAG, "cloud-file: task is hang up");
                mHandUpDownloadFile = new CloudFile();
                mHandUpDownloadFile.setName(cloudFile.getName());
                mHandUpDownloadFile.setPath(cloudFile.getPath());
                mHandUpDownloadFile.setCloudPath(cloudFile.getCloudPath());
            }
        }
    }

    /**
     * This is a one-shot read: it returns a new copy of the fields that hangUp kept and clears the
     * slot, so a second call returns null and stop callbacks are forwarded again.
     */
    public CloudFile getHandUpContent(CloudOperation type) {
        if(type == CloudOperation.UPLOAD){
            if(mHandUpUploadFile == null)return null;

            CloudFile uploadFile = new CloudFile();
            uploadFile.setName(mHandUpUploadFile.getName());
            uploadFile.setPath(mHandUpUploadFile.getPath());
            uploadFile.setImageType(mHandUpUploadFile.getImageType());
            mHandUpUploadFile = null;
            return uploadFile;
        }else{
            if(mHandUpDownloadFile == null)return null;

            CloudFile downloadFile = new CloudFile();
            downloadFile.setName(mHandUpDownloadFile.getName());
            downloadFile.setPath(mHandUpDownloadFile.getPath());
            downloadFile.setCloudPath(mHandUpDownloadFile.getCloudPath());
            mHandUpDownloadFile = null;
            return downloadFile;
        }
    }
}
