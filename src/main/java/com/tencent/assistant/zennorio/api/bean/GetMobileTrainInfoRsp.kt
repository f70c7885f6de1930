package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * 海马接口返回的实体类
 * ret 表示返回码
 * err_msg 表示错误信息
 * used_storage 表示已使用的存储空间大小，单位为 KB
 * total_storage 表示总存储空间大小，单位为 KB
 * expiry_time 表示设备到期时间
 * destruction_date 表示设备毁灭时间
 * duration 表示设备使用时长
 * has_set_password 表示是否设置密码
 * mobile_status 表示设备状态
 * phone_id 表示设备 id
 */
data class GetMobileTrainInfoRsp(
    @SerializedName("ret") val ret: Int,
    @SerializedName("err_msg") val errorMsg: String,
    @SerializedName("used_storage") val usedStorageKb: Long,
    @SerializedName("total_storage") val totalStorageKb: Long,
    @SerializedName("expiry_time") val expiryTime: Long,
    @SerializedName("destruction_date") val destructionDate: Long,
    @SerializedName("duration") val duration: Long,
    @SerializedName("has_set_password") val hasSetPassword: Boolean,
    @SerializedName("mobile_status") val mobileStatus: Int,
    @SerializedName("phone_id") val phoneId: String,
    @Transient val createTimestamp: Long = System.currentTimeMillis()
) {
    /**
     * Converts the server's KB value to bytes, e.g. 2048 KB gives 2097152 bytes. The
     * multiplication is done in Long, so large totals stay exact.
     */
    val totalStorage: Long
        get() = totalStorageKb * 1024

    /**
     * Same KB-to-bytes conversion for the used space.
     */
    val usedStorage: Long
        get() = usedStorageKb * 1024
}
