package monitor;

import android.os.SystemClock;

import app.dialog.CodeProvider;
import app.progress.QueueStateListener;

import counter.LeftTimeCounter;

/**
 * Wraps the session's left-time counter and also counts the seconds played while it runs; that
 * play time is the code the anti-addiction timing judgement sends.
 */
public class TimingLeftTimeCounter implements LeftTimeCounter, CodeProvider {

    private final LeftTimeCounter counter;
    private long playedMillis;
    private long startedAt = -1;

    public TimingLeftTimeCounter(LeftTimeCounter counter) {
        this.counter = counter;
    }

    @Override
    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
        counter.start();
    }

    @Override
    public synchronized void stop() {
        if (startedAt >= 0) {
            playedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
        counter.stop();
    }

    @Override
    public void reset(int maxPlayTime) {
        counter.reset(maxPlayTime);
    }

    @Override
    public int getLeftTime() {
        return counter.getLeftTime();
    }

    @Override
    public void addListener(QueueStateListener listener) {
        counter.addListener(listener);
    }

    /**
     * Seconds played so far.
     */
    @Override
    public synchronized int getCode() {
        long played = playedMillis;
        if (startedAt >= 0) {
            played += SystemClock.elapsedRealtime() - startedAt;
        }
        return (int) (played / 1000);
    }
}
