package router

import com.tencent.trouter.container.TRouterView

/** The router views on screen, by their page's unique id. */
object RouterViewManager {
    private val views = mutableMapOf<String, TRouterView>()

    fun add(view: TRouterView) {
        views[view.uniqueId] = view
    }

    fun remove(uniqueId: String) {
        views.remove(uniqueId)
    }

    /** Releases the view with that id, if it is still shown. */
    fun destroy(uniqueId: String) {
        views[uniqueId]?.release()
    }
}
