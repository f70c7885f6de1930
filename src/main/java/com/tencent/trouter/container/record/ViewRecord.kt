/*
 * Adapts a TRouterView to the page-record interface. It copies the view's url and params once at
 * construction, reads the router channel from the view on each access and hands close back to the
 * view.
 */
package com.tencent.trouter.container.record

import android.app.Activity
import android.content.ContextWrapper
import com.tencent.trouter.channel.RouterChannel
import com.tencent.trouter.container.TRouterView

/** The page shown in a TRouterView; closing it removes the view, not the activity around it. */
class ViewRecord(private val view: TRouterView) : pages.PageRecord() {
    init {
        url = view.url
        params = view.params
    }

    override val routerChannel: RouterChannel
        get() = view.routerChannel

    override val hostActivity: Activity?
        get() {
            var context = view.context
            // Each loop step unwraps one ContextWrapper layer. A chain that ends in a context that
            // is neither a wrapper nor an Activity gives a null hostActivity.
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            return context as? Activity
        }

    override fun close(result: Map<String, Any?>) {
        view.close(result)
    }
}
