package perf;

import reportcore.ReportEvent;

/**
 * The host's sink for the SDK's stage and state reports.
 */
public interface PerfCollector {

    void send(ReportEvent event);
}
