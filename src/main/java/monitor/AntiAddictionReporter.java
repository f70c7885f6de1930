package monitor;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports which anti-addiction rule ran for a user, with the trace id the server gave it.
 */
public class AntiAddictionReporter {

    public void report(String userId, String ruleName, String traceId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId == null ? "" : userId);
        params.put("rule_name", ruleName == null ? "" : ruleName);
        params.put("trace_id", traceId == null ? "" : traceId);
        BeaconReport.getInstance().report(BeaconEvent.builder()
                .withCode("cg_anti_addiction_instruction")
                .withParams(params)
                .build());
    }
}
