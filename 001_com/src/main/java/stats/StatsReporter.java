package stats;

import java.util.HashMap;

import app.datareport.ReportManager;

/**
 * Reports one named statistic with its value.
 */
public class StatsReporter {
    public static void report(String event, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        ReportManager.INSTANCE.reportSimple(event, params);
    }
}
