// Stand-in for the RAFT service framework: get(Class) finds the service entry that the app's
// generated map (com.tencent.raft.transform.RaftServiceEntryMap) names for an interface, and
// creates its implementation, once for a "Singleton" scope.
package com.tencent.raft.raftframework;

import android.content.Context;

import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.raft.raftframework.service.RAServiceEntry;

import java.util.HashMap;
import java.util.Map;

public class RAFT {
    private static volatile boolean initialized;
    private static final Map<Class<?>, Object> singletons = new HashMap<>();

    public static boolean isInit() {
        return initialized;
    }

    /**
     * The context and config are ignored here, and init only sets the flag that isInit reports,
     * whereas the framework is set up from them.
     */
    public static synchronized void init(Context context, RaftConfig config) {
        initialized = true;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> service) {
        Object existing = singletons.get(service);
        if (existing != null) {
            return (T) existing;
        }
        try {
            Map<String, String> map = (Map<String, String>) Class
                    .forName("com.tencent.raft.transform.RaftServiceEntryMap")
                    .getField("sServicesMap").get(null);
            String entryName = map.get(service.getName());
            if (entryName == null) {
                return null;
            }
            RAServiceEntry entry = (RAServiceEntry) Class.forName(entryName)
                    .getDeclaredConstructor().newInstance();
            T instance = (T) entry.getImplementation("").getDeclaredConstructor().newInstance();
            if ("Singleton".equals(entry.getScope())) {
                singletons.put(service, instance);
            }
            return instance;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
