package com.tencent.tddiag.util

import android.content.Context
import android.content.pm.ApplicationInfo

object DebugFlag {
    private var debug: Boolean? = null

    /** Debug when the app is built debuggable. */
    @JvmStatic
    fun init(context: Context) {
        debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /** Null before init. */
    @JvmStatic
    fun isDebug(): Boolean? = debug
}
