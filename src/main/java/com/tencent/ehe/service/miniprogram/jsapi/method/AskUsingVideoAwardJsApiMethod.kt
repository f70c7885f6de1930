/*
 * Handles a JS API call that asks to spend a reward video award. It replies at once with applied
 * false when no award is counted or the activity cannot start. Otherwise it launches
 * RewardVideoFreeActivity and holds the reply until RewardVideoManager fires its callback. The
 * reply carries the manager's per-app token as trace, which the consume call later checks.
 */
package com.tencent.ehe.service.miniprogram.jsapi.method

import android.content.Intent
import com.tencent.ehe.business.reward.RewardVideoFreeActivity
import com.tencent.ehe.service.reward.RewardVideoManager
import com.tencent.ehe.utils.AALogUtil
import jsapi.JsApiContext
import jsapi.JsApiHandler
import org.json.JSONObject

class AskUsingVideoAwardJsApiMethod : JsApiHandler {

    companion object {}

    override fun handle(context: JsApiContext, data: JSONObject?) {
        AALogUtil.info(
            "RewardVideoAward",
            "the test jsapi handler is called! app id is ${context.getAppId()}, data is $data"
        )
        // The response is prefilled with applied false, and respond replaces only the result
        // object, so both paths send the same method and appId.
        val response = JSONObject()
        response.put("method", context.getMethod())
        response.put("appId", context.getAppId())
        response.put("result", JSONObject().apply {
            put("applied", false)
        })
        if (!RewardVideoManager.hasVideoAward()) {
            AALogUtil.info("RewardVideoAward", "there is no video award, response to false")
            respondFailure(context, response)
            return
        }

        try {
            val orientation = data?.optInt("orientation") ?: 0
            context.getContext().startActivity(
                Intent(context.getContext(), RewardVideoFreeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("video_award_count", RewardVideoManager.getVideoAwardCount())
                    .putExtra("screen_orientation", orientation)
            )
        } catch (e: Exception) {
            AALogUtil.warn("RewardVideoAward", "start reward activity failed!!!")
            respondFailure(context, response)
            return
        }

        // The callback is set only after the activity starts, and it clears itself so that a later
        // onUserAction cannot reply to this request twice.
        RewardVideoManager.setCallback {
            respond(context, response, it, RewardVideoManager.getOrCreateToken(context.getAppId()))
            // Release the reference.
            RewardVideoManager.setCallback(null)
        }
    }

    private fun respondFailure(context: JsApiContext, response: JSONObject) {
        // Failures send an empty trace, which ConsumeRewardVideo rejects.
        respond(context, response, applied = false, trace = "")
    }

    private fun respond(
        context: JsApiContext,
        response: JSONObject,
        applied: Boolean,
        trace: String
    ) {
        response.put("result", JSONObject().apply {
            put("applied", applied)
            put("trace", trace)
        })
        context.getCallback().success("ok", response)
        AALogUtil.info("RewardVideoAward", "response: [$response]")
    }
}
