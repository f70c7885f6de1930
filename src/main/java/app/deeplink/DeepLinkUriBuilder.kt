package app.deeplink

import android.net.Uri

object DeepLinkUriBuilder {
    fun buildUri(path: String, params: Map<String, String> = emptyMap()): Uri {
        val uriBuilder = Uri.Builder()
        uriBuilder.scheme(SCHEME).authority(AUTHORITY).appendPath(path)
        for (key in params.keys) {
            uriBuilder.appendQueryParameter(key, params[key])
        }
        return uriBuilder.build()
    }

    const val SCHEME = "ehe"
    const val AUTHORITY = "ehe-app"
}
