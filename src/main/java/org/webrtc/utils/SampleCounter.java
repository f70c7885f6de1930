/*
 * Collects integer samples into a comma-separated list and writes it to the Android log, with a
 * count and start time, once more than ten seconds have passed since the last write. set records a
 * value as given. add records the previous value plus a delta, so it works as a running counter
 * between log writes.
 */
package org.webrtc.utils;

import android.text.TextUtils;
import android.util.Log;

public class SampleCounter {
    private static final long LOG_MAX_INTERVAL_MS = 10000;
    private static final String TAG = "TimeDiff";
    private int mCount;
    private long mLastLogoutTimeMs;
    private int mSampleCount;
    private String mStringList = "";
    private String mTagName;

    public SampleCounter(String tagName) {
        tagName = TextUtils.isEmpty(tagName) ? "TimeDiff" + hashCode() : tagName;
        mTagName = tagName;
        mSampleCount = 0;
        mCount = 0;
    }

    /**
     * Builds the log line, then clears the list, the last value and the count, so after a write
     * add starts again from 0.
     */
    private String ToString() {
        String strOutput = this.mTagName + " startTime:" + this.mLastLogoutTimeMs + ",count:" + this.mCount + ",values:[" + this.mStringList + "]";
        this.mStringList = "";
        this.mSampleCount = 0;
        this.mCount = 0;
        this.mLastLogoutTimeMs = System.currentTimeMillis();
        return strOutput;
    }

    private void log(long now) {
        Log.d(TAG, ToString());
        this.mLastLogoutTimeMs = now;
    }

    /**
     * The first call starts the ten-second window; the list is written only when strictly more
     * than 10000 ms have passed.
     */
    public void set(int sample) {
        this.mSampleCount = sample;
        this.mCount++;
        if (this.mStringList.isEmpty()) {
            this.mStringList += this.mSampleCount;
        } else {
            this.mStringList += "," + this.mSampleCount;
        }
        long now = System.currentTimeMillis();
        if (this.mLastLogoutTimeMs == 0) {
            this.mLastLogoutTimeMs = now;
        }
        if (now - this.mLastLogoutTimeMs > LOG_MAX_INTERVAL_MS) {
            log(now);
        }
    }

    /**
     * For example, set(5) followed by add(3) records 5 and then 8.
     */
    public void add(int sample) {
        set(this.mSampleCount + sample);
    }
}
