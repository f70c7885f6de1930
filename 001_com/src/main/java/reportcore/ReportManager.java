package reportcore;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import zennorio.report2.BeaconReportWrapper;
import zennorio.tracking.JsonSerializer2;

/**
 * Sends the SDK's report events to the beacon, with the extras every report carries.
 */
public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private final Map<String, String> extras = new HashMap<>();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void submit(ReportEvent event) {
        Logger2.debug("ReportManager", event.toString());
        BeaconReportWrapper.getInstance().report3("ZennoRioEvent" + event.getEventId(), JsonSerializer2.toJson(event.getParams()));
    }

    public void report(ReportEvent event) {
        submit(event);
    }

    /** A named UI event with the action taken on it, e.g. ("challenge_ui_click", "exit"). */
    public void report(String eventName, String action) {
        Map<String, String> params = new HashMap<>(extras);
        params.put("action", action);
        BeaconReportWrapper.getInstance().report3(eventName, params);
    }

    public void report(com.tencent.assistant.cloudgame.api.statics.CGReportType type, Object params) {
        BeaconReportWrapper.getInstance().report3(type.getEventName(), JsonSerializer2.toEventParams(params));
    }
}
