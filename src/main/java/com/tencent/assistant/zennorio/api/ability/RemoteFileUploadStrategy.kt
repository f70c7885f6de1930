/*
 * Lists the two destinations a remote file upload can target.
 */
package com.tencent.assistant.zennorio.api.ability

enum class RemoteFileUploadStrategy {
    // 上传到COS
    COS,

    // 上传到应用宝统一存储平台
    YYB
}
