/*
 * Registers PhoneLoginWrapperServiceImpl under an empty name when constructed, and exposes a key,
 * a process list of "ALL" and "Singleton" scope.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import phone.PhoneLoginWrapperServiceImpl;

public class assistant_zennorio_privelin_baseinterface_phone_IPhoneLoginWrapperServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_phone_IPhoneLoginWrapperServiceEntry() {
        register("", PhoneLoginWrapperServiceImpl.class);
    }

    @Override
    public String getKey() {
        // The class's simple name minus its Entry suffix.
        return "assistant_zennorio_privelin_baseinterface_phone_IPhoneLoginWrapperService";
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
