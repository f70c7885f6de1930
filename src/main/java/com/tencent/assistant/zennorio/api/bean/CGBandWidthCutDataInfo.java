/*
 * Package-private holder for a cut on/off flag, a change timestamp and an accumulated duration in
 * seconds, which CGBandWidthCutDataSource reads and updates under its lock.
 */
package com.tencent.assistant.zennorio.api.bean;

class CGBandWidthCutDataInfo {

    private boolean isCutOpen;
    /**
     * A value of -1 means not yet set. The data source treats a negative duration as zero when
     * adding to it.
     */
    private long stateChangedTimeStamp = -1;
    private long cutDurationSeconds = -1;

    public long getCutDurationSeconds() {
        return cutDurationSeconds;
    }

    public long getStateChangedTimeStamp() {
        return stateChangedTimeStamp;
    }

    public boolean isCutOpen() {
        return isCutOpen;
    }

    public void setCutDurationSeconds(long cutDurationSeconds) {
        this.cutDurationSeconds = cutDurationSeconds;
    }

    public void setCutOpen(boolean cutOpen) {
        isCutOpen = cutOpen;
    }

    public void setStateChangedTimeStamp(long stateChangedTimeStamp) {
        this.stateChangedTimeStamp = stateChangedTimeStamp;
    }

}
