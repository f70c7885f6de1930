/*
 * Enums that report the mini-game SDK's initialization stages, from start through dynamic so
 * download to success or failure, and the reason for a failure.
 */
package com.tencent.ehe.service.miniprogram;

public interface IOnMiniGameServiceListener {

    enum SDK_INIT_STATE {
        //开始初始化
        START_INIT,
        //动态so开始下载
        DYNAMIC_SO_START_DOWNLOAD,
        //动态so下载中
        DYNAMIC_SO_DOWNLOADING,
        //动态so下载完成
        DYNAMIC_SO_DOWNLOAD_COMPLETED,
        //init成功
        INIT_SUC,
        //初始化失败
        INIT_FAILED;
    }

    enum SDK_INIT_FAILED_REASON {
        //无错误
        NONE,
        //下载动态so失败
        DOWNLOAD_SO_FAILED,
        //加载动态so失败
        INIT_DYNAMIC_SO_FAILED;
    }

}
