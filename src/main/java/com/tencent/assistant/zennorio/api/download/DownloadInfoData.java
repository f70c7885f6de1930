/*
 * Wraps one DownloadInfo; the field, and so any JSON key taken from the field name, is
 * gameAppInfo, unlike the accessor names.
 */
package com.tencent.assistant.zennorio.api.download;

import java.io.Serializable;

public class DownloadInfoData implements Serializable {
    private DownloadInfo gameAppInfo;

    public DownloadInfo getDownloadInfo() {
        return gameAppInfo;
    }

    public void setDownloadInfo(DownloadInfo gameAppInfo) {
        this.gameAppInfo = gameAppInfo;
    }
}
