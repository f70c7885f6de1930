/*
 * Gives the reasons an APK install can be cancelled, each with an Int code; 0 means not cancelled.
 */
package com.tencent.ehe.apk

enum class ApkInstallCancelReason(val type: Int) {
    EHE_INSTALL_NOT_CANCEL(0),
    EHE_INSTALL_CANCEL_BACKGROUND(1),
    EHE_INSTALL_CANCEL_IN_MINI_GAME(2),
    EHE_INSTALL_CANCEL_IN_CLOUD_GAME(3),
    EHE_INSTALL_CANCEL_USER(4),
    ;
}
