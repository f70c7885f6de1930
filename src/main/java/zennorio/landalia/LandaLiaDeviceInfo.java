/*
 * Holds one process-wide, mutable set of device and queue identifiers, reachable through INSTANCE,
 * with plain getters and setters and a toString listing all four fields.
 */
package zennorio.landalia;

import java.util.Map;

public class LandaLiaDeviceInfo {

    public static final LandaLiaDeviceInfo INSTANCE = new LandaLiaDeviceInfo();

    private String deviceId;
    /**
     * queueId starts as an empty string, while deviceId, sessionId and transparentParams start as
     * null until they are set.
     */
    private String queueId = "";
    private Map<String, Object> transparentParams;
    private String sessionId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getQueueId() {
        return queueId;
    }

    public Map<String, Object> getTransparentParams() {
        return transparentParams;
    }

    public String getSessionId() {
        return sessionId;
    }

    // setter
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The map is stored as given, not copied, so later changes by the caller show through
     * getTransparentParams.
     */
    public void setTransparentParams(Map<String, Object> transparentParams) {
        this.transparentParams = transparentParams;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LandaLiaDeviceInfo{");
        sb.append("queueId='").append(queueId).append('\'');
        sb.append(", transparentParams=").append(transparentParams);
        sb.append(", sessionId='").append(sessionId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
