/*
 * Sends the ReportTodayLeftTimeIsZero request with the request object serialized to JSON, and
 * reports the outcome through ReportCallback. ReportResponseHandler checks the reply in stages:
 * body present, body parses as a JSON object, object converts to ReportTodayLeftTimeIsZeroRsp. It
 * stops at the first stage that fails and passes a short reason string.
 */
package com.tencent.assistant.cloudgame.core.limittime

import androidx.annotation.MainThread
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner
import zennorio.http.HttpClientManager
import logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 倒计时结束时上报后台
 */
class LeftTimeReporter {
    /**
     * The outcome reaches callback through a ReportResponseHandler, passed as the OkHttp callback.
     */
    fun reportZeroLeftTime(req: ReportTodayLeftTimeIsZeroReq, callback: ReportCallback) {
        HttpClientManager.getDefault().sendRequest(
            "ReportTodayLeftTimeIsZero",
            JsonParser2.toJson(req),
            ReportResponseHandler(callback)
        )
    }

    class ReportResponseHandler(private val callback: ReportCallback) :
        Callback {
        /**
         * Only a fixed message reaches callback; the IOException detail is dropped.
         */
        override fun onFailure(call: Call, e: IOException) {
            Logger2.e(TAG, "request error")
            MainThreadRunner.runOnMainThread { callback.onFailure("request error") }
        }

        /**
         * The body is read once, with string(); an IOException from that read propagates out of
         * this method.
         */
        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (response.body == null) {
                Logger2.e(TAG, "request error, response = null")
                MainThreadRunner.runOnMainThread { callback.onFailure("response = null") }
                return
            }
            // Parsing to a JSON object first tells a malformed body ("data = null") apart from one
            // that does not map to the response type ("convert rsp = null").
            val data = JsonParser2.toJsonObject(response.body?.string())
            if (data == null) {
                Logger2.e(TAG, "request error, data = null")
                MainThreadRunner.runOnMainThread { callback.onFailure("data = null") }
                return
            }
            val rsp = JsonParser2.fromJson(
                data.toString(),
                ReportTodayLeftTimeIsZeroRsp::class.java
            )
            if (rsp == null) {
                Logger2.e(TAG, "request error, convert rsp = null")
                MainThreadRunner.runOnMainThread { callback.onFailure("convert rsp = null") }
                return
            }
            // Every result is posted to the main thread, as ReportCallback expects.
            MainThreadRunner.runOnMainThread { callback.onSuccess(rsp) }
        }
    }

    /**
     * On failure, implementations receive one of the reason strings above.
     */
    interface ReportCallback {
        @MainThread
        fun onSuccess(response: ReportTodayLeftTimeIsZeroRsp)

        @MainThread
        fun onFailure(errMsg:String)
    }

    companion object {
        private const val TAG = "ReportTodayLeftTimeIsZeroModel"
    }
}
