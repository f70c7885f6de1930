package com.tencent.tddiag.util

import android.content.Context

object DeviceStateChecker {
    private const val MIN_FREE_BYTES = 50L * 1024 * 1024

    /** Diagnosis packs log files, so it needs room for them. */
    @JvmStatic
    fun shouldEnable(context: Context): Boolean = context.filesDir.usableSpace > MIN_FREE_BYTES
}
