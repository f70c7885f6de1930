/*
 * Answers a capability probe from a mini program: handle() logs the payload and sends one success
 * reply whose result object carries a supported flag.
 */
package com.tencent.ehe.service.miniprogram.jsapi.method

import com.tencent.ehe.utils.AALogUtil
import jsapi.JsApiContext
import jsapi.JsApiHandler
import org.json.JSONObject

class SupportTestJsApiMethod : JsApiHandler {

    companion object {}

    /**
     * Always replies success with supported=true, whatever data holds.
     */
    override fun handle(context: JsApiContext, data: JSONObject?) {
        AALogUtil.info("SupportTest", "Support test is call is called, data is $data")
        context.getCallback().success(
            "support",
            JSONObject().also {
                // The method name here is a fixed string rather than the one read from the
                // context.
                it.put("method", "SupportTest")
                it.put("result", JSONObject().apply {
                    put("supported", true)
                })
            }
        )
    }
}
