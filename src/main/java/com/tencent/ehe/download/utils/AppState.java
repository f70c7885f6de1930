package com.tencent.ehe.download.utils;

/**
 * 应用下载状态, as the download buttons and the APK manager see it.
 */
public enum AppState {
    INIT,
    DOWNLOADING,
    PAUSED,
    QUEUING,
    DOWNLOADED_SUCC,
    FAIL,
    ILLEGAL
}
