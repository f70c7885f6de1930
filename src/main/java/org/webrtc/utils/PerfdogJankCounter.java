/*
 * Classifies each frame-to-frame render time as ordinary, jank or big jank, and keeps running
 * totals for a stutter report. Every frame time goes through onRenderFrame(long), whether it is
 * passed in directly or derived from the clock or from a caller timestamp. That method compares
 * the frame with the rounded-up mean of the previous three frames, counts it, records a wall-clock
 * interval for any jank, and only then adds the frame to the three-frame history. getJankInfo
 * copies the totals into a JankInfo and drains the recorded intervals, and reset clears the
 * totals. onRenderFrame, getJankInfo and reset do their work under mDataLock, and when logging is
 * enabled an inner JankLog prints roughly one-second windows.
 */
package org.webrtc.utils;

import java.util.ArrayList;
import java.util.Iterator;

import org.webrtc.Logging;

public class PerfdogJankCounter {

    /**
     * Size of the ring of recent frame times. getAvgFrameTimeMs divides by a literal 3 and
     * updateAvgFrameTimeMs wraps at a literal 3, so all three must change together.
     */
    private static final int kLastFrameMaxCount = 3;
    private long mBigJankTimeMs;
    private long mDurationMs;
    private boolean mEnableLog;
    private int mFrameIndex;
    private int mJankCount;
    /**
     * Wall-clock spans of the janks seen since the last getJankInfo call, which empties this list.
     */
    private ArrayList<Interval> jankIntervalList;
    private JankLog mJankLog;
    /**
     * Tolerance added to the fixed thresholds in isJank and isBigJank; the no-argument constructor
     * sets it to 8 ms.
     */
    private long mFrameTimeStandardDeviationMs;
    private long mJankTimeMs;
    /**
     * Number of filled slots in mLastFrames, which climbs to 3 and stays there; it is never
     * cleared, not even by reset.
     */
    private int mLastFrameCount;
    /**
     * Slot in mLastFrames that the next frame time overwrites, cycling 0, 1, 2.
     */
    private int mLastFrameNextIndex;
    /**
     * Timestamp of the previous frame; 0 means no frame has been seen yet.
     */
    private long mLastFrameTimeMs;
    private long[] mLastFrames;
    /**
     * Frames that must still pass through skipJankCalc after a jank before detection resumes.
     */
    private int mSkipSampleCount;
    /**
     * Accumulated duration during which no frame is judged; it is also subtracted from the
     * duration that getJankInfo reports.
     */
    private long mSkipStartDurationMs;
    private int mBigJankCount;

    /**
     * Snapshot filled by getJankInfo, with durations in milliseconds and stutter as a fraction of
     * the duration after the start skip.
     */
    public static class JankInfo {
        public long bigJankCount;
        public long bigJankDuration;
        public long duration;
        public long frameCount;
        public long jankCount;
        public long jankDuration;
        public String jankIntervals;
        public float stutter;
        public long timestampMs;
    }

    private static final String TAG = "PerfdogJankCounter";
    private Object mDataLock;
    private String mName;
    /**
     * Collects one window of frames and logs it once the window's summed frame time passes 1000
     * ms; its counters are separate from the outer totals.
     */
    class JankLog {

        /**
         * A frame arriving while the time list is empty opens a new window, so its index becomes
         * mFirstFrameIndex; check may then close the window.
         */
        public void onRenderFrame(int index, long frameTimeMs) {
            if (mFrameTimeMsList.length() != 0) {
                mFrameTimeMsList += ",";
            } else {
                mFirstFrameIndex = index;
            }
            mLastFrameIndex = index;
            mFrameTimeMsList += frameTimeMs;
            mDurationMs += frameTimeMs;
            check();
        }

        /**
         * Jank and big-jank frames both add to mJankDurationMs, so the window's stutter covers
         * both kinds.
         */
        public void onJank(
                int index, long frameTimeMs) {
            mJankList += index + ",";
            mJankCount++;
            mJankDurationMs += frameTimeMs;
        }

        public void onBigJank(
                int index, long frameTimeMs) {
            mBigJankList += index + ",";
            mBigJankCount++;
            mJankDurationMs += frameTimeMs;
        }

        private long mDurationMs;
        private long mJankDurationMs;
        public float mLast1SecondFps;

        public float mLast1SecondStutter;

        public JankLog() {
            mDurationMs = 0;
            mJankDurationMs = 0;
            mLast1SecondFps = 0;
            mFrameTimeMsList = "";
            mBigJankList = "";
            mJankList = "";
            mJankCount = 0;
            mBigJankCount = 0;
            mLast1SecondStutter = 0;
        }

        // Once more than a second of frames has accumulated, log the window and start a new one.
        private void check() {
            if (mDurationMs > 1000) {
                // Frames in the window over its duration. For example, indices 1 to 61 over
                // 1010 ms give 61 * 1000 / 1010 ≈ 60.4 fps.
                mLast1SecondFps = ((mLastFrameIndex - mFirstFrameIndex + 1) * 1000) / (float) mDurationMs;
                // Share of the window spent in jank frames; for example, 50 ms of jank over 1010
                // ms gives about 0.05.
                mLast1SecondStutter = mJankDurationMs / (float) mDurationMs;
                log();
                // mFirstFrameIndex is overwritten by the next frame, because the time list is now
                // empty; the mLast1Second values are kept for readers.
                mFirstFrameIndex = 0;
                mDurationMs = 0;
                mJankDurationMs = 0;
                mFrameTimeMsList = "";
                mBigJankList = "";
                mJankList = "";
                mJankCount = 0;
                mBigJankCount = 0;
            }
        }

        private int mFirstFrameIndex;
        private int mLastFrameIndex;
        private String mFrameTimeMsList = "";
        private String mJankList;
        private String mBigJankList;
        private int mJankCount;
        private int mBigJankCount;

        /**
         * Prints the window's counts, then its frame times and the indices of its jank and
         * big-jank frames; the outer log() also calls it in the middle of a window.
         */
        private void log() {
            String tag = TAG + "-" + mName;
            Logging.d(tag, "Jank:" + mJankCount + " bigJank:" + mBigJankCount + " JankDurationMs:" + mJankDurationMs
                    + " DrationMs:" + mDurationMs + " fps:" + mLast1SecondFps + " stutter:" + (mJankDurationMs / (float) mDurationMs)
                    + " indexRange : " + mFirstFrameIndex + " - " + mLastFrameIndex + " count:" + ((long) (mLastFrameIndex - mFirstFrameIndex + 1)));
            Logging.d(tag, "        frames: " + mFrameTimeMsList);
            Logging.d(tag, "Jank    frames: " + mJankList);
            Logging.d(tag, "Bigjank frames: " + mBigJankList);
        }
    }

    public static class Interval {
        public long start;
        public long end;

        public Interval(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public PerfdogJankCounter() {
        // Defaults to no start skip, an 8 ms tolerance, no logging and a name built from hashCode.
        this(0, 8, false, "");
    }

    public PerfdogJankCounter(
            long skipStartTimeMs, long fluctuationMs, boolean enableLog, String name) {
        jankIntervalList = new ArrayList<>();
        mDataLock = new Object();

        mEnableLog = enableLog;
        mSkipStartDurationMs = skipStartTimeMs;
        mFrameTimeStandardDeviationMs = fluctuationMs;
        mLastFrameCount = 0;
        mLastFrameNextIndex = 0;
        mLastFrameTimeMs = 0;
        mLastFrames = new long[kLastFrameMaxCount];
        mName = name;
        // A null or empty name gets hashCode appended, which gives each instance its own log tag.
        if (mName == null || mName.length() == 0) {
            mName += hashCode();
        }
        mFrameTimeStandardDeviationMs = fluctuationMs;
        // reset sets the totals to zero and, when logging is enabled, creates the JankLog.
        reset();
    }

    // Average of the last three frame times, rounded up; -1 until three frames are known.
    private long getAvgFrameTimeMs() {
        // Jank detection stays off until three frames are known, because onRenderFrame only judges
        // a frame when this result is positive.
        if (mLastFrameCount != kLastFrameMaxCount) {
            return -1;
        }
        long total = 0;
        long[] frames = mLastFrames;
        int count = frames.length;
        for (int index = 0; index < count; index++) {
            total += frames[index];
        }
        // Ceiling of the mean; for example, frames of 16, 17 and 17 ms total 50, which gives 16 +
        // 1 = 17.
        return (total / 3) + (total % 3 == 0 ? 0 : 1);
    }

    private boolean isBigJank(
            long frameTimeMs, long avgFrameTimeMs) {
        // With the default tolerance of 8 ms, a frame needs more than 133 ms and more than twice
        // the average; a 150 ms frame after 17 ms frames qualifies.
        return frameTimeMs > mFrameTimeStandardDeviationMs + 5 * 25 && frameTimeMs > avgFrameTimeMs * 2;
    }

    private boolean isJank(
            long frameTimeMs, long avgFrameTimeMs) {
        // With the default tolerance of 8 ms, a frame needs at least 92 ms and more than twice the
        // average; a 100 ms frame after 17 ms frames is a jank but not a big jank.
        return frameTimeMs >= mFrameTimeStandardDeviationMs + 84 && frameTimeMs > avgFrameTimeMs * 2;
    }

    /**
     * Has a side effect: while post-jank skipping is active, each call uses up one sample. It runs
     * only after the average check and before isJank, so only frames with a full history use up
     * the count.
     */
    private boolean skipJankCalc() {
        long skipStartDurationMs = this.mSkipStartDurationMs;
        boolean skip = true;
        // Inside the start window, frames are skipped without touching the post-jank counter.
        if (skipStartDurationMs > 0 && this.mDurationMs < skipStartDurationMs) {
            return true;
        }
        int skipSampleCount = this.mSkipSampleCount;
        if (skipSampleCount == 0) {
            return false;
        }
        // Starting from 4, the calls return true at 3, 2 and 1 and false at 0, so three frames are
        // skipped and the fourth is judged.
        this.mSkipSampleCount = skipSampleCount - 1;
        if (this.mSkipSampleCount <= 0) {
            skip = false;
        }
        return skip;
    }

    /**
     * Overwrites the oldest slot, so the ring always holds the latest three frames in any order,
     * which the average does not need.
     */
    private void updateAvgFrameTimeMs(long frameTimeMs) {
        this.mLastFrames[this.mLastFrameNextIndex] = frameTimeMs;
        int frameCount = this.mLastFrameCount;
        if (frameCount < 3) {
            this.mLastFrameCount = frameCount + 1;
        }
        int nextIndex = this.mLastFrameNextIndex + 1;
        this.mLastFrameNextIndex = nextIndex;
        if (nextIndex >= 3) {
            this.mLastFrameNextIndex = 0;
        }
    }

    /**
     * Fills the caller's object when one is given and allocates one on null; the counters and the
     * interval list are read and cleared under the same lock that onRenderFrame uses.
     */
    public JankInfo getJankInfo(JankInfo jankInfo) {
        synchronized (this.mDataLock) {
            JankInfo result;
            if (jankInfo == null) {
                result = new JankInfo();
            } else {
                result = jankInfo;
            }

            result.timestampMs = System.currentTimeMillis();
            // Early in the start window this can be zero or negative, which is why stutter falls
            // back to 0 below.
            result.duration = this.mDurationMs - this.mSkipStartDurationMs;
            result.jankDuration = this.mJankTimeMs;
            result.bigJankDuration = this.mBigJankTimeMs;
            result.jankCount = this.mJankCount;
            result.bigJankCount = this.mBigJankCount;
            result.frameCount = this.mFrameIndex;
            long duration = this.mDurationMs - this.mSkipStartDurationMs;
            if (duration <= 0) {
                result.stutter = 0.0f;
            } else {
                // For example, 100 ms of jank plus 150 ms of big jank over 10000 ms gives a
                // stutter of 0.025.
                result.stutter = ((float) (result.jankDuration + result.bigJankDuration)) / duration;
            }
            // Formats the intervals as start:end pairs separated by semicolons, then clears them
            // so that the next call reports only newer janks.
            if (this.jankIntervalList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                String split = "";
                Iterator it = this.jankIntervalList.iterator();
                while (it.hasNext()) {
                    stringBuffer.append(split);
                    Interval interval = (Interval) it.next();
                    stringBuffer.append(interval.start);
                    split = ";";
                    stringBuffer.append(":");
                    stringBuffer.append(interval.end);
                    result.jankIntervals = stringBuffer.toString();
                }
                this.jankIntervalList.clear();
            } else {
                // Marker used when no jank happened since the previous call.
                result.jankIntervals = "-1:-1";
            }

            return result;
        }
    }

    /**
     * Does nothing unless logging was enabled. Otherwise it prints the current JankLog window,
     * then the cumulative totals at error level, with both jank times summed.
     */
    public void log() {
        if (this.mJankLog == null) {
            return;
        }
        this.mJankLog.log();
        String str = TAG + "-" + this.mName;
        StringBuilder sb = new StringBuilder();
        sb.append("durationMs:");
        sb.append(this.mDurationMs);
        sb.append(",skipStartTimeMs:");
        sb.append(this.mSkipStartDurationMs);
        sb.append(",jankTimeMs:");
        sb.append(this.mJankTimeMs + this.mBigJankTimeMs);
        sb.append(",jankCount:");
        sb.append(this.mJankCount);
        sb.append(",bigJankCount:");
        sb.append(this.mBigJankCount);
        sb.append(",sampleCount:");
        sb.append(this.mFrameIndex);
        Logging.e(str, sb.toString());
    }

    public void onRenderFrame() {
        // Uses the wall clock; the first call produces a 0 ms frame, which is still counted and
        // enters the three-frame history.
        long now = System.currentTimeMillis();
        if (this.mLastFrameTimeMs == 0) {
            this.mLastFrameTimeMs = now;
        }
        onRenderFrame(now - this.mLastFrameTimeMs);
        this.mLastFrameTimeMs = now;
    }

    /**
     * Same as onRenderFrame() but with caller-supplied millisecond timestamps; a stored timestamp
     * of 0 is treated as no previous frame.
     */
    public void onRenderFrameTimestamp(long timestampMs) {
        if (this.mLastFrameTimeMs == 0) {
            this.mLastFrameTimeMs = timestampMs;
        }
        onRenderFrame(timestampMs - this.mLastFrameTimeMs);
        this.mLastFrameTimeMs = timestampMs;
    }

    /**
     * Clears only the totals: the three-frame history, the last timestamp and any pending
     * intervals are kept.
     */
    public void reset() {
        synchronized (this.mDataLock) {
            this.mDurationMs = 0;
            this.mJankCount = 0;
            this.mBigJankCount = 0;
            this.mJankTimeMs = 0;
            this.mBigJankTimeMs = 0;
            this.mSkipSampleCount = 0;
            this.mFrameIndex = 0;
            if (this.mEnableLog) {
                this.mJankLog = new JankLog();
            }
        }
    }

    public void onRenderFrame(long frameTimeMs) {
        synchronized (this.mDataLock) {
            JankLog jankLog;
            this.mDurationMs += frameTimeMs;
            this.mFrameIndex++;
            // The average is taken before this frame is stored, so each frame is compared against
            // the three frames before it.
            long avgFrameTimeMs = getAvgFrameTimeMs();
            // Short-circuit order matters: skipJankCalc uses up a skip sample only once the
            // history is full, and isJank is checked only when not skipping.
            if (avgFrameTimeMs > 0 && !skipJankCalc() && isJank(frameTimeMs, avgFrameTimeMs)) {
                if (isBigJank(frameTimeMs, avgFrameTimeMs)) {
                    this.mBigJankCount++;
                    this.mBigJankTimeMs += frameTimeMs;
                    if (this.mJankLog != null) {
                        this.mJankLog.onBigJank(this.mFrameIndex, frameTimeMs);
                    }
                } else {
                    this.mJankCount++;
                    this.mJankTimeMs += frameTimeMs;
                    if (this.mJankLog != null) {
                        this.mJankLog.onJank(this.mFrameIndex, frameTimeMs);
                    }
                }
                long now = System.currentTimeMillis();
                // The interval ends at the current time and reaches back by the frame's length, so
                // it is only approximate for timestamp-driven frames.
                this.jankIntervalList.add(new Interval(now - frameTimeMs, now));
                // Skip the next few samples after a jank.
                this.mSkipSampleCount = 4;
            }
            // History is updated for every frame, jank or not, so a long frame raises the average
            // for the next three comparisons.
            updateAvgFrameTimeMs(frameTimeMs);
            jankLog = this.mJankLog;
            if (jankLog != null) {
                jankLog.onRenderFrame(this.mFrameIndex, frameTimeMs);
            }
        }
    }
}
