/*
 * Adds a full-size TRouterView for url to the container, registers it with RouterViewManager by
 * its unique id, and releases it when the given lifecycle reaches ON_DESTROY.
 */
package router

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tencent.trouter.container.TRouterView

/** Shows the Flutter page at url inside container; it goes with the lifecycle's owner. */
object RouterViewFactory {
    fun createRouterView(
        context: Context,
        container: ViewGroup,
        lifecycle: Lifecycle?,
        url: String,
        data: Map<String, Any?>?,
        callback: RouterCallback?
    ): TRouterView {
        val view = TRouterView(context, url, data, callback)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        RouterViewManager.add(view)
        // With a null lifecycle nothing here releases the view, so the caller has to, for example
        // through RouterViewManager.destroy.
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                view.release()
            }
        })
        return view
    }
}
