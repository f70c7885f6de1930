/*
 * Samples arrive through update and go into a bounded deque under this object's lock. launch
 * starts a self-rescheduling judgement on the main looper, which reads that deque under the same
 * lock. Calling launch again replaces config and engine and restarts the timer rather than adding
 * a second loop.
 */
package monitorimpl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import monitor.NetworkCommand;
import monitor.NetworkStrategy;
import monitor.StrategyMonitor;
import monitor.StrategyMonitorConfig;

/**
 * Keeps the latest samples as qualities and, every interval while the engine plays, asks the
 * strategies by priority about the share of their quality in the last window. The first command
 * given is noted and (unless commands are prohibited) executed; the cool-down then holds the next.
 */
public class MonitorLauncher implements StrategyMonitor {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<CGWebrtcNetworkQuality> samples = new ArrayDeque<>();
    private StrategyMonitorConfig config;
    private GameEngine engine;
    /**
     * One Runnable instance, so removeCallbacks in launch finds and cancels the pending judgement.
     */
    private final Runnable judge = this::judge;

    @Override
    public void launch(StrategyMonitorConfig config, GameEngine engine) {
        this.config = config;
        this.engine = engine;
        handler.removeCallbacks(judge);
        handler.postDelayed(judge, config.intervalMs);
    }

    @Override
    public synchronized void update(double value) {
        if (config == null || config.qualityResolver == null) {
            return;
        }
        samples.addLast(config.qualityResolver.resolve(value));
        while (samples.size() > config.maxSamples) {
            samples.removeFirst();
        }
    }

    private void judge() {
        if (engine != null && engine.isPlaying()) {
            NetworkCommand command = pickCommand();
            if (command != null) {
                command.onNotify();
                if (!config.prohibitExecuteCommand) {
                    command.execute();
                }
                if (config.coldDown != null) {
                    config.coldDown.increment();
                }
            }
        }
        // Reschedules even when the engine is not playing, so judging resumes once it plays again;
        // nothing here ends the loop.
        handler.postDelayed(judge, config.intervalMs);
    }

    private synchronized NetworkCommand pickCommand() {
        // Too few samples or an active cool-down skips the round; with windowSize 5 and three
        // samples, no command is picked.
        if (samples.size() < config.windowSize || (config.coldDown != null && config.coldDown.isCoolingDown())) {
            return null;
        }
        // Copies the deque to a list to take the newest windowSize samples; for 8 samples and
        // window 5, that is indices 3 to 7.
        List<CGWebrtcNetworkQuality> window = new ArrayList<>(samples).subList(samples.size() - config.windowSize, samples.size());
        List<NetworkStrategy> strategies = new ArrayList<>(config.strategies);
        strategies.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (NetworkStrategy strategy : strategies) {
            int hits = 0;
            for (CGWebrtcNetworkQuality quality : window) {
                if (quality == strategy.getQuality()) {
                    hits++;
                }
            }
            // The share is hits over window size, so 2 matches in 5 gives 0.4; the strategy
            // decides whether that passes its threshold.
            NetworkCommand command = strategy.createCommand(hits / (double) window.size());
            if (command != null) {
                return command;
            }
        }
        return null;
    }
}
