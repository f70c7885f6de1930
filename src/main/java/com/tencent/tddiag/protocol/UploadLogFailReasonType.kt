/*
 * Declares the integer codes for why a log upload failed, with the annotation kept at runtime.
 * Going by their own comments, the negative codes are conditions found on the device before
 * uploading: a duplicate task, a frequency limit, a failed local status update and the local
 * whitelist. Zero and the positive codes cover unknown, network, size, compression, COS, no-log
 * and other errors.
 */
package com.tencent.tddiag.protocol

/**
 * 上传日志失败原因常量
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class UploadLogFailReasonType {
    /**
     * Callers read the codes as UploadLogFailReasonType.NET and so on; OTHER is 10, so 6 to 9 are
     * not assigned here.
     */
    companion object {
        /**
         * 任务重复触发
         */
        const val DUPLICATE_TASK = -1
        /**
         * 频率限制
         */
        const val FREQUENCY_LIMIT = -2
        /**
         * 更新本地状态失败
         */
        const val UPDATE_STATUS_FAILED = -3
        /**
         * 因本地白名单限制，无法上传
         */
        const val LOCAL_RULE_LIMIT = -4
        /**
         * 未知错误
         */
        const val UNKNOWN = 0
        /**
         * 网络错误
         */
        const val NET = 1
        /**
         * 文件过大
         */
        const val FILE_TOO_LARGE = 2
        /**
         * 压缩失败
         */
        const val ZIP = 3
        /**
         * cos上传错误
         */
        const val COS_ERROR = 4
        /**
         * 没需要上传的Log
         */
        const val NO_LOG = 5
        /**
         * 其他错误
         */
        const val OTHER = 10
    }
}
