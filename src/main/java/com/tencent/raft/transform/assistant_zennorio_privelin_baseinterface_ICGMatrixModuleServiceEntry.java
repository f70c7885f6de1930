/*
 * Ties PriveLinModuleService to the framework: the constructor registers it under an empty name,
 * and the three getters give the key, a process list holding only "ALL", and "Singleton" scope.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import app.privelin.PriveLinModuleService;

/**
 * Binds ICGMatrixModuleService to PriveLinModuleService; renaming this class requires updating
 * RaftServiceEntryMap.
 */
public class assistant_zennorio_privelin_baseinterface_ICGMatrixModuleServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_ICGMatrixModuleServiceEntry() {
        register("", PriveLinModuleService.class);
    }

    @Override
    public String getKey() {
        // Same text as the class name minus its Entry suffix.
        return "assistant_zennorio_privelin_baseinterface_ICGMatrixModuleService";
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
