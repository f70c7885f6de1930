/*
 * Read-only model of a queue status reply, filled by Gson from the snake_case keys named in each
 * SerializedName annotation. It has no setters; Gson writes the private fields directly. A key
 * missing from the JSON leaves its field at the Java default: false for isNeedQueue, 0 for the
 * ints, and null for the strings and the map. The one exception is getLandaLiaQueueId, which maps
 * null to an empty string.
 */
package zennorio.landalia;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LandaLiaQueueInfo {

    @SerializedName("is_need_queue")
    private boolean isNeedQueue;

    @SerializedName("queue_rank")
    private int queueRank;

    @SerializedName("queue_size")
    private int queueSize;

    @SerializedName("queue_time")
    private int queueTime;

    /**
     * Returned unchanged by getCycleIntervalSeconds; no unit conversion happens here.
     */
    @SerializedName("cycle_interval")
    private int cycleIntervalSeconds;

    @SerializedName("landalia_queue_id")
    private String landaLiaQueueId;

    /**
     * With Gson's default settings, JSON numbers in this map arrive as Double and nested objects
     * arrive as maps.
     */
    @SerializedName("transparent_params")
    private Map<String, Object> transparentParams;

    @SerializedName("session_id")
    private String sessionId;

    /**
     * Kept separate from queue_rank; the two ranks are stored and returned independently.
     */
    @SerializedName("queue_rank_with_card")
    private int queueRankWithCard;

    @SerializedName("device_id")
    private String deviceId;

    public int getCycleIntervalSeconds() {
        return cycleIntervalSeconds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Never returns null: a missing or null landalia_queue_id becomes "". toString still prints the
     * raw field, so it may show null there.
     */
    @NonNull
    public String getLandaLiaQueueId() {
        if (landaLiaQueueId == null) {
            return "";
        }
        return landaLiaQueueId;
    }

    public int getQueueRank() {
        return queueRank;
    }

    public int getQueueRankWithCard() {
        return queueRankWithCard;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getQueueTime() {
        return queueTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, Object> getTransparentParams() {
        return transparentParams;
    }

    public boolean isNeedQueue() {
        return isNeedQueue;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LandaLiaQueueInfo{");
        sb.append("isNeedQueue=").append(isNeedQueue);
        sb.append(", queueRank=").append(queueRank);
        sb.append(", queueSize=").append(queueSize);
        sb.append(", queueTime=").append(queueTime);
        sb.append(", cycleInterValSeconds=").append(cycleIntervalSeconds);
        sb.append(", landaLiaQueueId='").append(landaLiaQueueId).append('\'');
        sb.append(", transparentParams=").append(transparentParams);
        sb.append(", sessionId='").append(sessionId).append('\'');
        sb.append(", queueRankWithCard=").append(queueRankWithCard);
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
