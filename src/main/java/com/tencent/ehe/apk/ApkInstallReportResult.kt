/*
 * Lists the install report outcomes, each carrying an Int type code: 0 begin, 1 success, 2
 * failure, 3 cancel.
 */
package com.tencent.ehe.apk

/**
 * 游戏安装上报相关 Enum
 */
enum class ApkInstallReportResult(val type: Int) {

    /**
     * 启动安装
     */
    EHE_INSTALL_BEGIN(0),

    /**
     * 安装成功
     */
    EHE_INSTALL_SUCCESS(1),

    /**
     * 安装失败
     */
    EHE_INSTALL_FAILED(2),

    /**
     * 取消安装
     */
    EHE_INSTALL_CANCEL(3),
    ;
}
