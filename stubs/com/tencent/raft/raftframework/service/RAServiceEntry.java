// Stand-in for the RAFT service framework: a generated service entry, which names the class that
// implements one service interface, the processes it serves and its scope.
package com.tencent.raft.raftframework.service;

import java.util.HashMap;
import java.util.Map;

public abstract class RAServiceEntry {
    private final Map<String, Class<?>> implementations = new HashMap<>();

    protected void register(String name, Class<?> implementation) {
        implementations.put(name, implementation);
    }

    public Class<?> getImplementation(String name) {
        return implementations.get(name);
    }

    public abstract String getKey();

    public abstract String[] getProcess();

    public abstract String getScope();
}
