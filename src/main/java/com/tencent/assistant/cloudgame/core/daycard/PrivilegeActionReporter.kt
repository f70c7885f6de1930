/*
 * Builds a privilege-action report and sends it, then turns every outcome into one call on the
 * caller's callback. createActionRequest assembles a ReportPrivilegeActionReq from the session's
 * login info and the environment guid. reportPrivilegeAction serializes it with JsonParser2 and
 * posts it under the name "ReportPrivilegeAction". It then checks the reply in stages: body
 * present, body is a JSON object, Gson mapping works, completion present. A failed stage gives
 * onError with CGErrorType.IGNORE, and only a fully successful reply gives onResponse. A null
 * callback is allowed, and then the outcome is dropped.
 */
package com.tencent.assistant.cloudgame.core.daycard

import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import zennorio.http.HttpClientManager
import zennorio.http.ResponseCallback
import app.zennorio.linker.ZennoRioEnv
import app.zennorio.linker.GameSession
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

object PrivilegeActionReporter {

    @JvmStatic
    fun createActionRequest(taskId: Long, actionType: Int): ReportPrivilegeActionReq {
        val loginHelper = GameSession.getInstance().loginHelper
        // Empty when there is no login helper or user info; extend is left at its empty default.
        val openId = loginHelper?.userInfo?.openId ?: ""
        // The guid comes from ZennoRioEnv, not from the session config that DayCardPopUpRequester
        // reads.
        val guid = ZennoRioEnv.getGuid()
        return ReportPrivilegeActionReq(
            openId,
            guid,
            taskId,
            actionType,
        )
    }

    @JvmStatic
    fun reportPrivilegeAction(
        req: ReportPrivilegeActionReq,
        callback: ResponseCallback<ReportPrivilegeActionRsp>?
    ) {
        val reqStr = JsonParser2.toJson(req)
        // -6003 means nothing was sent because the request could not be serialized.
        if (reqStr == null) {
            callback?.onError(CGError.create(CGErrorType.IGNORE, -6003, "req = null"))
            return
        }
        // Every branch below ends with exactly one callback call followed by return, so a caller
        // gets one result per request.
        HttpClientManager.getInstance().sendRequest(
            "ReportPrivilegeAction", reqStr,
            object : Callback {
                // -6004 covers transport failures and a missing body; -6005 covers unparseable
                // data or a missing completion.
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onError(
                        CGError.create(
                            CGErrorType.IGNORE,
                            -6004,
                            "网络异常"
                        )
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.body == null) {
                        callback?.onError(
                            CGError.create(
                                CGErrorType.IGNORE,
                                -6004,
                                "response body = null"
                            )
                        )
                        return
                    }
                    // Parsing to a JSON object first makes bodies that are not objects fail before
                    // Gson sees them.
                    val obj = JsonParser2.toJsonObject(response.body!!.string())
                    if (obj == null) {
                        callback?.onError(
                            CGError.create(
                                CGErrorType.IGNORE,
                                -6005,
                                "数据异常,解析失败"
                            )
                        )
                        return
                    }
                    // Turning obj back into text gives Gson a string that is known to hold a
                    // single JSON object.
                    val ret =
                        JsonParser2.fromJson(obj.toString(), ReportPrivilegeActionRsp::class.java)
                    if (ret == null) {
                        callback?.onError(
                            CGError.create(
                                CGErrorType.IGNORE,
                                -6005,
                                "数据异常,解析失败"
                            )
                        )
                        return
                    }
                    // Success depends only on userTaskCompletion being present; code is used only
                    // in the error message.
                    val completion = ret.userTaskCompletion
                    // The JSON key is literally userTaskCompletion because the field has no
                    // SerializedName. For example, the reply {"code":0,"msg":""} leads to -6005
                    // with the message "error code = 0, userTaskCompletion = null".
                    if (completion != null) {
                        callback?.onResponse(ret)
                    } else {
                        callback?.onError(
                            CGError.create(
                                CGErrorType.IGNORE,
                                -6005,
                                "error code = ${ret.code}, userTaskCompletion = null"
                            )
                        )
                    }
                }

            }
        )
    }
}
