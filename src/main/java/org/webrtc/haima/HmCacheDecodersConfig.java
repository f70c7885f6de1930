/*
 * Reads an integer "timeout" from the cloud and A/B config through the inherited parser, and falls
 * back to 6 when it is absent.
 */
package org.webrtc.haima;

public class HmCacheDecodersConfig extends HmRtcSdkCloudCfg {
    private static final String TIMEOUT = "timeout";
    private int timeout = 6;

    public HmCacheDecodersConfig(String cloudConfig, String abTestCfg) {
        super(cloudConfig, abTestCfg, "");
        timeout = mParser.getIntValue(TIMEOUT, 6);
    }

    public int getTimeout() {
        return timeout;
    }
}
