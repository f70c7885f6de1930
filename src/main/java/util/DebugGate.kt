package util

import android.content.pm.ApplicationInfo
import app.core.AppBootstrap
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.MmkvUtil

/**
 * Process and environment switches read at start: which process this is, and whether the app
 * talks to the test environment (the debug switch that the debug channel stores).
 */
object DebugGate {
    var isMainProcess = false

    var isMiniGameProcess = false

    /** Whether the app runs in the shell that loads patches, which sets its shell version. */
    fun isShellVersion(): Boolean = AppGlobal.shellVersion > 0

    fun isTestEnvironment(): Boolean = MmkvUtil.getLong("mmkv_is_in_debug_mode_key") == 1L

    /** The upgrade server serves release builds only, so the test environment gets no upgrade. */
    fun isUpgradeDisabled(): Boolean = isTestEnvironment()

    /** Headers added to the upgrade requests; the test environment's are never sent. */
    fun getExtraHeaders(): Map<String, String> = emptyMap()

    /** The debug page and its switches are open in debuggable builds only. */
    fun canEnterDebugMode(): Boolean =
        (AppBootstrap.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
