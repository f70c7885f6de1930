/*
 * Registers PreConnectionInterceptorService under an empty name when constructed. It exposes a
 * key, a process list of "ALL" and "Singleton" scope for the framework to read.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import app.privelin.PreConnectionInterceptorService;

public class assistant_zennorio_privelin_baseinterface_interceptor_IPreConnectionInterceptorServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_interceptor_IPreConnectionInterceptorServiceEntry() {
        register("", PreConnectionInterceptorService.class);
    }

    @Override
    public String getKey() {
        return "assistant_zennorio_privelin_baseinterface_interceptor_IPreConnectionInterceptorService";
    }

    @Override
    public String[] getProcess() {
        // A new array is built on each call, so a caller that edits it does not change later
        // results.
        return new String[]{"ALL"};
    }

    @Override
    public String getScope() {
        return "Singleton";
    }
}
