package collection;

import app.datareport.ReportManager;

/**
 * Records that an event happened.
 */
public class CollectionUtils {
    public static void recordEvent(String event) {
        ReportManager.INSTANCE.reportSimple(event, null);
    }
}
