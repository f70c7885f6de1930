package com.tencent.ehe.widget.dialog.processor

import android.content.Context
import android.content.Intent

/**
 * A vendor's way to the permission that lets the app add widgets to the desk.
 */
abstract class WidgetPermissionProcessor {
    abstract fun getPermissionIntent(context: Context): Intent

    abstract fun isPermissionGranted(context: Context?): Boolean
}
