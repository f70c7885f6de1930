package com.tencent.ehe.utils

import sysinfo.BuildInfoProxy

object DeviceInfo {
    private var cachedModel: String = "NA"

    val model: String
        get() {
            // "NA" means not yet read, so a model that really is "NA" is queried on every access.
            if (cachedModel == "NA") {
                cachedModel = BuildInfoProxy.getModel()
            }
            return cachedModel
        }

    val deviceId2: String
        get() = SettingsUtils.getDeviceId()
}
