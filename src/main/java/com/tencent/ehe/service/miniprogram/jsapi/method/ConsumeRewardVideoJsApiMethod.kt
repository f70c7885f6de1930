package com.tencent.ehe.service.miniprogram.jsapi.method

import com.tencent.ehe.service.reward.RewardVideoManager
import com.tencent.ehe.utils.AALogUtil
import jsapi.JsApiContext
import jsapi.JsApiHandler
import org.json.JSONObject

class ConsumeRewardVideoJsApiMethod : JsApiHandler {

    companion object {}

    override fun handle(context: JsApiContext, data: JSONObject?) {
        AALogUtil.info("ConsumeRewardVideo", "consume reward called, data is $data")
        // A null data object and a trace other than the app's issued token (absent or empty
        // included) are rejected. optString returns an empty string for a missing key.
        if (data == null) {
            context.getCallback().fail("input error", null)
            return
        }
        val trace = data.optString("trace")
        if (trace.isEmpty() || trace != RewardVideoManager.getOrCreateToken(context.getAppId())) {
            context.getCallback().fail("input error", null)
            return
        }
        // The apply request runs asynchronously, and "OK" is sent without waiting for its reply.
        RewardVideoManager.consumeVideoAward(context.getAppId())
        context.getCallback().success(
            "OK",
            JSONObject().also {
                it.put("method", "ConsumeReward")
                it.put("result", JSONObject())
            }
        )
    }
}
