package experience;

import logging.Logger2;

/**
 * Holds the experience adjustments (freeze handling) made during a session; a new session starts
 * with none.
 */
public final class ExperienceManager {

    private static final ExperienceManager INSTANCE = new ExperienceManager();

    private int adjustments;

    private ExperienceManager() {
    }

    public static ExperienceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        if (adjustments > 0) {
            Logger2.info("ExperienceManager", "reset after " + adjustments + " adjustments");
        }
        adjustments = 0;
    }
}
