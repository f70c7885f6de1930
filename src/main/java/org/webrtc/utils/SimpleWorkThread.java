/*
 * Runs a callback on its own thread each time the thread is signalled, and also each time a
 * positive timeout passes without a signal. start stores the Work and launches the thread only
 * while stopped; setEvent wakes a waiting thread; stop sets the exit flag and interrupts the
 * thread. mExitFlag starts true, meaning stopped, and when the loop ends the callback runs once
 * more through OnExitThread.
 */
package org.webrtc.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleWorkThread {
    private final String TAG;
    private final Object mSignal;
    private final String mThreadName;
    private final long mTimeoutMs;
    private Thread mThread;
    /**
     * True while no thread should be running; it also blocks a second start.
     */
    private AtomicBoolean mExitFlag;
    private Work mWork;

    public interface Work {
        void done();
    }

    public SimpleWorkThread(String threadName, long timeoutMs) {
        this.TAG = "SimpleWorkThread";
        threadName = TextUtils.isEmpty(threadName) ? "SimpleWorkThread_" + hashCode() : threadName;
        this.mThreadName = threadName;
        this.mSignal = new Object();
        this.mTimeoutMs = timeoutMs;
        this.mExitFlag = new AtomicBoolean(true);
    }

    private void OnExitThread() {
        if (this.mWork != null) {
            this.mWork.done();
        }
    }

    private void createTread() {
        this.mThread = new Thread(this.mThreadName) {
            @Override
            public void run() {
                // Runs the work each time the signal fires or the timeout elapses, until stopped.
                while (!SimpleWorkThread.this.mExitFlag.get()) {
                    try {
                        synchronized (SimpleWorkThread.this.mSignal) {
                            if (SimpleWorkThread.this.mTimeoutMs > 0) {
                                // Returns on notify, on timeout or on a spurious wakeup, and in
                                // each case the work runs next.
                                SimpleWorkThread.this.mSignal.wait(SimpleWorkThread.this.mTimeoutMs);
                            } else {
                                SimpleWorkThread.this.mSignal.wait();
                            }
                        }
                        SimpleWorkThread.this.done();
                    } catch (Exception e) {
                        // An interrupt from stop arrives here as an InterruptedException; the loop
                        // then sees the exit flag and leaves without running the work.
                        Log.d("SimpleWorkThread", e.toString());
                    }
                }
                SimpleWorkThread.this.OnExitThread();
            }
        };
        this.mThread.start();
    }

    private void done() {
        if (this.mWork != null) {
            this.mWork.done();
        }
    }

    /**
     * notify wakes the thread only if it is waiting at that moment; a signal sent while done() is
     * running is not queued.
     */
    public void setEvent() {
        try {
            synchronized (this.mSignal) {
                this.mSignal.notify();
            }
        } catch (Exception e) {
            Log.d("SimpleWorkThread", e.toString());
        }
    }

    /**
     * A start while the thread is running only logs a message, keeping the existing thread and
     * Work.
     */
    public void start(Work work) {
        if (this.mExitFlag.get()) {
            this.mWork = work;
            this.mExitFlag.set(false);
            createTread();
            return;
        }
        Log.d("SimpleWorkThread", "LogThread start faild!");
    }

    /**
     * Does not join the thread, so the final callback from OnExitThread may still be running after
     * stop returns.
     */
    public void stop() {
        try {
            this.mExitFlag.set(true);
            if (this.mThread != null) {
                this.mThread.interrupt();
            }
            this.mThread = null;
        } catch (Exception e) {
            Log.d("SimpleWorkThread", e.toString());
        }
    }
}
