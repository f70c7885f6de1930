/*
 * Collects a page's url, params and two flags through chained setters, then copies them onto a new
 * TRouterFragment in build().
 */
package u10

import com.tencent.trouter.container.TRouterFragment

/** Builds the TRouterFragment for a Flutter page. */
class TRouterFragmentBuilder {
    class Builder {
        private var url = ""
        private var params: Map<*, *>? = null
        private var withNewEngine = true
        private var hasPlatformView = false

        fun url(url: String) = apply { this.url = url }

        fun params(params: Map<*, *>?) = apply { this.params = params }

        fun withNewEngine(withNewEngine: Boolean) = apply { this.withNewEngine = withNewEngine }

        fun hasPlatformView(hasPlatformView: Boolean) = apply { this.hasPlatformView = hasPlatformView }

        /**
         * Each call returns a new fragment; unset values stay at an empty url, null params,
         * withNewEngine true and hasPlatformView false.
         */
        fun build(): TRouterFragment = TRouterFragment().also {
            it.url = url
            it.params = params
            it.withNewEngine = withNewEngine
            it.hasPlatformView = hasPlatformView
        }
    }
}
