package com.tencent.assistant.zennorio.api.download;

import android.content.Context;

import reportcore.ReportEvent;

/**
 * Both overloads start a game APK download. The second also takes a ReportEvent for reporting.
 */
public interface ICGDownloader {

    /**
     * 下载游戏的APK
     *
     * @param activity 上下文
     * @param downloadPos 触发下载的位置来至于何处
     * @param downloadInfo 下载的具体信息
     */
    void downloadGameApk(Context activity, DownloadPos downloadPos, DownloadInfo downloadInfo);

    /**
     * 下载游戏的APK
     *
     * @param activity 上下文
     * @param downloadPos 触发下载的位置来至于何处
     * @param downloadInfo 下载的具体信息
     * @param reportEvent 上报事件
     */
    void downloadGameApk(Context activity, DownloadPos downloadPos, DownloadInfo downloadInfo, ReportEvent reportEvent);

    /**
     * This records where the download was triggered from.
     */
    enum DownloadPos {
        FLOATING_TOOL,
        SHARE_VIEW,
    }
}
