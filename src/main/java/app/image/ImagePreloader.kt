/*
 * Loads an image into a view using the loader from the current game session's config, and reports
 * whether a loader was available.
 */
package app.image

import android.widget.ImageView
import androidx.annotation.MainThread
import app.zennorio.linker.GameSession
import image.ImageLoader2

/**
 * 通过当前配置中的图片加载器加载图片
 */
object ImagePreloader {

    private fun getLoader(): ImageLoader2? {
        val config = GameSession.getInstance().config ?: return null
        return config.loaderConfig
    }

    /**
     * 在主线程中加载图片，没有可用的加载器时返回 false
     */
    @MainThread
    fun loadImage(imageView: ImageView, url: String): Boolean {
        return getLoader()?.let { loader ->
            loader.loadImage(imageView.context, imageView, url)
            // True only means the request was passed to the loader, not that the image finished
            // loading.
            true
        } ?: false
    }

}
