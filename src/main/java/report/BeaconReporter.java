/*
 * Link in a report chain that sends each ReportEvent to BeaconReport as a realtime event, records
 * the outcome in the event's params, and then continues the chain with chain.dispatch().
 */
package report;

import android.text.TextUtils;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import java.util.Map;

import app.datareport.ReportChain;
import app.datareport.ReportEvent;

public class BeaconReporter implements Reporter {

    @Override
    public void report(ReportChain chain, ReportEvent event) {
        // Reporting runs first, so the params map already carries event_name and beacon_result
        // when the chain continues.
        reportEvent(event.eventCode, event.params);
        chain.dispatch();
    }

    private void reportEvent(String eventCode, Map<String, String> params) {
        BeaconEvent event = BeaconEvent.builder()
                .withCode(eventCode)
                .withParams(params)
                .withType(EventType.REALTIME)
                .build();
        EventResult errorResult = BeaconReport.getInstance().report(event);
        // Outcome is stored as eventID#errorCode, plus #errMsg when a message exists, e.g. id 7
        // with code 0 gives 7#0; it stays empty when report returns null.
        String result = "";
        if (errorResult != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(errorResult.eventID).append("#").append(errorResult.errorCode);
            if (!TextUtils.isEmpty(errorResult.errMsg)) {
                builder.append("#").append(errorResult.errMsg);
            }
            result = builder.toString();
        }
        // Writes into the caller's map, so params must be non-null and mutable.
        params.put("event_name", eventCode);
        params.put("beacon_result", result);
    }
}
