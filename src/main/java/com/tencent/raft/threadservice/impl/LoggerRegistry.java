package com.tencent.raft.threadservice.impl;

/**
 * Holds the logger that RFTThreadManagerConfig.apply() registers; null until then.
 */
class LoggerRegistry {
    private static volatile IRFTLogger sLogger;

    static void register(IRFTLogger logger) {
        sLogger = logger;
    }

    static IRFTLogger get() {
        return sLogger;
    }
}
