/*
 * Runs a countdown on the main looper's Handler. start() fixes an absolute stop time from
 * elapsedRealtime and posts the tick runnable. Each tick either calls onFinish or calls onTick and
 * reposts itself, and cancel() sets a flag and removes pending ticks. All three share the object's
 * lock.
 */
package com.privilin.hmcp.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future on the main looper: onTick every interval, then onFinish.
 * cancel() stops it; start() begins it again from the full time.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                // Guards a tick that was already dequeued when cancel() ran, which removeCallbacks
                // cannot stop.
                if (cancelled) {
                    return;
                }
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    onFinish();
                    return;
                }
                onTick(left);
                // The delay never passes the stop time: with 2500 ms left it waits 1000, and with
                // 400 ms left it waits 400.
                handler.postDelayed(this, Math.min(left, countdownInterval));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public final synchronized CountDownTimer start() {
        cancelled = false;
        // Drops any pending tick so a restart leaves one repost chain running, not two.
        handler.removeCallbacks(tick);
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
