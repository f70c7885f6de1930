/*
 * Holds the client and device identity sent with diagnostics data, serialized by Gson with
 * snake_case keys where SerializedName is given. The no-arg constructor keeps only the field
 * defaults, platform 1 and the SDK version name. The full constructor fills every field from the
 * Android Context, the DeviceInfoAdapter and the given guid, uuid and app version.
 */
package com.tencent.tddiag.protocol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.annotations.SerializedName
import qr.PackageInfoUtils
import sdkinfo.SdkVersion

class ClientInfo {

    @PlatformType
    @JvmField
    var platform: Int = 1

    @SerializedName("sdk_version")
    @JvmField
    var sdkVersion: String? = SdkVersion.VERSION_NAME

    @JvmField
    var guid: String? = null

    @SerializedName("app_version")
    @JvmField
    var appVersion: String? = null

    @SerializedName("os_version")
    @JvmField
    var osVersion: String? = null

    @SerializedName("bundle_id")
    @JvmField
    var packageName: String? = null

    @JvmField
    var brand: String? = null
    @JvmField
    var model: String? = null

    @SerializedName("app_instance_id")
    @JvmField
    var appInstanceId: String? = null

    @Suppress("unused")
    constructor()
    /**
     * Delegates to the no-arg constructor first, so the field initializers run before the
     * assignments below overwrite them.
     */
    constructor(
        context: Context,
        guid: String,
        uuid: String,
        deviceInfo: DeviceInfoAdapter,
        appVersion: String?
    ) : this() {
        platform = 1
        sdkVersion = SdkVersion.VERSION_NAME
        val packageName = context.packageName
        this.guid = guid
        // Falls back to the installed package's version when none is given
        this.appVersion = appVersion.takeUnless { it.isNullOrEmpty() } ?: try {
            // If the package lookup throws NameNotFoundException, appVersion becomes an empty
            // string rather than null.
            val packageManager = context.packageManager
            val packageInfo =
                PackageInfoUtils.getPackageInfo(packageManager, packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        // Stores the numeric API level as text, for example "33", not the release name.
        this.osVersion = Build.VERSION.SDK_INT.toString()
        this.packageName = packageName
        this.brand = deviceInfo.brand
        this.model = deviceInfo.model
        // The uuid argument is stored as the app instance id, not as the guid.
        this.appInstanceId = uuid
    }
}
