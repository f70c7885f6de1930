/*
 * Sends a GetDayCardPopUp request through the shared HTTP client and hands the parsed
 * DayCardPopUpRsp to a Kotlin lambda. requestDayCardPopUp builds a JSON body from the session
 * guid, the login open id and the caller's values. DayCardPopUpCallback passes (true, rsp) only
 * when the body parses to a JSON object and then maps to the response type; otherwise it passes
 * (false, null).
 */
package com.tencent.assistant.cloudgame.core.daycard

import com.tencent.assistant.zennorio.api.bean.DayCardPopUpRsp
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import zennorio.http.HttpClientManager
import app.zennorio.linker.GameSession
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

object DayCardPopUpRequester {

    /**
     * Adapts OkHttp's Callback to the two-argument lambda. Network failure, a missing body and
     * each unparseable body all report (false, null).
     */
    class DayCardPopUpCallback(private val callback: (Boolean, DayCardPopUpRsp?) -> Unit) : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.body == null) {
                callback(false, null)
                return
            }
            // The body can be read only once, so it is read here a single time. Parsing it into a
            // JSONObject first rejects a reply that is not a JSON object before any mapping.
            val json = JsonParser2.toJsonObject(response.body!!.string())
            if (json == null) {
                callback(false, null)
                return
            }
            // Maps the object's text onto DayCardPopUpRsp. A null mapping result makes the success
            // flag false.
            val rsp = JsonParser2.fromJson(json.toString(), DayCardPopUpRsp::class.java)
            callback(rsp != null, rsp)
        }

        override fun onFailure(call: Call, e: IOException) {
            callback(false, null)
        }
    }

    /**
     * 请求日卡弹窗
     * @param appId 应用id
     * @param zennoRioSource 请求云游来源
     * @param callback 回调
     */
    fun requestDayCardPopUp(
        appId: Long,
        zennoRioSource: Int,
        supportedType: IntArray,
        callback: (Boolean, DayCardPopUpRsp?) -> Unit
    ) {
        val req = JSONObject()
        req.put("guid", GameSession.getInstance().config.guid)
        req.put("open_id", getOpenId())
        req.put("app_id", appId)
        req.put("cloud_game_source", zennoRioSource)
        // The IntArray becomes a list so JSONArray holds each integer as its own element, e.g. [1,
        // 3] becomes [1,3].
        req.put("supported_popup_btn_types", JSONArray(supportedType.toList()))
        HttpClientManager.getInstance().sendRequest(
            "GetDayCardPopUp",
            req.toString(),
            DayCardPopUpCallback(callback)
        )
    }


    /**
     * Returns an empty string when there is no login helper or user info, so the request is still
     * sent without an open id.
     */
    private fun getOpenId(): String {
        val loginHelper = GameSession.getInstance().loginHelper
        return loginHelper?.userInfo?.openId ?: ""
    }

}
