package flags;

import app.zennorio.linker.ZennoRioEnv;

/**
 * The debug switches of a session, read from the session environment.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isDebugEnabled() {
        return ZennoRioEnv.isDebugMode();
    }

    /** Whether the session runs against the test (offline) servers. */
    public static boolean isOffline() {
        return ZennoRioEnv.isCgTestNetwork();
    }

    /** A debug session on the live servers runs the day-card flow. */
    public static boolean isDayCardUser() {
        return isDebugEnabled() && !isOffline();
    }
}
