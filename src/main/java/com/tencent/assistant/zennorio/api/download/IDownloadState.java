/*
 * Limits annotated ints to eight download states; CLASS retention means only build-time checks
 * such as lint enforce it.
 */
package com.tencent.assistant.zennorio.api.download;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef({IDownloadState.INIT,
        IDownloadState.DOWNLOADING,
        IDownloadState.DOWNLOAD_PAUSE,
        IDownloadState.DOWNLOAD_COMPLETED,
        IDownloadState.DOWNLOAD_INSTALLED,
        IDownloadState.DOWNLOAD_WAIT_WIFI,
        IDownloadState.DOWNLOAD_INIT,
        IDownloadState.WAKE_UP_GAME,
})
public @interface IDownloadState {

    // INIT (-1) and DOWNLOAD_INIT (0) are different values, and the numbers do not follow
    // declaration order, so compare states by equality, not by range.
    int INIT = -1;
    // 下载中
    int DOWNLOADING = 1;
    // 下载暂停
    int DOWNLOAD_PAUSE = 2;
    // 下载完成
    int DOWNLOAD_COMPLETED = 3;
    // 已安装
    int DOWNLOAD_INSTALLED = 4;
    // 等待wifi
    int DOWNLOAD_WAIT_WIFI = 5;
    // 下载初始化中
    int DOWNLOAD_INIT = 0;
    // 唤起本地游戏
    int WAKE_UP_GAME = 6;

}
