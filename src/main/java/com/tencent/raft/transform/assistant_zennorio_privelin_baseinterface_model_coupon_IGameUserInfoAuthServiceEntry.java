/*
 * Registers GameUserInfoAuthServiceImpl under an empty name in the constructor, and reports to the
 * framework a key, a process list holding "ALL" and "Singleton" scope.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import coupon.GameUserInfoAuthServiceImpl;

public class assistant_zennorio_privelin_baseinterface_model_coupon_IGameUserInfoAuthServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_model_coupon_IGameUserInfoAuthServiceEntry() {
        register("", GameUserInfoAuthServiceImpl.class);
    }

    @Override
    public String getKey() {
        // Follows the same rule as the other entries: class name minus Entry.
        return "assistant_zennorio_privelin_baseinterface_model_coupon_IGameUserInfoAuthService";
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
