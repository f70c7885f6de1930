/*
 * Registers CGPreLoaderServiceImpl under an empty name in the constructor, and reports a key, a
 * process list holding "ALL" and "Singleton" scope.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import preload.CGPreLoaderServiceImpl;

public class assistant_zennorio_privelin_baseinterface_preload_ICGPreLoaderServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_preload_ICGPreLoaderServiceEntry() {
        register("", CGPreLoaderServiceImpl.class);
    }

    @Override
    public String getKey() {
        // The class name with Entry dropped.
        return "assistant_zennorio_privelin_baseinterface_preload_ICGPreLoaderService";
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
