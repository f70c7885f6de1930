/*
 * Holds the settings that MonitorLauncher reads on every update and judgement. The Builder fills
 * one instance in place and build returns that same instance, so later builder calls still change
 * it.
 */
package monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * How a strategy monitor judges: its strategies, how many recent samples it looks at (window), how
 * many it keeps, how often it judges, its cool-down, and whether commands only notify.
 */
public class StrategyMonitorConfig {

    public final List<NetworkStrategy> strategies = new ArrayList<>();
    /**
     * With the defaults, a judgement needs at least five samples, looks at the newest five of up
     * to ten kept, and runs every five seconds.
     */
    public int windowSize = 5;
    public int maxSamples = 10;
    public long intervalMs = 5000;
    public boolean prohibitExecuteCommand;
    /**
     * Null means no cool-down, so a command may run at every judgement.
     */
    public ColdDownStrategy coldDown;
    /**
     * Without a resolver, update drops every sample and no command is ever picked.
     */
    public QualityResolver qualityResolver;

    public static class Builder {
        private final StrategyMonitorConfig config = new StrategyMonitorConfig();

        public Builder addStrategy(NetworkStrategy strategy) {
            config.strategies.add(strategy);
            return this;
        }

        public Builder setWindowSize(int windowSize) {
            config.windowSize = windowSize;
            return this;
        }

        public Builder setMaxSamples(int maxSamples) {
            config.maxSamples = maxSamples;
            return this;
        }

        public Builder setColdDown(ColdDownStrategy coldDown) {
            config.coldDown = coldDown;
            return this;
        }

        public Builder setIntervalMs(long intervalMs) {
            config.intervalMs = intervalMs;
            return this;
        }

        public Builder setProhibitExecuteCommand(boolean prohibit) {
            config.prohibitExecuteCommand = prohibit;
            return this;
        }

        public Builder setQualityResolver(QualityResolver resolver) {
            config.qualityResolver = resolver;
            return this;
        }

        public StrategyMonitorConfig build() {
            return config;
        }
    }
}
