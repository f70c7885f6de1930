/*
 * Reports to the server that a player's remaining play time for today has reached zero, and hands
 * the parsed reply back to the caller. The request is serialized to JSON and posted
 * asynchronously, so OkHttp invokes the anonymous Callback off the main thread. Every outcome is
 * posted back through ThreadUtils.runOnUiThread, which lets ReportCallback run on the UI thread.
 * Each path ends in exactly one onSuccess or onFailure call.
 */
package com.tencent.assistant.cloudgame.core.limittime

import androidx.annotation.MainThread
import com.tencent.assistant.cloudgame.common.utils.GsonUtils2
import com.tencent.assistant.cloudgame.common.utils.HttpResponseParser
import com.tencent.assistant.cloudgame.common.utils.ThreadUtils
import app.http.CloudHttpClient
import java.io.IOException
import app.log.CloudLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TodayLeftTimeReporter {
    companion object {
        private const val TAG = "ReportTodayLeftTimeIsZeroModel"
        private const val REQUEST_URL = "ReportTodayLeftTimeIsZero"
    }

    /**
     * 玩家剩余时长为零业务方进行上报
     * @param request ReportTodayLeftTimeIsZeroReq
     * @param callback ReportCallback
     */
    fun reportTodayLeftTime(request: ReportTodayLeftTimeIsZeroReq, callback: ReportCallback) {
        // The request object becomes the JSON body, and REQUEST_URL is passed as the path argument
        // to the legacy shared client.
        CloudHttpClient.getInstanceLegacy().postJson(REQUEST_URL, GsonUtils2.toJson(request),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    CloudLog.error(TAG, "request error")
                    ThreadUtils.runOnUiThread { callback.onFailure("request error") }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Checking the body first keeps the string() call below from running on a
                    // missing body.
                    if (response.body == null) {
                        CloudLog.error(TAG, "request error, response = null")
                        ThreadUtils.runOnUiThread { callback.onFailure("response = null") }
                        return
                    }
                    // The body string is read once here, and only the parsed data part goes on to
                    // the next step.
                    val data = HttpResponseParser.parseData(response.body?.string())
                    if (data == null) {
                        CloudLog.error(TAG, "request error, data = null")
                        ThreadUtils.runOnUiThread { callback.onFailure("data = null") }
                        return
                    }
                    // The parsed data is turned back into text with toString so Gson can map it
                    // onto the response type.
                    val rsp = GsonUtils2.fromJson(data.toString(), ReportTodayLeftTimeIsZeroRsp::class.java)
                    if (rsp == null) {
                        CloudLog.error(TAG, "request error, convert rsp = null")
                        ThreadUtils.runOnUiThread { callback.onFailure("convert rsp = null") }
                        return
                    }
                    // Success is posted to the UI thread just like the failure paths, so both
                    // callback methods always run on the same thread.
                    ThreadUtils.runOnUiThread {
                        callback.onSuccess(rsp)
                    }
                }
            })
    }

    interface ReportCallback {
        @MainThread
        fun onSuccess(rsp: ReportTodayLeftTimeIsZeroRsp)

        @MainThread
        fun onFailure(errMsg: String)
    }
}
