// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.comm.managers.setting;

import com.qq.e.comm.managers.status.DeviceInfoSetting;

public class GlobalSetting {
    private static DeviceInfoSetting deviceInfoSetting;

    public static void setDeviceInfoSetting(DeviceInfoSetting setting) {
        deviceInfoSetting = setting;
    }

    public static DeviceInfoSetting getDeviceInfoSetting() {
        return deviceInfoSetting;
    }
}
