/*
 * Builds the Intent that opens FlutterPageActivity, carrying the url, its params and the render
 * mode as extras.
 */
package router

import android.content.Context
import android.content.Intent
import com.tencent.trouter.SerializableMap
import com.tencent.trouter.container.TRouterActivity
import io.flutter.embedding.android.RenderMode

/** The activity that shows one Flutter page opened by url (TRouter container). */
class FlutterPageActivity : TRouterActivity() {
    class IntentBuilder(private val context: Context) {
        private var url = ""
        private var urlParams: Map<String, Any>? = null
        private var renderMode = RenderMode.texture

        fun url(url: String) = apply { this.url = url }

        fun urlParams(urlParams: Map<String, Any>?) = apply { this.urlParams = urlParams }

        fun renderMode(renderMode: RenderMode) = apply { this.renderMode = renderMode }

        /**
         * params is always wrapped in a SerializableMap, even when urlParams is null. renderMode
         * travels by its enum name, so the reading side gets a string, not the enum. The defaults
         * are an empty url and texture mode.
         */
        fun build(): Intent = Intent(context, FlutterPageActivity::class.java)
            .putExtra("url", url)
            .putExtra("params", SerializableMap(urlParams))
            .putExtra("renderMode", renderMode.name)
    }
}
