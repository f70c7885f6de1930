/*
 * Collects context, failure flags and phase timings for one plugin entry. Times come from
 * currentTime() as elapsed-realtime milliseconds, and error text is capped at 128 characters.
 */
package com.tencent.shadow.raft.dynamic.manager;

import android.os.SystemClock;

class EnterReport implements TraceObject {
    private static final int MAX_MSG_LENGTH = 128;

    long fromId;
    String pluginResAppId;
    String pluginResId;
    String pluginResEnv;
    String pluginVersion;
    String shiplyResVersion;
    String partKey;
    long enterStartTime;
    long enterEndTime;
    boolean enterComplete = false;
    /**
     * Starts as true, so an entry counts as failed until something marks it otherwise.
     */
    boolean enterFailed = true;
    int loadResourceResult = 0;
    long loadResourceStartTime;
    long loadResourceEndTime;
    boolean installPluginFailed = false;
    long installPluginStartTime;
    long installPluginEndTime;
    boolean loadPluginFailed = false;
    long loadPluginStartTime;
    long loadPluginEndTime;
    boolean startPluginActivityFailed = false;
    long startPluginActivityStartTime;
    long startPluginActivityEndTime;
    String errorMessage;

    void setLoadResourceResult(int result) {
        // Stamps the end time along with the result, so this call closes the load-resource phase.
        loadResourceEndTime = currentTime();
        loadResourceResult = result;
    }

    void setErrorMessage(String msg) {
        // For example, a 200-character message keeps only its first 128 characters; null and
        // shorter messages are stored unchanged.
        if (msg != null && msg.length() > MAX_MSG_LENGTH) {
            msg = msg.substring(0, MAX_MSG_LENGTH);
        }
        this.errorMessage = msg;
    }

    static long currentTime() {
        // Monotonic time since boot, including deep sleep, so start-to-end differences are
        // unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    static EnterReport fromTraceObject(TraceObject traceObject) {
        // Unchecked cast: any TraceObject that is not an EnterReport throws ClassCastException.
        return (EnterReport) traceObject;
    }

    static String failedToString(boolean failed) {
        // Encodes the flag as "1" for true and "0" for false.
        return failed ? "1" : "0";
    }
}
