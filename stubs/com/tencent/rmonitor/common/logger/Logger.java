// Stand-in for the RMonitor performance-monitor SDK: its logger (obfuscated names as the app
// calls them: f the instance, m sets the proxy that receives every line).
package com.tencent.rmonitor.common.logger;

import logproxy.LogProxy;

public class Logger {
    public static final Logger f = new Logger();

    private volatile LogProxy proxy;

    public void m(LogProxy logProxy) {
        proxy = logProxy;
    }

    public void log(LogState state, String tag, String message) {
        LogProxy current = proxy;
        if (current != null) {
            current.log(state, tag, message);
        }
    }
}
