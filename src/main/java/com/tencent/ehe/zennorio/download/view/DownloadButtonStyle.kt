/*
 * Runtime-retained annotation marking Int parameters as button style types.
 */
package com.tencent.ehe.zennorio.download.view

object DownloadButtonStyle {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DownloadButtonStyleType
}
