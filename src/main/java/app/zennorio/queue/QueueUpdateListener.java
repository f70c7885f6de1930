/*
 * Receives each PerfReportInfo update through a single onUpdate callback.
 */
package app.zennorio.queue;

import app.zennorio.linker.PerfReportInfo;

public interface QueueUpdateListener {
    void onUpdate(PerfReportInfo perfReportInfo);
}
