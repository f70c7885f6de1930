// Stand-in for the RMonitor performance-monitor SDK: levels of its own log lines.
package com.tencent.rmonitor.common.logger;

public enum LogState {
    VERBOS, DEBUG, INFO, WARN, ERROR
}
