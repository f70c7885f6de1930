package app.datareport;

import java.util.HashMap;
import java.util.Map;

/**
 * An event on its way down the report chain: its code and its parameters, which a reporter may add
 * to.
 */
public class ReportEvent {
    public final String eventCode;
    public final Map<String, String> params;

    public ReportEvent(String eventCode, Map<String, String> params) {
        this.eventCode = eventCode;
        this.params = new HashMap<>(params);
    }
}
