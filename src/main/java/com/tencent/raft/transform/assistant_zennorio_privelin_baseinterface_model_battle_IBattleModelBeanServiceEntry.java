/*
 * Registers BattleModelBeanServiceImpl with the framework under an empty name when constructed,
 * and reports its key, a process list of "ALL" and "Singleton" scope.
 */
package com.tencent.raft.transform;

import battle.BattleModelBeanServiceImpl;

import com.tencent.raft.raftframework.service.RAServiceEntry;

public class assistant_zennorio_privelin_baseinterface_model_battle_IBattleModelBeanServiceEntry extends RAServiceEntry {

    public assistant_zennorio_privelin_baseinterface_model_battle_IBattleModelBeanServiceEntry() {
        register("", BattleModelBeanServiceImpl.class);
    }

    @Override
    public String getKey() {
        // Equals the class's simple name with Entry removed.
        return "assistant_zennorio_privelin_baseinterface_model_battle_IBattleModelBeanService";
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
