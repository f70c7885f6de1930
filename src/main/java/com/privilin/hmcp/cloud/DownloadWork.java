/*
 * Download worker that tracks an IDLE or RUNNING status and delegates the transfer itself to a
 * DownloadTask. execute marks the worker RUNNING, stops any task that is still running, starts a
 * new one and relays its callbacks. The status returns to IDLE on error, stop or finish, but not
 * on a single file's success or on a hang-up. Order acknowledgements arrive through onMessage and
 * are passed to the running task, and interrupt resets the status and stops and drops the task.
 */
package com.privilin.hmcp.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.listeners.OrderListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载逻辑
 */
class DownloadWork implements ICloudFile,OrderListener {
    private static final String TAG = DownloadWork.class.getSimpleName();
    private Context mContext;
    /**
     * The status starts as IDLE, and CloudFileManager rejects new downloads while it holds any
     * other value.
     */
    private WorkStatus mWorkStatus = WorkStatus.IDLE;
    private ITask mDownloadTask;

    /**
     * 构造方法，参数必须传 context
     *
     * @param context
     */
    public DownloadWork(Context context) {
        mContext = context;
    }

    private void setWorkStatus(WorkStatus status){
        LogUtils.d(TAG, "cloud-file: " + "setWorkStatus: " + status);
        mWorkStatus = status;
    }

    @Override
    public void execute(IWebSocket iWebSocket, List<InternalCloudFile> cloudFiles, CloudFileConfig fileConfig
            ,final IWorkListener listener) {
        // The status is set before the task is created, so a getStatus call made while the task is
        // starting already sees RUNNING.
        setWorkStatus(WorkStatus.RUNNING);

        LogUtils.d(TAG, "cloud-file: " + "source files size: " + cloudFiles.size());

        // An earlier task that is still running is stopped and dropped before it is replaced,
        // while a finished one is simply replaced.
        if (mDownloadTask != null && mDownloadTask.isRunning()) {
            mDownloadTask.stop();
            mDownloadTask = null;
        }


        mDownloadTask = new DownloadTask(mContext, iWebSocket, fileConfig);
        mDownloadTask.start(cloudFiles, new IWorkListener() {
            @Override
            public void onSuccess(InternalCloudFile internalCloudFile) {
                if (listener != null)
                    listener.onSuccess(internalCloudFile);
            }

            @Override
            public void onError(InternalCloudFile cloudFile, String message) {
                // An error on a single file ends the RUNNING state, so CloudFileManager accepts a
                // new download afterwards.
                setWorkStatus(WorkStatus.IDLE);
                if (listener != null)
                    listener.onError(cloudFile, message);
            }

            @Override
            public void onStop(int stopError, String message, List<InternalCloudFile> cloudFiles) {
                setWorkStatus(WorkStatus.IDLE);
                if (listener != null)
                    listener.onStop(stopError, message, cloudFiles);
            }

            @Override
            public void onFinish(ArrayList<InternalCloudFile> internalCloudFiles) {
                setWorkStatus(WorkStatus.IDLE);
                if (listener != null)
                    listener.onFinish(internalCloudFiles);
            }

            // Without a listener, no retry is requested.
            @Override
            public boolean onHangUp() {
                if (listener != null)
                    return listener.onHangUp();
                else
                    return false;
            }
        });
    }

    /**
     * CloudFileManager converts download files itself and does not call check for downloads, so no
     * IFileCheckListener callback fires from here.
     */
    @Override
    public void check(List<CloudFile> cloudFiles, IFileCheckListener listener) {

    }

    @Override
    public WorkStatus getStatus() {
        // The task's status is read, but the value returned is this worker's own status.
        if (mDownloadTask != null) {
            mDownloadTask.getStatus();
        }
        return mWorkStatus;
    }

    @Override
    public void interrupt() {
        // The status is reset even when no task exists.
        setWorkStatus(WorkStatus.IDLE);
        if (mDownloadTask != null) {
            mDownloadTask.stop();
            mDownloadTask = null;
        }
    }

    @Override
    public void onMessage(String result) {
        // Only messages containing "download_image" are considered, and they are ignored while no
        // task exists or while it is not running.
        if (!TextUtils.isEmpty(result) && result.contains("download_image")) {
            if (mDownloadTask == null || !mDownloadTask.isRunning()) {
                return;
            }

            ((DownloadTask) mDownloadTask).orderAckDispatcher(result);
        }
    }
}
