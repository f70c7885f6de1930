/*
 * Builds the platform view Flutter asks for when it shows a native ad. It reads the post type,
 * post index and ad data id from the creation arguments and asks NativeAdService for the matching
 * view. If none comes back, it returns a blank view.
 */
package ad.nativead

import android.content.Context
import android.view.View
import com.tencent.ehe.ad.nativeAd.EHENativeAdPostType
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeAdViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, id: Int, args: Any?): PlatformView {
        // args must be a map, since any other value, null included, makes the cast throw. Missing
        // or non-numeric postType and postIndex fall back to 0. A missing adDataId becomes the
        // string "null".
        val params = args as Map<*, *>
        val postType = params["postType"].toString().toIntOrNull() ?: 0
        val adPostType = EHENativeAdPostType.fromType(postType)
        val postIndex = params["postIndex"].toString().toIntOrNull() ?: 0
        val adDataId = params["adDataId"].toString()
        return NativeAdService.getAdView(
            adPostType,
            postIndex,
            adDataId
        ) ?: createEmptyView(context)
    }

    private fun createEmptyView(context: Context): PlatformView {
        return EmptyPlatformView(context)
    }

    /**
     * A plain empty View, so Flutter still gets a platform view; dispose has nothing to release.
     */
    private class EmptyPlatformView(context: Context) : PlatformView {
        private val emptyView = View(context)

        override fun getView(): View? {
            return emptyView
        }

        override fun dispose() {
        }
    }
}
