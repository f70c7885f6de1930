package hs

import android.content.Intent
import android.content.pm.PackageManager

/**
 * Finds the launcher intent of an installed package.
 */
object IntentResolver {
    fun getLaunchIntentForPackage(pm: PackageManager, packageName: String): Intent? =
        pm.getLaunchIntentForPackage(packageName)
}
