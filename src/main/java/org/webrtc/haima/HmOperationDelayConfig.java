/*
 * Holds the cloud-controlled settings for operation-delay reporting: an enable flag, the report
 * interval, the maximum delay, the salt and a debug-log switch. The constructor calls reset, so
 * every field has its default before any parse. parseConfig then loads the config string under its
 * key through the base class and reads each value from the field parser. The getters expose the
 * result.
 */
package org.webrtc.haima;

import org.webrtc.Logging;
import org.webrtc.utils.FiledStringParser;
import org.webrtc.haima.countly.RtcCountlyUtil;

/**
 * 操作延迟 SDK 云端控制配置
 */
public class HmOperationDelayConfig extends HMRTConfig {

    private static final String TAG = "HmOperationDelayCloudConfig";
    private static final String HMRTC_KEY = "rtc_operation_delay_sdk";
    private static final String DEFAULT_CFG = "enable:0";
    private int mIntervalMs;
    private int mMaxDelayMs;
    private int mSaltMs;
    private boolean isDebugLog = false;

    private static final String INTERVAL_MS_KEY = "interval_ms";
    /**
     * The salt is read under the key "cor", not under a key named after it.
     */
    private static final String MAX_DELAY_MS_KEY = "max_delay_ms";
    private static final String SALT_KEY = "cor";
    private static final String DEBUG_LOG_KEY = "debug_log";

    private static final int DEFAULT_INTERVAL_MS = 1000;
    private static final int DEFAULT_MAX_DELAY_MS = 300;
    private static final int DEFAULT_SALT_MS = 20;
    private static final boolean DEFAULT_DEBUG_LOG = false;
    private static final boolean DEFAULT_ENABLE = false;

    public HmOperationDelayConfig() {
        super(false);
        // Without this call mEnable and the debug flag would keep whatever the base constructor
        // left, and the int fields would start at 0.
        reset();
    }

    @Override
    public void reset() {
        mEnable = DEFAULT_ENABLE;
        mIntervalMs = DEFAULT_INTERVAL_MS;
        mMaxDelayMs = DEFAULT_MAX_DELAY_MS;
        mSaltMs = DEFAULT_SALT_MS;
        isDebugLog = DEFAULT_DEBUG_LOG;
    }

    /**
     * A missing key falls back to its default.
     */
    private void extractValue(FiledStringParser parser) {
        mIntervalMs = mParser.getIntValue(INTERVAL_MS_KEY, DEFAULT_INTERVAL_MS);
        mMaxDelayMs = mParser.getIntValue(MAX_DELAY_MS_KEY, DEFAULT_MAX_DELAY_MS);
        mSaltMs = mParser.getIntValue(SALT_KEY, DEFAULT_SALT_MS);
        isDebugLog = mParser.getBoolValue(DEBUG_LOG_KEY, DEFAULT_DEBUG_LOG);
    }

    @Override
    public void parseConfig(String data) {
        try {
            // Any exception from loading or from the value reads below goes to the catch, which
            // turns the feature off.
            loadData(data, HMRTC_KEY, DEFAULT_CFG, false);
            extractValue(getFieldParser());

            // Built after the reads so that the log shows the values actually in effect.
            final String sInfo = String.format("parseConfig, enable:%b, interval:%d, maxDelay:%d, salt:%d, debugLog:%b",
                    mEnable, mIntervalMs, mMaxDelayMs, mSaltMs, isDebugLog);
            Logging.i(TAG, sInfo);

        } catch (Exception e) {
            // Any parse failure disables the feature. The other values stay as they were when the
            // exception was thrown.
            mEnable = false;
            Logging.w(TAG, "because of crashed:" + e.toString());
            RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ": parse Exception:" + e.toString());
        }
    }

    public int getIntervalMs() {
        return mIntervalMs;
    }

    public int getMaxDelayMs() {
        return mMaxDelayMs;
    }

    public int getSaltMs() {
        return mSaltMs;
    }

    public boolean isDebugLog() {
        return isDebugLog;
    }
}
