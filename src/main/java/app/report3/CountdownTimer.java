/*
 * Counts down once per second on a single scheduled thread. start runs the first tick immediately
 * and later ticks one second apart. Each tick decrements the remaining time and reports positive
 * values through onTick. It calls onZero once at 0 and keeps counting into negatives. At -limit it
 * calls onFinished and shuts the scheduler down. With totalTime 3 and limit 2, the ticks give
 * onTick(2), onTick(1), onZero, a silent -1, then onFinished. A shut-down scheduler cannot be
 * restarted, so after finishing or cancel the instance is spent.
 */
package app.report3;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 支持自定义 totalTime 的定时器。
 * 每 1 秒通过监听器反馈剩余时间，剩余时间为 0 时回调 onZero。
 */
public class CountdownTimer {

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final CountdownListener listener;
    /**
     * 剩余时间
     */
    private int remaining;
    //时间超限
    private final int limit;

    public CountdownTimer( int totalTime, int timelimit, CountdownListener countdownListener) {
        this.listener = countdownListener;
        this.remaining = totalTime;
        this.limit = timelimit;
    }

    public interface CountdownListener {
        /**
         * 每秒更新一次倒计时剩余时间。首次 tick 保证时间比 totalTime 短 1 秒。
         * @param remaining 本次上报时剩余的时间
         */
        void onTick(int remaining);

        /**
         * 倒计时归零时触发
         */
        void onZero();

        /**
         * 剩余时间到达 -limit 时触发，随后定时器停止
         */
        void onFinished();
    }

    private void tick(boolean[] zeroReported, boolean[] finishReported) {
        // Ticks that run after cancel or finish do nothing.
        if (scheduler.isShutdown()) {
            return;
        }
        if (--remaining > 0) {
            listener.onTick(remaining);
        }

        if (remaining == 0 && !zeroReported[0]) {
            zeroReported[0] = true;
            listener.onZero();
        }

        // With limit 0, onZero and onFinished both fire on the same tick.
        if (remaining == -limit && !finishReported[0]){
            finishReported[0] = true;
            listener.onFinished();
            scheduler.shutdown();
        }
    }

    public void cancel() {
        if(scheduler != null){
            scheduler.shutdown();
        }
    }

    public void start() {
        // One-element arrays let the lambda set the flags, and each start call gets its own pair.
        final boolean[] zeroReported = {false};
        final boolean[] finishReported = {false};
        scheduler.scheduleWithFixedDelay(() -> tick(zeroReported,finishReported), 0, 1, TimeUnit.SECONDS);
    }

}
