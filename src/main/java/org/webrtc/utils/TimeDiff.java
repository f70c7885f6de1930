/*
 * Measures the wall-clock time between push and the next pop, appending each gap in milliseconds
 * to a comma-separated list. The list is written to the Android log, with a count, once more than
 * twenty seconds have passed since the last write. add calls pop and then push, so repeated add
 * calls record the gap between consecutive calls.
 */
package org.webrtc.utils;

import android.text.TextUtils;
import android.util.Log;

public class TimeDiff {
    private static final long LOG_MAX_INTERVAL_MS = 20000;
    private static final String TAG = "TimeDiff";
    private String mDiffStringList;
    private long mLastLogoutTimeMs;
    private long mPushTimeMs;
    private long mSampleCount;
    private final String mTagName;

    /**
     * Clears the list and count and restarts the window, so calling it directly also discards
     * those samples from the next log write.
     */
    public String ToString() {
        String strOutput = this.mTagName + " startTime:" + this.mLastLogoutTimeMs + ",count:" + this.mSampleCount + ",values:[" + this.mDiffStringList + "]";
        this.mDiffStringList = "";
        this.mSampleCount = 0;
        this.mLastLogoutTimeMs = System.currentTimeMillis();
        return strOutput;
    }

    private void log(long now) {
        Log.d(TAG, ToString());
        this.mLastLogoutTimeMs = now;
    }

    public void add() {
        // The first add records nothing, because no push has happened yet.
        pop();
        push();
    }

    public void pop() {
        // Nothing is recorded until push has run at least once.
        if (this.mPushTimeMs != 0) {
            long now = System.currentTimeMillis();
            if (this.mLastLogoutTimeMs == 0) {
                this.mLastLogoutTimeMs = now;
            }
            if (this.mDiffStringList.isEmpty()) {
                // For example, a push at 1000 ms and a pop at 1016 ms append 16.
                this.mDiffStringList += now - this.mPushTimeMs;
            } else {
                this.mDiffStringList += "," + (now - this.mPushTimeMs);
            }
            this.mSampleCount++;
            if (now - this.mLastLogoutTimeMs > LOG_MAX_INTERVAL_MS) {
                log(now);
                // After a write, the push time moves to now, so a pop with no push in between
                // measures from the time of that write.
                this.mPushTimeMs = now;
            }
        }
    }

    public void push() {
        this.mPushTimeMs = System.currentTimeMillis();
    }

    public TimeDiff(String tagName) {
        this.mDiffStringList = "";
        tagName = TextUtils.isEmpty(tagName) ? "TimeDiff" + hashCode() : tagName;
        this.mTagName = tagName;
        this.mPushTimeMs = 0;
        this.mSampleCount = 0;
    }
}
