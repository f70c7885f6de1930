package flutterpage

import android.content.Context

/** The app's side of Flutter page routing: opens and closes the native containers of pages. */
interface RouteDelegate {
    fun openPage(context: Context, route: String, params: Map<String, *>?, isFullscreen: Boolean, uniqueId: String)

    fun closePage(route: String, type: String, params: Map<String, *>)
}
