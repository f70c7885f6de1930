package monitor;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

/**
 * Watches a stream's network samples and runs the strategies' commands.
 */
public interface StrategyMonitor {

    void launch(StrategyMonitorConfig config, GameEngine engine);

    void update(double value);
}
