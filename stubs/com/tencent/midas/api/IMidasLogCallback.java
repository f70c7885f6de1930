/*
 * Stand-in for the Midas pay SDK (a billing service, not rebuilt): the callback that receives the SDK's log lines.
 */
package com.tencent.midas.api;

public interface IMidasLogCallback {
    void onLogging(int level, String tag, String content);
}
