package perf;

/**
 * Marks that the app is in its start-up phase, in which the services of the launch are set up.
 */
public class StartupOptimizer {
    private static volatile boolean startupMode;

    public static void setStartupMode(boolean enabled) {
        startupMode = enabled;
    }
}
