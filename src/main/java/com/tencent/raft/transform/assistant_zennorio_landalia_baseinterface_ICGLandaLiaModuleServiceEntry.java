/*
 * Supplies the framework with the binding for the LandaLia module service. The constructor
 * registers the implementation under an empty name, and the getters report the key, a process list
 * of "ALL" and a "Singleton" scope.
 */
package com.tencent.raft.transform;

import com.tencent.assistant.cloudgame.landalia.LandaLiaModuleServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds ICGLandaLiaModuleService to LandaLiaModuleServiceImpl, which is the only entry here imported
 * from a com.tencent package.
 */
public class assistant_zennorio_landalia_baseinterface_ICGLandaLiaModuleServiceEntry extends RAServiceEntry {

    /**
     * Registration runs in the constructor, so just creating this entry binds the implementation.
     */
    public assistant_zennorio_landalia_baseinterface_ICGLandaLiaModuleServiceEntry() {
        register("", LandaLiaModuleServiceImpl.class);
    }

    @Override
    public String getKey() {
        // Matches this class's simple name without the Entry suffix.
        return "assistant_zennorio_landalia_baseinterface_ICGLandaLiaModuleService";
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
