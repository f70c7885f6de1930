/*
 * Checks that the launcher can pin shortcuts, loads the icon from its URL through the shared
 * ImageLoader, and in the load callback builds the shortcut and sends the pin request.
 */
package ml

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import logging.Logger2

/**
 * Pins a home-screen shortcut that opens a route, with the game's icon.
 */
object ShortcutHelper {

    private const val TAG = "ShortcutHelper"

    /**
     * The icon is loaded first; the pin request goes out once it is there. The same id suffix
     * always names the same shortcut.
     */
    fun addShortcut(
        activity: Activity,
        iconUrl: String,
        name: String,
        idSuffix: String,
        routePath: String
    ) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            Logger2.info(TAG, "pin shortcut not supported")
            return
        }
        ImageLoader.getInstance().loadImage(iconUrl, object : SimpleImageLoadingListener() {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                // If the load gives no bitmap or the activity is closing, nothing is pinned and
                // nothing is logged; a failed load also ends silently, since only completion is
                // handled.
                if (loadedImage == null || activity.isFinishing) {
                    return
                }
                // setPackage keeps this ACTION_VIEW intent inside this app, so another app that
                // handles the same URI cannot answer the shortcut.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(routePath))
                    .setPackage(activity.packageName)
                val info = ShortcutInfoCompat.Builder(activity, "zennorio_$idSuffix")
                    .setShortLabel(name)
                    .setIcon(IconCompat.createWithBitmap(loadedImage))
                    .setIntent(intent)
                    .build()
                // With a null callback there is no notice of a successful pin; the returned flag
                // only says whether the request was sent, not whether the user accepted it.
                val requested = ShortcutManagerCompat.requestPinShortcut(activity, info, null)
                Logger2.info(TAG, "requestPinShortcut $name: $requested")
            }
        })
    }
}
