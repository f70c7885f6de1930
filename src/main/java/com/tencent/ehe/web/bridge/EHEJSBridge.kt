/*
 * Routes jsb urls by method name. The url is parsed with JsbRequest and its method is looked up in
 * a map that init fills. The call is logged and dropped when parsing fails or the method is
 * unknown.
 */
package com.tencent.ehe.web.bridge

import android.net.Uri
import com.tencent.ehe.utils.AALogUtil
import app.deeplink.DeepLinkManager

object EHEJSBridge {
    private val handlers = HashMap<String, (JsbRequest) -> Unit>()

    init {
        handlers["openUrl"] = { openUrl(it) }
    }

    private fun openUrl(request: JsbRequest) {
        // A request with no url query parameter opens nothing.
        val url = request.queryParams["url"]?.toString() ?: return
        DeepLinkManager.openInternal(Uri.parse(url))
    }

    fun handleJsbUrl(jsbUrl: String) {
        val request = JsbRequest.parse(jsbUrl)
        if (request == null) {
            AALogUtil.logError("EHEJSBridge", "协议解析失败 $jsbUrl")
            return
        }

        val handler = handlers[request.method]
        if (handler == null) {
            AALogUtil.logError("EHEJSBridge", "不支持该协议 $jsbUrl")
            return
        }

        handler.invoke(request)
    }
}
