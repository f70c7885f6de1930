/*
 * Records timing and outcome data for one manager load attempt. There are two phases, entering and
 * loading resources. Each phase has a start time set directly by the caller and an end time set by
 * its result setter. Plugin resource identifiers and a capped error message complete the record,
 * and toString prints it all on one line.
 */
package com.tencent.shadow.raft.dynamic.host;

import android.os.SystemClock;

@SuppressWarnings("WeakerAccess")
class LoadManagerReport {

    private static final int MAX_MSG_LENGTH = 128;

    long enterStartTime;
    long enterEndTime;
    /**
     * Starts as true, so a report whose setEnterResult was never called still reads as a failed
     * entry.
     */
    boolean enterFailed = true;

    long loadResourceStartTime;
    long loadResourceEndTime;
    int loadResourceResult = 0;

    String pluginResEnv;
    String pluginResId;
    String pluginResAppId;
    String pluginVersion;

    String errorMessage;

    void setEnterResult(boolean enterResult) {
        // The end time is stamped when the result is recorded, so this must be called right when
        // the enter phase finishes.
        enterEndTime = currentTime();
        this.enterFailed = !enterResult;
    }

    void setLoadResourceResult(int loadResourceResult) {
        this.loadResourceEndTime = currentTime();
        this.loadResourceResult = loadResourceResult;
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, so end minus start
     * gives a duration that wall-clock changes cannot skew.
     */
    static long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    void setErrorMessage(String errorMessage) {
        // Null is stored as is. A 200-character message keeps only its first 128 characters, and
        // one of exactly 128 is left whole.
        if (errorMessage != null && errorMessage.length() > MAX_MSG_LENGTH) {
            this.errorMessage = errorMessage.substring(0, MAX_MSG_LENGTH);
        } else {
            this.errorMessage = errorMessage;
        }
    }

    @Override
    public String toString() {
        return "LoadManagerReport{"
                + " enterStartTime=" + enterStartTime
                + " enterEndTime=" + enterEndTime
                + " enterFailed=" + enterFailed
                + " loadResourceStartTime=" + loadResourceStartTime
                + " loadResourceEndTime=" + loadResourceEndTime
                + " loadResourceResult=" + loadResourceResult
                + " pluginResEnv='" + pluginResEnv + '\''
                + " pluginResId='" + pluginResId + '\''
                + " pluginResAppId='" + pluginResAppId + '\''
                + " pluginVersion='" + pluginVersion + '\''
                + " errorMessage='" + errorMessage + '\''
                + '}';
    }
}
