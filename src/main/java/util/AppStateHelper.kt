package util

import app.core.AppBootstrap
import com.tencent.ehe.utils.ProcessUtils

object AppStateHelper {
    /** True in the app's main process, whose name is the package name. */
    @JvmStatic
    fun isMainProcess(): Boolean {
        val context = AppBootstrap.getAppContext()
        return context.packageName == ProcessUtils.getCurrentProcessNameSafe(context)
    }
}
