/*
 * Keeps the device-event observers of one engine and passes each voice switch change from the
 * cloud device on to all of them. Observers are added at most once each. The running flag is only
 * set and read here. clear empties the list and lowers the flag together, so after it a switch
 * reaches no observer until addObservable is called again.
 */
package dcdispatch;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the cloud device's data-channel events to the observers of an engine, while the channel
 * runs.
 */
public class DcEventDispatcher implements GmCgPlayDcEventListener {

    private final GameEngine engine;
    /**
     * Copy-on-write, so onVoiceSwitched loops over a snapshot, and an observer added or cleared on
     * another thread during a dispatch does not break the loop.
     */
    private final List<ICGDeviceEventObservable> observables = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    public DcEventDispatcher(GameEngine engine) {
        this.engine = engine;
    }

    public void addObservable(ICGDeviceEventObservable observable) {
        // Null observers are skipped, and so are ones already present (by equals), so one observer
        // never hears the same switch twice.
        if (observable != null && !observables.contains(observable)) {
            observables.add(observable);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /** The device's voice was switched on or off. */
    public void onVoiceSwitched(boolean open) {
        for (ICGDeviceEventObservable observable : observables) {
            observable.onSwitchChanged(open);
        }
    }

    public void clear() {
        observables.clear();
        running = false;
    }
}
