package packages

import app.core.AppBootstrap

/** Names of the packages installed on the device. */
object InstalledPackages {
    @JvmStatic
    fun getPackageList(): List<String> =
        AppBootstrap.getAppContext().packageManager.getInstalledPackages(0).map { it.packageName }
}
