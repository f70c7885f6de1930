/*
 * Keeps one process-wide heartbeat for the current game engine. start registers the engine and
 * schedules beat every 60 seconds, bindHeartbeat swaps in the engine, device id and latest perf
 * sample, and stop cancels the schedule. Each beat reads the engine and sample under the lock and
 * then reports. With no engine registered a beat does nothing, so unregister pauses reporting
 * without cancelling the task.
 */
package heartbeat;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.zennorio.linker.PerfReportInfo;
import logging.Logger2;
import scheduler.TaskScheduler;
import zennorio.report.GameTechReporter;

/**
 * Keeps an allocated device's heartbeat: while registered, the engine's gaming heartbeat is
 * reported every 60 s with the last perf sample bound to the device.
 */
public final class DeviceHeartbeatManager {

    private static final DeviceHeartbeatManager INSTANCE = new DeviceHeartbeatManager();

    private GameEngine engine;
    private String deviceId;
    private PerfReportInfo lastReport;
    private ScheduledFuture<?> future;

    private DeviceHeartbeatManager() {
    }

    public static DeviceHeartbeatManager getInstance() {
        return INSTANCE;
    }

    /** Starts the periodic heartbeat of the engine. */
    public synchronized void start(GameEngine engine) {
        register(engine);
        // A second start while the task is live only swaps the engine and does not schedule a
        // second task, so beats are not doubled.
        if (future == null || future.isCancelled()) {
            future = TaskScheduler.getInstance().scheduleAtFixedRate(this::beat, 60, 60, TimeUnit.SECONDS);
        }
    }

    public synchronized void register(GameEngine engine) {
        this.engine = engine;
    }

    public synchronized void unregister(GameEngine engine) {
        if (this.engine == engine) {
            this.engine = null;
        }
    }

    public synchronized void stop() {
        if (future != null) {
            // cancel(false) lets a beat that is already running finish.
            future.cancel(false);
            future = null;
        }
    }

    /** The latest perf sample of the engine's device. */
    public synchronized void bindHeartbeat(GameEngine engine, String deviceId, PerfReportInfo report) {
        this.engine = engine;
        this.deviceId = deviceId;
        this.lastReport = report;
    }

    public synchronized void reportPerfInfo() {
        beat();
    }

    private void beat() {
        GameEngine current;
        PerfReportInfo report;
        // The engine and sample are read as a pair under the lock, so the report itself runs
        // without holding it.
        synchronized (this) {
            current = engine;
            report = lastReport;
        }
        if (current == null) {
            return;
        }
        Logger2.debug("DeviceHeartbeat", "beat " + deviceId);
        // Without a bound sample, an empty PerfReportInfo is sent, so the heartbeat still goes
        // out.
        GameTechReporter.reportGamingHeartBeat(current, report == null ? new PerfReportInfo() : report);
    }
}
