/*
 * Converts a pixel count to dp by dividing by the screen density and truncating, so 300 px at
 * density 2.0 gives 150.
 */
package app.display

import android.app.Activity

fun Int.pxToDp(activity: Activity): Int {
    return (this / activity.resources.displayMetrics.density).toInt()
}
