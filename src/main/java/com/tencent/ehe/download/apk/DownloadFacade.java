/*
 * Provides static entry points that check their input and then forward to the DownloadService
 * singleton or to AppStateUIProxy. Most methods taking a package name return early on a null or
 * empty name, and getAppState returns ILLEGAL in that case. The request-taking method checks only
 * the URL.
 */
package com.tencent.ehe.download.apk;

import android.text.TextUtils;

import com.tencent.ehe.download.utils.AppState;
import com.tencent.ehe.download.utils.DownloadNetworkUtils;

import task.TaskRecorder;

public class DownloadFacade {

    public static void addStateListener(String packageName, AppStateListener listener) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        AppStateUIProxy.getInstance().addStateListener(packageName, listener);
    }

    public static void addTaskListener(String packageName, AppStateListener listener) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        DownloadService.getInstance().downloadWithListener(packageName, listener);
    }

    public static void pauseDownload(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        DownloadService.getInstance().pauseDownload(packageName, false);
    }


    /**
     * Converts the stored DownloadState with DownloadNetworkUtils.toAppState, and returns ILLEGAL
     * when the name is empty or no record exists.
     */
    public static AppState getAppState(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return AppState.ILLEGAL;
        }

        SimpleDownloadInfo downloadInfo = DownloadService.getInstance().getDownloadInfo(packageName);

        if (downloadInfo != null) {
            return DownloadNetworkUtils.toAppState(downloadInfo.state);
        }
        return AppState.ILLEGAL;
    }

    /**
     * Pauses first, then passes the stored record, which may be null if none exists, to
     * TaskRecorder.record.
     */
    public static void removeDownload(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadService.getInstance().pauseDownload(packageName, false);
        TaskRecorder.record(getTask(packageName));
    }


    /**
     * Only url is checked, so a null request throws NullPointerException here.
     */
    public static void startDownload(ApkDownloadRequest request, AppStateListener listener) {
        if (TextUtils.isEmpty(request.url)) {
            return;
        }

        ApkDownloadInfo apkDownloadInfo = buildTask(request, listener);
        DownloadService.getInstance().startDownload(apkDownloadInfo);
    }



    public static void cancelAllDownloads() {
        DownloadService.getInstance().cancelSpeedLimit();
    }

    public static void setDownloadEnabled(boolean enable) {
        DownloadService.getInstance().resumePausedDownloads(enable);
    }

    /**
     * The listener is attached to the task itself rather than through AppStateUIProxy.
     */
    private static ApkDownloadInfo buildTask(ApkDownloadRequest request, AppStateListener listener) {
        return ApkDownloadInfo.fromRequestWithListeners(request, listener);
    }


    /**
     * Unlike the methods above, this does no empty-name check.
     */
    public static ApkDownloadInfo getTask(String packageName) {
        return DownloadService.getInstance().getDownloadInfo(packageName);
    }

    public static void setConcurrency(int maxConcurrentLimit) {
        DownloadService.getInstance().setSpeedLimit(maxConcurrentLimit);
    }
}
