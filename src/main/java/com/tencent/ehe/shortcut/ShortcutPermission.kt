package com.tencent.ehe.shortcut

import android.content.Context
import permission.PermissionOpChecker

/**
 * The vendor permission to add shortcuts and widgets to the desk (app-op 10017): 0 granted, -1
 * denied, 1 unknown on devices without that op.
 */
object ShortcutPermission {
    private const val OP_INSTALL_SHORTCUT = 10017

    @JvmStatic
    fun checkPermission(context: Context): Int {
        return when (PermissionOpChecker.check(context, OP_INSTALL_SHORTCUT)) {
            0 -> 0
            -1 -> 1
            else -> -1
        }
    }
}
