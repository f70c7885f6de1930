/*
 * Builds the intent that opens the MIUI permission editor for this app, and reports whether the
 * app op is granted, for the widget permission flow.
 */
package com.tencent.ehe.widget.dialog.processor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import permission.IntentResolver
import permission.PermissionOpChecker

class MiPermissionProcessor : WidgetPermissionProcessor() {
    private val permissionEditorAction = "miui.intent.action.APP_PERM_EDITOR"
    private val packageNameExtra = "extra_pkgname"

    override fun getPermissionIntent(context: Context): Intent {
        val intent = Intent(permissionEditorAction)
        intent.setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"))
        intent.putExtra(packageNameExtra, context.packageName)
        // The explicit component is returned only when some activity can handle it.
        if (IntentResolver.canResolve(context, intent)) {
            return intent
        }
        // Fall back to the bare action when the security center editor cannot be resolved.
        val fallbackIntent = Intent(permissionEditorAction)
        fallbackIntent.putExtra(packageNameExtra, context.packageName)
        // Without a component, the system chooses any activity that declares this action.
        return fallbackIntent
    }

    // MIUI-specific app-op code.
    private val permissionOp: Int
        get() {
            return 10017
        }

    override fun isPermissionGranted(context: Context?): Boolean {
        // Only a checker result of 0 counts as granted; every other value means not granted.
        return PermissionOpChecker.check(context, permissionOp) == 0
    }
}
