package monitor;

import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;

/**
 * Turns a raw network sample into a quality.
 */
public interface QualityResolver {

    CGWebrtcNetworkQuality resolve(double value);
}
