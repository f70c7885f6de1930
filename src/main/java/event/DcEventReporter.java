package event;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Counts the data-channel events of a session (restarts, network quality, app states) and reports
 * the counts when the session ends.
 */
public final class DcEventReporter {

    private static final DcEventReporter INSTANCE = new DcEventReporter();

    private final Map<String, Integer> counts = new LinkedHashMap<>();

    private DcEventReporter() {
    }

    public static DcEventReporter getInstance() {
        return INSTANCE;
    }

    /** Adds count to the event's tally; with add false the tally is set to count instead. */
    public synchronized void report(boolean add, String event, int count) {
        Integer old = counts.get(event);
        counts.put(event, add && old != null ? old + count : count);
    }

    /** Reports the tallies and starts over. */
    public synchronized void flush() {
        if (!counts.isEmpty()) {
            Logger2.info("DcEventReporter", "dc events " + counts);
            counts.clear();
        }
    }
}
