/*
 * Sets a TextView's font weight based on the API level. From Android P on, the exact weight is
 * applied, with italic turned off. On older versions, any weight above 400 only switches the
 * typeface to bold.
 */
package app.util

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.annotation.MainThread

/**
 * 设置字体粗细
 */
@MainThread
internal fun TextView.setFontWeight(@IntRange(from = 1, to = 1000) weight : Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        // 低版本只区分是否加粗
        if (weight > 400) {
            // A weight of 400 or less leaves the current typeface untouched, so a typeface that is
            // already bold stays bold.
            this.typeface = Typeface.create(this.typeface, Typeface.BOLD)
        }
    } else  {
        this.typeface = Typeface.create(this.typeface, weight,false)
    }
}
