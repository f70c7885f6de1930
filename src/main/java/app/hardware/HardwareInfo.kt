package app.hardware

import android.os.Build

/**
 * The device's model and maker, as the app reports them.
 */
object HardwareInfo {
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    @JvmStatic
    fun manufacture(): String = Build.MANUFACTURER
}
