package callback;

/**
 * Takes a crash that the stability guard caught, with its scene and extra sampling rate.
 */
public interface CrashHandler {
    void handleCrash(Throwable exception, String scene, float addSamplingRate);
}
