package reportcore;

import android.util.Size;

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
        BeaconReportWrapper.getInstance().reportToBeacon("ZennoRioEvent" + event.getEventId(), JsonSerializer2.toJson(event.getParams()));
    }

    public void report(ReportEvent event) {
        submit(event);
    }

    /** A named UI event with the action taken on it, e.g. ("challenge_ui_click", "exit"). */
    public void report(String eventName, String action) {
        Map<String, String> params = new HashMap<>(extras);
        params.put("action", action);
        BeaconReportWrapper.getInstance().reportToBeacon(eventName, params);
    }

    public void reportShow(String page) {
        report(page, "show");
    }

    public void reportResult(String eventName, String result, String reason) {
        Map<String, String> params = new HashMap<>(extras);
        params.put("result", result);
        params.put("reason", reason);
        BeaconReportWrapper.getInstance().reportToBeacon(eventName, params);
    }

    /** The size of the image a battle result is shared as; without one (no game view) it goes out without a size. */
    public void reportSize(Size size) {
        Map<String, String> params = new HashMap<>(extras);
        if (size != null) {
            params.put("width", String.valueOf(size.getWidth()));
            params.put("height", String.valueOf(size.getHeight()));
        }
        BeaconReportWrapper.getInstance().reportToBeacon("share_image_size", params);
    }

    /** A finished trial: the player's state, the play time it cost and when it began. */
    public void reportPlayResult(Map<String, Object> params, long playerState, long costTime, long startTime) {
        params.put("player_state", playerState);
        params.put("cost_time", costTime);
        params.put("start_time", startTime);
        BeaconReportWrapper.getInstance().reportToBeacon("challenge_play_result", JsonSerializer2.toJson(params));
    }

    public void report(com.tencent.assistant.cloudgame.api.statics.CGReportType type, Object params) {
        BeaconReportWrapper.getInstance().reportToBeacon(type.getEventName(), JsonSerializer2.toEventParams(params));
    }
}
