package pj

import perf.PerfCollector
import reportcore.ReportEvent
import reportcore.ReportManager

/**
 * Takes the SDK's stage and perf events and hands them to the app's report.
 */
class ZennoRioStageAdapter : PerfCollector {
    override fun send(event: ReportEvent) {
        ReportManager.getInstance().submit(event)
    }
}
