// Stand-in for the RAFT service framework: the global context, whose services are the ones that
// RAFT.get creates from the app's service entry map.
package com.tencent.raft.raftframework;

public class RAApplicationContext {
    private static final RAApplicationContext GLOBAL = new RAApplicationContext();

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    public <T> T getService(Class<T> service) {
        return RAFT.get(service);
    }
}
