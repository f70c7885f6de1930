/*
 * Records a session's sequence of ZennoRioState updates and sends each one as a report event
 * through the session's stage adapter. addGameState chains each new state onto the last queued one
 * to accumulate durations, remembers the latest non-empty scene as the game state code, queues the
 * state and reports it. reset empties both the queue and the code.
 */
package state;

import reporting.ParamMapFactory;
import reportcore.ReportEvent;

import android.text.TextUtils;

import app.zennorio.linker.GameSession;

import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;

import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import logging.Logger2;
import perf.PerfCollector;

public class ZennoRioStateReporter {
    private static volatile ZennoRioStateReporter instance;
    private final Deque<ZennoRioState> stateQueue = new LinkedBlockingDeque<>();
    /**
     * Captured once when the singleton is created; if the session had no stage adapter at that
     * moment, report never sends for the life of the instance.
     */
    private final PerfCollector reporter = GameSession.getInstance().getStageAdapter();
    /**
     * Null until reset runs or a state with a non-empty scene arrives.
     */
    private String gameStateCode;


    private ZennoRioStateReporter() {
    }

    public static ZennoRioStateReporter getInstance() {
        if (instance == null) {
            synchronized (ZennoRioStateReporter.class) {
                // Double-checked locking; the volatile field makes the constructed instance
                // visible to other threads.
                if (instance == null) {
                    instance = new ZennoRioStateReporter();
                }
            }
        }
        return instance;
    }

    private void report(ZennoRioState zennoRioState) {
        if (reporter == null) {
            return;
        }
        ReportEvent event = ReportEvent.create(3023, 10233, "99");

        event.setEventCode(10233);
        event.setLocation("99_-1_-1_-1");

        Map<String, Object> params = new HashMap<>();
        params.put("report_element", "zennorio");
        params.put("uni_appstate_code", zennoRioState.getEventCode());
        params.put("uni_gamestate_code", zennoRioState.getScene());
        params.put("uni_gamestate_duration", zennoRioState.getDurationFromLastState());
        params.put("uni_gamestate_all_duration", zennoRioState.getTotalDurationSeconds());

        // Engine-derived parameters are added last, so they overwrite any key above that they also
        // set.
        params.putAll(ParamMapFactory.buildParams(GameSession.getInstance().getEngine()));
        event.setParams(params);
        Logger2.debug("CGSdk.ZennoRioStateReporter", event.toString());
        reporter.send(event);
    }

    public void reset() {
        gameStateCode = "";
        stateQueue.clear();
    }

    public void addGameState(ZennoRioState zennoRioState) {
        // The previous state is read before the new one is queued, so the first state after reset
        // has nothing to accumulate from.
        if (!stateQueue.isEmpty()) {
            zennoRioState.accumulateDurations(stateQueue.getLast());
        }
        Logger2.debug("CGSdk.ZennoRioStateReporter", "addZennoRioState() called with: zennoRioState = [" + zennoRioState.toString() + "]");

        if (!TextUtils.isEmpty(zennoRioState.getScene())) {
            gameStateCode = zennoRioState.getScene();
        }

        stateQueue.add(zennoRioState);

        report(zennoRioState);
    }

    public String getGameStateCode() {
        return gameStateCode;
    }

}
