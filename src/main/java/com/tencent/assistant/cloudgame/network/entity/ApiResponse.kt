/*
 * Carries a server reply that Gson maps from the data, code, subcode and errmsg keys, plus a
 * throwable for requests that failed outright.
 */
package com.tencent.assistant.cloudgame.network.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ApiResponse<T>(
    @SerializedName("data")
    open val data: T? = null,
    @SerializedName("code")
    open val errorCode: Int = 0,
    @SerializedName("subcode")
    open val errorSubCode: Int = 0,
    @SerializedName("errmsg")
    open val errorMsg: String = "",
    open val error: Throwable? = null
) : Serializable {

    /**
     * All four checks must pass, so a reply with both codes at 0 but null data still counts as a
     * failure.
     */
    val isSuccess: Boolean
        get() = errorCode == 0 && errorSubCode == 0 && error == null && data != null

    override fun toString(): String {
        return "ApiResponse(data=$data, errorCode=$errorCode, errorSubCode=$errorSubCode, errorMsg=$errorMsg, error=$error)"
    }
}
