/*
 * Maps each remote download kind to its lowercase string tag.
 */
package com.tencent.assistant.zennorio.api.bean

enum class RemoteDownloadFileType(val type: String) {
    FILE("file"),
    APK("apk")
}
