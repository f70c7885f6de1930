/*
 * Gives the device model, read once from HardwareInfo and then cached, and the device id, read
 * from SettingsUtils on every access.
 */
package com.tencent.ehe.utils

import app.hardware.HardwareInfo

object DeviceInfo {
    private var cachedModel: String = "NA"

    val model: String
        get() {
            if (cachedModel == "NA") {
                cachedModel = HardwareInfo.getDeviceModel()
            }
            return cachedModel
        }

    val deviceId: String
        get() = SettingsUtils.getDeviceId()
}
