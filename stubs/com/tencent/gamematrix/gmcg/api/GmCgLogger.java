package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: the log sink the host gives the SDK.
 */
public interface GmCgLogger {

    void log(int priority, String tag, String message);
}
