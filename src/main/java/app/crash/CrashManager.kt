/*
 * Sets up the crash-reporting library at startup and keeps a short trail of recent tags that is
 * read again when a crash is handled. init records channel, version, build number, CPU ABIs, heap
 * limits and device model as report data, and makes sure a tomb directory exists. It then starts
 * the reporter with a strategy that carries CrashCallback. recentTags is state shared between
 * addRecentTag, which app code can call at any time, and the callback's a method, which returns
 * the trail as text. setCrashUserInfo is a separate call that supplies device and user ids.
 */
package app.crash

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.GlobalConst
import com.tencent.ehe.utils.PathUtils
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.feedback.eup.CrashReport
import com.tencent.feedback.eup.a_2
import com.tencent.feedback.eup.b_2
import deviceid.DeviceIdHelper
import com.tencent.ehe.utils.DeviceInfo
import java.io.File

object CrashManager {

    /**
     * addRecentTag keeps this at most 30 entries, oldest first. CrashCallback.a reads it when
     * building its crash text.
     */
    val recentTags = ArrayList<String>()

    /**
     * Gives the ABIs as list text such as "[arm64-v8a, armeabi-v7a]", and falls back to an empty
     * string through orEmpty.
     */
    private fun getAbiString() =
        Build.SUPPORTED_ABIS?.toList()?.toString().orEmpty()

    /**
     * Reports the per-app heap limits in megabytes, for example {normal_size=256, max_size=512}.
     * Any exception while reading them yields an empty string.
     */
    private fun getMemoryInfo(context: Context): String = try {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        mapOf("normal_size" to am.memoryClass, "max_size" to am.largeMemoryClass).toString()
    } catch (e: Exception) { "" }

    fun addRecentTag(tag: String) {
        // Consecutive duplicates are skipped, so adding A, A, B stores [A, B], while a repeat
        // after another tag is kept.
        if (recentTags.isNotEmpty() && tag == recentTags.last()) return
        recentTags.add(tag)
        // On the 31st add, the tag at index 0 is dropped, so the window stays at 30.
        if (recentTags.size > 30) recentTags.removeAt(0)
    }

    fun setCrashUserInfo(context: Context) {
        // Not called by init, so ids are only set once this has been called.
        CrashReport.setDeviceId(context, DeviceIdHelper.getDeviceId())
        CrashReport.setUserId(context, SettingsUtils.getUin())
    }

    private object CrashCallback: a_2 {
        override fun d(isNativeCrashed: Boolean): Boolean {
            // A failing log upload is swallowed so the method still returns true.
            try {
                AALogUtil.uploadCrashLog()
            } catch (e: Throwable) {
            }
            return true
        }

        override fun e(flag: Boolean) {
        }

        override fun a(
            isNativeCrashed: Boolean,
            crashType: String?,
            crashAddress: String?,
            crashStack: String?,
            nativeSICODE: Int,
            crashTime: Long
        ): String {
            AALogUtil.error("EHECrashManager","crashType: " + crashType + " \n crashAddress: " + crashAddress + " \n crashStack: " + crashStack )
            // The trail comes back as text such as "[home, quest]".
            return buildString {
                append(recentTags.toString())
            }
        }

        override fun b(
            isNativeCrashed: Boolean,
            crashType: String?,
            crashAddress: String?,
            crashStack: String?,
            nativeSICODE: Int,
            crashTime: Long,
            userID: String?,
            deviceID: String?,
            crashUUID: String?,
            extraInfo: String?
        ): Boolean {
            return true
        }

        override fun c(
            isNativeCrashed: Boolean,
            crashType: String?,
            crashAddress: String?,
            crashStack: String?,
            nativeSICODE: Int,
            crashTime: Long
        ): ByteArray {
            return ByteArray(0)
        }

    }

    fun init(application: Application) {
        // All report metadata is set before initCrashReport runs at the end.
        CrashReport.setAppChannel(application, AppGlobal.channelId)
        CrashReport.setProductVersion(application, AppGlobal.buildVersionString)
        CrashReport.setRdmUuid(GlobalConst.BUILD_NO)
        CrashReport.putUserData(application, "cpu_arch", getAbiString())
        CrashReport.putUserData(application, "local_version_code", AppGlobal.versionCode.toString())
        CrashReport.putUserData(
            application,
            "system_memory_info",
            getMemoryInfo(application)
        )
        CrashReport.setDeviceModel(application, DeviceInfo.model)

        val tombDir = File(PathUtils.getStoragePath(), "tomb")
        PathUtils.ensureDirectory(tombDir)

        // CrashCallback goes into the strategy, and the strategy is then passed to
        // initCrashReport.
        val strategy = b_2().apply {
            v(true)
            t(true)
            u(true)
            s(CrashCallback)
        }
        CrashReport.initCrashReport(application, "YOUR_CRASH_REPORT_APP_ID", false, strategy)
    }
}
