/*
 * Builds a Flutter fragment by reflection, through the chosen class's no-argument constructor. The
 * defaults are TRouterFragment, the route "/" and surface rendering.
 */
package route

import android.content.Context
import com.tencent.trouter.container.TRouterFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

/** Builds a Flutter page fragment of the given class, opened at initialRoute. */
class FlutterRouteBuilder {
    class Builder(private val context: Context) {
        private var initialRoute = "/"
        private var fragmentClass: Class<out FlutterFragment> = TRouterFragment::class.java
        private var renderMode = RenderMode.surface

        fun initialRoute(route: String) = apply { initialRoute = route }

        fun fragmentClass(fragmentClass: Class<out FlutterFragment>) = apply { this.fragmentClass = fragmentClass }

        fun renderMode(renderMode: RenderMode) = apply { this.renderMode = renderMode }

        fun build(): FlutterFragment = fragmentClass.getDeclaredConstructor().newInstance().also {
            // The route and render mode are applied only to TRouterFragment instances, so any
            // other fragment class gets neither. A class without a no-argument constructor throws
            // from build.
            if (it is TRouterFragment) {
                it.url = initialRoute
                it.initRenderMode = renderMode
            }
        }
    }
}
