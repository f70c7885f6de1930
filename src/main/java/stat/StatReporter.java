package stat;

import java.util.HashMap;
import java.util.Map;

import zennorio.report2.BeaconReportWrapper;

/**
 * Reports how long a step took, and with what result, to the beacon under the step's key.
 */
public final class StatReporter {

    private static final StatReporter INSTANCE = new StatReporter();

    private StatReporter() {
    }

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void reportCost(String key, String result, String cost) {
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("cost", cost);
        BeaconReportWrapper.getInstance().reportToBeacon(key, params);
    }
}
