/*
 * Maps each auto-install choice to the integer code it carries.
 */
package com.tencent.assistant.zennorio.api.bean

/**
 * 是否自动安装
 */
enum class RemoteDownloadFileAutoInstall(val type: Int) {
    DEFAULT(0),
    AUTO_INSTALL(1)
}
