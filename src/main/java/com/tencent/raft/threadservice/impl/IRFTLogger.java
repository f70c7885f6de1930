package com.tencent.raft.threadservice.impl;

/**
 * The log sink of the thread service, set through RFTThreadManagerConfig.setLogger.
 */
public interface IRFTLogger {
    void e(String tag, String msg);
    void e(String tag, Throwable tr);
    void e(String tag, String msg, Throwable tr);
    void d(String tag, String msg);
    void i(String tag, String msg);
    void v(String tag, String msg);
    void w(String tag, String msg);
}
