package hs

import android.os.Build

/**
 * The device model that the cloud-game privacy info carries.
 */
object DeviceInfo {
    fun getModel(): String = Build.MODEL
}
