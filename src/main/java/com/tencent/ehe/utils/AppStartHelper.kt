/*
 * Exposes initOnStart, a start-up hook whose body does no work.
 */
package com.tencent.ehe.utils

import android.content.Context

object AppStartHelper {
    /**
     * JvmStatic lets Java call it without going through INSTANCE.
     */
    @JvmStatic
    fun initOnStart(context: Context) {
    }
}
