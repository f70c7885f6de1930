/*
 * Sends one apply-reward-video request for a game and reports the award count that the server
 * returns to a stored callback. apply stores the callback before sending, so the response handler
 * can invoke it. A missing response reports 0.
 */
package com.tencent.ehe.service.reward

import com.tencent.ehe.cgi.UniversalCGIResponse
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import request.CgiRequest
import app.request.header.ResponseWrapper

class ApplyVideoAwardService(private val game: String) {

    companion object

    /**
     * Only the latest callback is held, so calling apply again before a reply arrives replaces it
     * and the earlier caller is not notified.
     */
    private var callback: ((Int) -> Unit)? = null

    private fun handleResponse(response: UniversalCGIResponse) {
        AALogUtil.info("ApplyVideoAwardService", "the response data is [${response.data}]")
        // The applied flag is parsed but ignored, and only videoAwardCount reaches the callback.
        GsonUtil.fromJson(response.data, ApplyVideoAwardResponse::class.java).let { res ->
            callback?.invoke(res.videoAwardCount)
        }
    }

    private fun onApplyResponse(
        code: Int,
        msg: String?,
        wrapper: ResponseWrapper<*, UniversalCGIResponse>?
    ) {
        AALogUtil.debug(
            "ApplyVideoAwardService",
            "the code is $code, msg is $msg, method is ApplyVideoAwardService"
        )
        val response = wrapper?.response
        if (response != null) {
            handleResponse(response)
        } else {
            AALogUtil.warn(
                "ApplyVideoAwardService",
                "the response data is null in ApplyVideoAwardService"
            )
            // A null wrapper or null response is reported as no awards left.
            callback?.invoke(0)
        }
    }

    fun apply(onResult: (Int) -> Unit) {
        callback = onResult
        AALogUtil.info(
            "ApplyVideoAwardService",
            "it is going to request apply game $game to use video award!"
        )
        val request = ApplyVideoAwardRequest(game = game)
        CgiRequest().send(
            "/api/v2/un/reward-history/apply-reward-video",
            request
        ) { code, msg, wrapper ->
            onApplyResponse(code, msg, wrapper)
        }
    }
}
