/*
 * Passes each report() to the callback until stop(). After stop, reports are dropped and the
 * callback reference is cleared.
 */
package perfreport;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import app.zennorio.linker.PerfReportInfo;

/**
 * Hands an engine's perf samples on to its callback until stopped.
 */
public class PerfReporter {

    public interface Callback {
        void onReport(PerfReportInfo report);
    }

    private final GameEngine engine;
    private Callback callback;
    private volatile boolean stopped;

    public PerfReporter(GameEngine engine) {
        this.engine = engine;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void report(PerfReportInfo report) {
        // Reads the callback once, so the null check and the call use the same reference even if
        // stop() clears the field in between.
        Callback current = callback;
        if (!stopped && current != null) {
            current.onReport(report);
        }
    }

    public void stop() {
        stopped = true;
        callback = null;
    }
}
