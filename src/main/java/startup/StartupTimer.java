package startup;

import app.launch.monitor.LaunchMonitor;

/**
 * Start of the launch, from which the launch monitor measures each launch phase.
 */
public class StartupTimer {
    public static void setStartTime(long time) {
        LaunchMonitor.INSTANCE.setAppCreateTime(time);
    }
}
