package request

import app.request.header.ResponseWrapper
import com.tencent.ehe.cgi.UniversalCGIResponse
import com.tencent.ehe.utils.GsonUtil
import net.ellazo.CloudHttpClient

/**
 * Sends one CGI command: the request's exposed fields go as JSON beside the base request, and the
 * reply body is read as a UniversalCGIResponse. The callback gets the reply's code and message, or
 * the HTTP status when the body is not one.
 */
class CgiRequest {

    fun <REQUEST : Any> send(
        path: String,
        request: REQUEST,
        callback: (Int, String?, ResponseWrapper<REQUEST, UniversalCGIResponse>) -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val params = GsonUtil.fromJson(GsonUtil.toJson(request), HashMap::class.java) as HashMap<String, Any>?
        CloudHttpClient.getInstance().postJsonAsync(path, params) { response ->
            val reply = response.use { GsonUtil.fromJson(it.body?.string(), UniversalCGIResponse::class.java) }
            val wrapper = ResponseWrapper<REQUEST, UniversalCGIResponse> { reply }
            if (reply == null) {
                callback(response.code, response.message, wrapper)
            } else {
                callback(reply.code, reply.msg, wrapper)
            }
        }
    }
}
