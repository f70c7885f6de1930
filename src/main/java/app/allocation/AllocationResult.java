package app.allocation;

import java.util.Map;

/**
 * What the LandaLia queue hands the engine when it leaves the queue: the device, the stream
 * session and the queue token. FAILED stands for a queue that ended without a device.
 */
public class AllocationResult {

    public static final AllocationResult FAILED = new AllocationResult();

    private String queueToken;
    private String deviceId;
    private String sessionId;
    private Map<String, Object> extraParams;

    public void setQueueToken(String queueToken) {
        this.queueToken = queueToken;
    }

    public String getQueueToken() {
        return queueToken;
    }

    public void setDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
