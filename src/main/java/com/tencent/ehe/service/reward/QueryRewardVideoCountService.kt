/*
 * Asks the server how many reward-video awards remain and passes that number to a callback.
 * query() stores the callback and sends the request, then onQueryResponse either parses the body
 * through handleResponse or falls back to 0, so the callback gets one Int per reply. An instance
 * holds one callback, so a second query() on it replaces the first.
 */
package com.tencent.ehe.service.reward

import com.tencent.ehe.cgi.UniversalCGIResponse
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import request.CgiRequest
import app.request.header.ResponseWrapper

class QueryRewardVideoCountService {

    companion object

    private var callback: ((Int) -> Unit)? = null

    private fun handleResponse(response: UniversalCGIResponse) {
        // A null parse result or null field becomes 0L, and the Long is narrowed with toInt() to
        // fit the Int callback.
        GsonUtil.fromJson(response.data, QueryRewardVideoCountResponse::class.java).let { res ->
            val count = res?.videoAwardCount ?: 0L
            AALogUtil.info("QueryRewardVideoCount", "the parse response count is $count")
            callback?.invoke(count.toInt())
        }
    }

    private fun onQueryResponse(
        code: Int,
        msg: String?,
        wrapper: ResponseWrapper<*, UniversalCGIResponse>
    ) {

        AALogUtil.info(
            "QueryRewardVideoCount",
            "the code is $code, msg is $msg, response is ${wrapper.response}"
        )
        val response = wrapper.response
        if (response != null) {
            handleResponse(response)
        } else {
            AALogUtil.warn(
                "QueryRewardVideoCount",
                "the response data is null in QueryRewardVideoCountService"
            )
            // A missing response reads as zero awards.
            callback?.invoke(0)
        }
    }

    /**
     * Sends an empty body. onResult receives the count, or 0 when the response is missing.
     */
    fun query(onResult: (Int) -> Unit) {
        callback = onResult
        CgiRequest().send(
            "/api/v2/un/reward-history/query-video-award-count",
            Unit
        ) { code, msg, wrapper ->
            onQueryResponse(code, msg, wrapper)
        }
    }
}
