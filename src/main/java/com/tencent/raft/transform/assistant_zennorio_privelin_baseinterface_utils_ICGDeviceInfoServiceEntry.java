/*
 * Registers CGDeviceInfoServiceImpl under an empty name when built, and gives the framework a key,
 * a process list of "ALL" and "Singleton" scope.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import deviceinfo.CGDeviceInfoServiceImpl;

public class assistant_zennorio_privelin_baseinterface_utils_ICGDeviceInfoServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_utils_ICGDeviceInfoServiceEntry() {
        register("", CGDeviceInfoServiceImpl.class);
    }

    @Override
    public String getKey() {
        // The class's simple name without Entry.
        return "assistant_zennorio_privelin_baseinterface_utils_ICGDeviceInfoService";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

    @Override
    public String getScope() {
        return "Singleton";
    }
}
