package logreport;

/**
 * Reporting of the app's logs. The log files are uploaded on request through AALogUtil, so there
 * is nothing to start with the app.
 */
public class LogReporter {
    public static void init() {
    }
}
