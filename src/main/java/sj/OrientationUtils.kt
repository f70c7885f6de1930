package sj

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Whether the screen is in landscape now.
 */
object OrientationUtils {
    fun isLandscape(): Boolean =
        Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
