/*
 * Tracks a cooldown after triggered network commands. increment starts it and schedules a delayed
 * task through MainThreadRunner to end it. From the second increment on, the wait grows from one
 * to three minutes.
 */
package network;

import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import monitor.ColdDownStrategy;

import logging.Logger2;
public class WebRtcNetworkColdDownStrategy implements ColdDownStrategy {

    private int count;

    private boolean coolingDown;

    @Override
    public void increment() {
        count++;
        Logger2.debug("CGPriveLinWebRtcNetworkColdDownStrategy", "increment " + count);
        this.coolingDown = true;

        long delay = 1000L * 60 * 1; //默认1分钟
        // Example: the first increment (count 1) waits 60000 ms; the second and later increments
        // wait 180000 ms.
        if (count >= 2) {
            delay = 1000L * 60 * 3; //3分钟
        }
        Logger2.debug("CGPriveLinWebRtcNetworkColdDownStrategy", "increment " + delay);

        MainThreadRunner.postDelayed(this::clearCooldown, delay);
    }

    private void clearCooldown() {
        this.coolingDown = false;
    }

    @Override
    public boolean isCoolingDown() {
        return this.coolingDown;
    }

    @Override
    public void reset() {
        // Only zeroes the count; a cooldown already running still ends when its scheduled task
        // runs.
        this.count = 0;
    }
}
