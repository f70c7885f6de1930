/*
 * Counts how many whole seconds a bandwidth cut has been switched on, summed across repeated
 * on/off toggles. cutStateChanged records each real transition and adds the seconds of an
 * on-period when that period ends. getTotalCutDurationSeconds also counts the period still
 * running. reset starts the count over. All three methods work under one lock, so a transition and
 * a read cannot interleave.
 */
package com.tencent.assistant.zennorio.api.bean;

import logging.Logger2;

public class CGBandWidthCutDataSource {
    private final Object lock = new Object();
    private static final String TAG = "CGBandWidthCutDataSource";
    private CGBandWidthCutDataInfo dataInfo = new CGBandWidthCutDataInfo();
    /**
     * Wall-clock time in milliseconds of the last accepted transition, or -1 before the first one.
     */
    private long stateChangedTimeStamp = -1;

    public CGBandWidthCutDataSource(){
    }

    public void cutStateChanged(boolean isCutOpen) {
        Logger2.log(TAG, "cutStateChanged isCutOpen " + isCutOpen);
        synchronized (lock) {
            // A fresh info starts closed, so a first call with false is dropped as a duplicate.
            boolean curCutOpen = dataInfo.isCutOpen();
            long curTimeStamp = System.currentTimeMillis();
            if (curCutOpen == isCutOpen) { //状态未变化，视为重复数据
                Logger2.log(TAG, "cutStateChanged isCutOpen status NOT changed");
                return;
            }

            dataInfo.setCutOpen(isCutOpen);

            // Only an on-to-off transition adds time. For example, on at 10000 ms and off at 25500
            // ms gives (25500-10000)/1000 = 15 seconds, since integer division truncates, and the
            // total becomes max(-1,0)+15 = 15.
            if (curCutOpen) {
                long diffSeconds = (curTimeStamp - stateChangedTimeStamp) / 1000;
                // An on-period shorter than one second adds nothing, and a backwards clock step is
                // ignored.
                if (diffSeconds > 0) {
                    long totalCutDurationSeconds = Math.max(dataInfo.getCutDurationSeconds(), 0) + diffSeconds;
                    dataInfo.setCutDurationSeconds(totalCutDurationSeconds);
                }
            }

            stateChangedTimeStamp = curTimeStamp;
        }
    }

    public long getTotalCutDurationSeconds() {
        synchronized (lock) {
            // While the cut is off, the stored total is returned as is, which is -1 if no
            // on-period has ever finished.
            if (!dataInfo.isCutOpen()) {
                return dataInfo.getCutDurationSeconds();
            }

            long curTimeStamp = System.currentTimeMillis();
            long diffSeconds = (curTimeStamp - stateChangedTimeStamp) / 1000;
            if (diffSeconds > 0) {
                return (Math.max(dataInfo.getCutDurationSeconds(), 0) + diffSeconds);
            } else {
                return dataInfo.getCutDurationSeconds();
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            this.dataInfo = new CGBandWidthCutDataInfo();
            this.stateChangedTimeStamp = -1;
        }
    }

    public long getStateChangedTimeStamp() {
        return stateChangedTimeStamp;
    }

    public boolean isCutOpen() {
        return dataInfo.isCutOpen();
    }
}
