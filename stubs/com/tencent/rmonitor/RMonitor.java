// Stand-in for the RMonitor performance-monitor SDK: it keeps the properties it is given and
// starts the named monitors once the app key and app id are set. No data is collected or sent.
package com.tencent.rmonitor;

import com.tencent.rmonitor.common.logger.LogState;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RMonitor {
    private static final Map<Integer, Object> properties = new ConcurrentHashMap<>();
    private static final Set<String> started = new LinkedHashSet<>();

    public static boolean setProperty(int key, Object value) {
        if (value == null) {
            return false;
        }
        properties.put(key, value);
        return true;
    }

    public static synchronized void startMonitors(Collection<String> monitors) {
        if (!properties.containsKey(100) || !properties.containsKey(101)) {
            Logger.f.log(LogState.ERROR, "RMonitor", "start monitors without app key or app id");
            return;
        }
        started.addAll(monitors);
        Logger.f.log(LogState.INFO, "RMonitor", "started " + started);
    }
}
