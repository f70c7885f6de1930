package router

import android.content.Context

/**
 * Opens and closes the app's Flutter pages when the Dart side's router asks.
 */
interface PageRouterDelegate {
    fun openPageByUrl(context: Context, url: String, params: Map<String, Any>?, isNeedResult: Boolean, preEngineId: String)

    fun closePage(route: String, type: String, params: Map<String, Any?>)
}
