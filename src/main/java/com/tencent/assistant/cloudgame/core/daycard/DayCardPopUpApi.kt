/*
 * Requests the day-card pop-up data for a game. It builds a JSON body from the linker config's
 * guid, the login openId, the caller's app id and the source, then posts it asynchronously. The
 * callback gets true with the parsed DayCardPopUpRsp, or false with null on any failure.
 */
package com.tencent.assistant.cloudgame.core.daycard

import com.tencent.assistant.zennorio.api.bean.DayCardPopUpRsp
import com.tencent.assistant.cloudgame.common.utils.GsonUtils2
import com.tencent.assistant.cloudgame.common.utils.HttpResponseParser
import app.http.CloudHttpClient
import zennorio.linker.LinkerManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

object DayCardPopUpApi {

    /**
     * 请求排队弹窗信息
     *
     * @param callback (Boolean, DayCardPopUpRsp?) -> Unit
     * 成功返回 true 和数据，失败返回 false 和 null
     */
    fun requestDayCardPopUp(
        appId: Long,
        zennoRioSource: Int,
        callback: (Boolean, DayCardPopUpRsp?) -> Unit
    ) {
        // If no login info is available, open_id is sent as an empty string; the request is still
        // made.
        val json = JSONObject().apply {
            put("guid", LinkerManager.getInstance().config.guid)
            put("open_id", getOpenId())
            put("app_id", appId)
            put("cloud_game_source", zennoRioSource)
        }
        CloudHttpClient.getInstance().postJson(
            "GetDayCardPopUp",
            json.toString(),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.invoke(false, null)
                }

                // A missing body, a null result from parseData and a failed Gson mapping are each
                // reported as (false, null).
                override fun onResponse(call: Call, response: Response) {
                    if (response.body == null) {
                        callback.invoke(false, null)
                        return
                    }
                    val data = HttpResponseParser.parseData(response.body!!.string())
                    if (data == null) {
                        callback.invoke(false, null)
                        return
                    }
                    val rsp = GsonUtils2.fromJson(data.toString(), DayCardPopUpRsp::class.java)
                    // The success flag is derived from rsp itself, so false always comes with null
                    // and true always comes with data.
                    callback.invoke(rsp != null, rsp)
                }
            })
    }

    // region 工具方法
    private fun getOpenId(): String {
        return LinkerManager.getInstance().loginHelper?.loginInfo?.openId ?: ""
    }
    // endregion
}
