/*
 * Holds one shared debug configuration behind a lazily created singleton; the getter creates a
 * default DevDebugConfig on first use when none has been set, and setting null makes the next get
 * create a fresh default.
 */
package com.privilin.hmcp.utils;

import com.privilin.hmcp.beans.DevDebugConfig;

public class DevDebugManager {
    private static DevDebugManager mDevDebugManager;
    private DevDebugConfig mDevDebugConfig;

    private DevDebugManager() {
    }

    public static DevDebugManager getInstance() {
        if (mDevDebugManager == null){
            synchronized (DevDebugManager.class){
                if (mDevDebugManager == null) {
                    mDevDebugManager = new DevDebugManager();
                }
            }
        }
        return mDevDebugManager;
    }

    public DevDebugConfig getDevDebugConfig() {
        if (mDevDebugConfig == null){
            mDevDebugConfig = new DevDebugConfig();
        }
        return mDevDebugConfig;
    }

    public void setDevDebugConfig(DevDebugConfig config) {
        mDevDebugConfig = config;
    }


}
