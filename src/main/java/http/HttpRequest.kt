package http

import com.tencent.ehe.utils.GsonUtil
import gi.HttpCallback
import net.ellazo.CloudHttpClient
import network.ResponseCallback
import okhttp3.Response
import java.io.IOException

/**
 * Posts a JSON body (beside the base request) to one of the app server's paths and hands the reply
 * body to the callback; a transport failure or an HTTP error status goes to onError.
 */
class HttpRequest(private val callback: ResponseCallback) {

    fun sendRequest(path: String, jsonBody: String, extraParams: Map<String, Any>?) {
        @Suppress("UNCHECKED_CAST")
        val params = (GsonUtil.fromJson(jsonBody, HashMap::class.java) as HashMap<String, Any>?) ?: HashMap()
        extraParams?.let { params.putAll(it) }
        CloudHttpClient.getInstance().postJsonAsync(path, params, object : HttpCallback {
            override fun onFailure(exception: IOException) {
                callback.onError(-1, exception.message ?: "")
            }

            override fun onResponse(response: Response) {
                response.use {
                    val body = it.body?.string() ?: ""
                    if (it.isSuccessful) callback.onSuccess(body) else callback.onError(it.code, it.message)
                }
            }
        })
    }
}
