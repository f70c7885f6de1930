/*
 * Holds process-wide app state as mutable flags that other code sets and reads. It also holds
 * identity values (version code, channel, brand, build numbers, OS version, shell version) that
 * are fetched on first use and cached in private fields. The cached getters treat 0, an empty
 * string or "NA" as not yet loaded, so a failed or empty lookup is retried on the next call.
 * buildInfo and isVersionMismatch combine those cached values with fixed version constants.
 */
package com.tencent.ehe.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.service.router.LaunchType
import app.core.AppBootstrap
import channel.ChannelUtils
import app.deeplink.IntentInfo
import qr.PackageInfoUtils
import java.util.HashMap

object AppGlobal {
    var isLoggedIn: Boolean = false
    @get:JvmName("isPlayingMiniGame")
    var inMiniGame: Boolean = false
    private var zennoRioPlaying: Boolean = false
    var isShellUpdateReady: Boolean = false
    var flagR: Boolean = false
    var vipFlag: Boolean = false
    var timestamp: Long = 0
    var foreground: Boolean = false
    var listener: IntentInfo? = null
    /**
     * The setter logs the old and new value on every assignment, even when they are equal.
     */
    var launchType: LaunchType = LaunchType.NORMAL
        set(value) {
            AALogUtil.info("AAGlobal", "current launchType:${field} will set: ${value}")
            field = value
        }

    var gameReady: Boolean = false

    /** Whether the installed build is debuggable. */
    @JvmStatic
    fun isDebug(): Boolean =
        (AppBootstrap.getAppContext()?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Gives the same result as isDebug: true only when the app context exists and its
     * FLAG_DEBUGGABLE bit is set. With no context the flags fall back to 0, so it returns false.
     */
    fun isDebugMode(): Boolean = isDebug()

    fun isDebugAllowed(): Boolean = isDebug()

    fun setZennoRioPlaying(playing: Boolean) {
        zennoRioPlaying = playing
    }

    fun isPlayingZennoRio(): Boolean = zennoRioPlaying
    var firstLaunch: Boolean = true

    /**
     * Zero, empty and "NA" act as not-loaded markers, so a real value of 0 is fetched again on
     * each access.
     */
    private var cachedVersionCode = 0
    private var cachedChannelId: String = ""
    private var cachedOriBuildNo = 0
    private var cachedShellVersion = 0

    /**
     * App 版本号
     */
    val versionCode: Int
        get() {
            try {
                // If the package lookup throws, the error is logged and the cached value, still 0,
                // is returned; the next read tries again.
                if (cachedVersionCode == 0) {
                    cachedVersionCode = PackageInfoUtils.getPackageInfo(
                        AppBootstrap.getAppContext().getPackageManager(),
                        AppBootstrap.getAppContext().getPackageName(),
                        1
                    ).versionCode
                }
                return cachedVersionCode
            } catch (e: Exception) {
                AALogUtil.errorWithThrowable("AAGlobal", e)
            }
            return cachedVersionCode
        }

    private var cachedOsVersion: String = "NA"

    private var brand: String = "NA"

    /**
     * App open id
     */
    fun getOpenId(): String? {
        val userInfo = SettingsUtils.getUserInfo() ?: return "NA"
        return userInfo.openId
    }

    /**
     * App Uin
     */
    fun getUin(): String? {
        val userInfo = SettingsUtils.getUserInfo() ?: return "NA"
        return userInfo.uin
    }

    val channelId: String
        get() {
            // Only a non-empty result is cached. A null channel becomes the fixed fallback id and
            // is cached, but an empty string is returned uncached and looked up again next time.
            if (cachedChannelId.isNotEmpty()) {
                return cachedChannelId
            }
            var cid: String? = ChannelUtils.getChannel(AABaseApplication.getGlobalContext())
            AALogUtil.debug("AAGlobal", "getChanelId=$cid")

            if (cid == null) {
                cid = "10001"
            }
            cachedChannelId = cid
            return cid
        }

    fun getBrand(): String {
        try {
            if (brand == "NA") {
                brand = Build.BRAND
            }
        } catch (e: Exception) {
            AALogUtil.error("AAGlobal", e.message)
        }
        return brand
    }

    fun getAppVersion(): String {
        val version = AppBootstrap.getInstance().getVersionName()
        if (version == null || version.isEmpty()) {
            return "NA"
        } else {
            return version
        }
    }

    /**
     * App 版本标志
     */
    fun getOriBuildNo(): Int {
        try {
            // A missing ORI_BUILD_NO key makes Bundle.getInt return 0, and absent metadata throws
            // and is logged. Either way 0 is returned and the read is retried on the next call.
            if (cachedOriBuildNo == 0) {
                val info = AppBootstrap.getAppContext().getPackageManager().getApplicationInfo(
                    AppBootstrap.getAppContext().getPackageName(),
                    PackageManager.GET_META_DATA
                )
                cachedOriBuildNo = info.metaData.getInt("ORI_BUILD_NO")
            }
        } catch (e: Exception) {
            AALogUtil.errorWithThrowable("AAGlobal", e)
        }
        return cachedOriBuildNo
    }

    /**
     * 系统版本
     */
    val osVersion: String
        get() {
            if (cachedOsVersion == "NA") {
                cachedOsVersion = Build.VERSION.RELEASE
            }
            return cachedOsVersion
        }

    /**
     * App 壳版本标志
     */
    val shellVersion: Int
        get() {
            try {
                if (cachedShellVersion == 0) {
                    val info = AppBootstrap.getAppContext().getPackageManager().getApplicationInfo(
                        AppBootstrap.getAppContext().getPackageName(),
                        PackageManager.GET_META_DATA
                    )
                    // Follows the same retry-on-0 rule as getOriBuildNo, but any exception is
                    // swallowed without logging.
                    cachedShellVersion = info.metaData.getInt("YYB_SHELL_VERSION")
                }
            } catch (e: Exception) {
            }
            return cachedShellVersion
        }

    /**
     * 版本号
     */
    val versionName: String
        get() = "2.1.2"

    /**
     * Produces "2.1.2_2122310_708" from the fixed name, code and build number.
     */
    val buildVersionString: String
        get() = "2.1.2" + "_" + 2122310 + "_" + 708

    /**
     * Builds a new map on every access, so changes by one caller don't reach others. Three entries
     * are fixed constants; the channel, ori build number, installed version code and shell version
     * come from the cached getters.
     */
    val buildInfo: HashMap<String, String>
        get() {
            val map = HashMap<String, String>()
            map.put("Ehe_channel_id", channelId)
            map.put("Ehe_version_code", "2122310")
            map.put("Ehe_version_name", "2.1.2")
            map.put("Ehe_version_buildno", "708")
            map.put("Ehe_version_ori_buildno", getOriBuildNo().toString() + "")
            map.put("Ehe_version_ori_version_code", this.versionCode.toString() + "")
            map.put("Ehe_shell_version", shellVersion.toString() + "")
            return map
        }

    /**
     * True when the installed versionCode differs from 2122310 or ORI_BUILD_NO differs from 708. A
     * failed lookup leaves 0, so it also reports a mismatch.
     */
    val isVersionMismatch: Boolean
        get() = this.versionCode != 2122310 || getOriBuildNo() != 708
}
