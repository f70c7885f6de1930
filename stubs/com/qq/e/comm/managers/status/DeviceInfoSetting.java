// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.comm.managers.status;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoSetting {
    private final Map<Integer, String> values = new HashMap<>();

    public void setDeviceInfoValue(int key, String value) {
        values.put(key, value);
    }

    public String getDeviceInfoValue(int key) {
        return values.get(key);
    }
}
