// Stand-in for the RMonitor performance-monitor SDK: its constants (obfuscated names as the app
// uses them: h and f the debug and release environments, a_2.a the set of all monitors).
package com.tencent.rmonitor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RMonitorConstants {
    public static final String h = "debug";
    public static final String f = "release";

    public static class a_2 {
        public static final List<String> a = Collections.unmodifiableList(
                Arrays.asList("looper_stack", "memory_quantile", "battery", "traffic"));
    }
}
