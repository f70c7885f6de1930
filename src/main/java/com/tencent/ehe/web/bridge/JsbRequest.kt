/*
 * Turns a bridge URL into a request: the host becomes the method, the two path segments become the
 * callback id and callback method, and each query parameter goes into queryParams, with a null
 * value stored as an empty string.
 */
package com.tencent.ehe.web.bridge

import android.net.Uri

class JsbRequest(
    val method: String? = null,
    private val callBackId: String? = null,
    private val callBackMethod: String? = null,
    val queryParams: HashMap<String, String> = HashMap(),
) {

    companion object {

        // Expected form: scheme://<method>/<callBackId>/<callBackMethod>?<query params>
        fun parse(url: String): JsbRequest? {
            val uri = Uri.parse(url) ?: return null
            val callBackInfo = uri.pathSegments ?: return null
            // Any other segment count, for example one or three, yields null.
            if (callBackInfo.size != 2) return null
            val jsbRequest = JsbRequest(
                uri.host,
                callBackInfo[0],
                callBackInfo[1]
            )
            uri.queryParameterNames.forEach {
                jsbRequest.queryParams[it] = uri.getQueryParameter(it) ?: ""
            }
            return jsbRequest
        }
    }

}
