package monitor;

import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;

/**
 * Reacts to one network quality: given the share of recent samples with that quality, it makes a
 * command, or null when the share is below its threshold. A higher priority is asked first.
 */
public interface NetworkStrategy {

    CGWebrtcNetworkQuality getQuality();

    int getPriority();

    NetworkCommand createCommand(double percentage);
}
