/*
 * Loads and applies schedule information once, then reports the outcome. Any Throwable is caught
 * and printed, so the thread running this task does not die.
 */
package app.access;

import schedule.AccessIpSchedule;
import util.Logger;

public class ScheduleInitTask implements Runnable {
    public ScheduleInitTask() {
    }

    @Override
    public void run() {
        try {
            Logger.info("halley-cloud-AccessIpMgr", "init Get Schedule Info start.");
            // The schedule URL is copied into CollectionUtils before loadSchedule and
            // applySchedule run.
            CollectionUtils.scheduleUrl = AccessIpSchedule.scheduleUrl;
            CollectionUtils.loadSchedule();
            CollectionUtils.applySchedule();
            Logger.info("halley-cloud-AccessIpMgr", "init Get Schedule Info end.");
            AccessIpSchedule.report("halley-cloud-AccessIpMgr", CollectionUtils.scheduleReport);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
