/*
 * Forwards a one-second CountDownTimer's ticks, with the milliseconds left, and its finish to one
 * listener.
 */
package timer;

import android.os.CountDownTimer;

/**
 * A countdown on the main looper that ticks every second with the time left, then finishes.
 */
public class TickTimer {
    private static final long TICK_MS = 1000L;

    private final TickListener listener;
    private CountDownTimer timer;

    public TickTimer(TickListener listener) {
        this.listener = listener;
    }

    /**
     * CountDownTimer posts its callbacks to a handler on the thread that creates it, so start
     * needs a thread with a Looper, and the listener runs on that thread.
     */
    public void start(long durationMs) {
        timer = new CountDownTimer(durationMs, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
