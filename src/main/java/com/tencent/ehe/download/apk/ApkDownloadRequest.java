/*
 * Holds the parameters for one APK download request. getDownloadFileName gives the key a task is
 * stored under: either an existing task's url, found through DownloadService by package name and
 * index, or the URI-encoded url.
 */
package com.tencent.ehe.download.apk;

import android.net.Uri;

/**
 * 应用下载参数封装类.
 */
public class ApkDownloadRequest {

    /**
     * 包名.
     */
    public String packageName = null;
    public String url = null;
    public String taskId = null;
    public long size = 0;
    public String name = null;
    private int index = -1;
    public String tag = "";

    /**
     * 已有下载任务时返回其downloadTicket, 否则返回编码后的url.
     */
    public String getDownloadFileName() {
        SimpleDownloadInfo downloadInfo = DownloadService.getInstance().findApkByVersionCode(this.packageName, index);
        if (downloadInfo != null) {
            return downloadInfo.url;
        }
        return Uri.encode(this.url);
    }
}
