/*
 * Lists the origins of an install request, each with an Int code from 0 to 3.
 */
package com.tencent.ehe.apk

enum class ApkInstallSource(val type: Int) {
    EHE_INSTALL_SOURCE_FLUTTER(0),
    EHE_INSTALL_SOURCE_NATIVE(1),
    EHE_INSTALL_SOURCE_AUTO(2),
    EHE_INSTALL_SOURCE_RETRY(3),
    ;
}
