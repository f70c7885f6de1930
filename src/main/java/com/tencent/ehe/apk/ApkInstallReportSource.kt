/*
 * Lists where an install was started from, each with an Int type code. The codes run from 0 to 2,
 * one below the numbering in the comments.
 */
package com.tencent.ehe.apk

//发起安装的来源
public enum class ApkInstallReportSource(val type: Int) {

    /**
     * 1. 安装包通知栏下载完成打开的
     */
    EHE_INSTALL_REPORT_SOURCE_NOTIFY(0),

    /**
     * 2. 安装包通知栏下载完成延迟打开的
     */
    EHE_INSTALL_REPORT_SOURCE_NOTIFY_DELAY(1),

    /**
     * 3. 用户主动启动游戏
     */
    EHE_INSTALL_REPORT_SOURCE_LAUNCH(2),
    ;
}
