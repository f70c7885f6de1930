package player

import android.content.Context
import android.view.View
import android.widget.VideoView

/**
 * Makes the view that plays the loading screen's teaching video.
 */
object VideoViewFactory {
    @JvmStatic
    fun createVideoView(context: Context): View = VideoView(context)
}
