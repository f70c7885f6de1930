package ei

import android.content.pm.PackageManager
import app.core.AppBootstrap
import java.security.MessageDigest

/**
 * The app's signature as the servers check it: apkSign is the MD5 of the signing certificate, certSign
 * its SHA-1, both in lower-case hex; empty when the package has no signature.
 */
object AppSignInfo {
    @JvmStatic
    fun apkSign(): String = digest("MD5")

    @JvmStatic
    fun certSign(): String = digest("SHA-1")

    @Suppress("DEPRECATION")
    private fun digest(algorithm: String): String {
        val context = AppBootstrap.getAppContext()
        val cert = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull() ?: return ""
        return MessageDigest.getInstance(algorithm).digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
