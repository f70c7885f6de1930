/*
 * Only the nested Builder writes these private fields. The outer class has getters but no setters,
 * so only code holding the builder can change a message. The builder's setters write fields with
 * different names, and each setter returns the builder so calls can chain in any order.
 */
package com.tencent.assistant.cloudgame.endgame;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.zennorio.endgame.BattleManager;

import java.util.Map;

/**
 * One mid-game message that BattleManager sends over the engine's data channel and waits to be
 * acked: its command, sequence number (the event time), retries, the stat key its ack cost is
 * reported under, the type its sending is reported as, the sharer's guid and open id, the client
 * version, event type, extra parameters and the callback told of the outcome.
 */
public class BattleMessage {

    private String cmd;

    private GameEngine engine;

    private String entranceId;

    private long seq;

    private int maxRetryTimes;

    private String statKey;

    private String reportType;

    private BattleManager.ResultCallback callback;

    private String pinchGuid;

    private String pinchYybOpenId;

    private String clientVersion;

    private String eventType;

    private Map<String, Object> extraParams;

    public String getCmd() {
        return cmd;
    }

    public GameEngine getEngine() {
        return engine;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public long getSeq() {
        return seq;
    }

    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }

    public String getStatKey() {
        return statKey;
    }

    public String getReportType() {
        return reportType;
    }

    public BattleManager.ResultCallback getCallback() {
        return callback;
    }

    public String getPinchGuid() {
        return pinchGuid;
    }

    public String getPinchYybOpenId() {
        return pinchYybOpenId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getEventType() {
        return eventType;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public static class Builder {

        /**
         * This single instance is made with the builder and handed out by build. Every build call
         * on one builder returns this same object, and setters called after build change messages
         * already built.
         */
        private final BattleMessage message = new BattleMessage();

        /**
         * The event name becomes cmd, which getCmd returns.
         */
        public Builder setEventName(String eventName) {
            message.cmd = eventName;
            return this;
        }

        public Builder setEngine(GameEngine engine) {
            message.engine = engine;
            return this;
        }

        public Builder setEntranceId(String entranceId) {
            message.entranceId = entranceId;
            return this;
        }

        /**
         * The timestamp becomes the sequence number that getSeq returns.
         */
        public Builder setTimestamp(long timestamp) {
            message.seq = timestamp;
            return this;
        }

        /**
         * This is stored as maxRetryTimes with no range check, so zero or negative values are kept
         * as given.
         */
        public Builder setRetryTimes(int retryTimes) {
            message.maxRetryTimes = retryTimes;
            return this;
        }

        /**
         * The value is the stat key that getStatKey returns, not a time.
         */
        public Builder setAckTime(String ackTime) {
            message.statKey = ackTime;
            return this;
        }

        /**
         * This is stored as reportType, which getReportType returns.
         */
        public Builder setCmdType(String cmdType) {
            message.reportType = cmdType;
            return this;
        }

        public Builder setResultListener(BattleManager.ResultCallback listener) {
            message.callback = listener;
            return this;
        }

        /**
         * The sharer's guid is stored as pinchGuid.
         */
        public Builder setShareGuid(String shareGuid) {
            message.pinchGuid = shareGuid;
            return this;
        }

        /**
         * The sharer's open id is stored as pinchYybOpenId.
         */
        public Builder setShareOpenId(String shareOpenId) {
            message.pinchYybOpenId = shareOpenId;
            return this;
        }

        /**
         * The client info is stored as clientVersion.
         */
        public Builder setClientInfo(String clientInfo) {
            message.clientVersion = clientInfo;
            return this;
        }

        public Builder setEventType(String eventType) {
            message.eventType = eventType;
            return this;
        }

        /**
         * The caller's map itself is kept, not a copy, so later changes to it show through
         * getExtraParams. A null map is kept as null.
         */
        public Builder setParams(Map<String, Object> params) {
            message.extraParams = params;
            return this;
        }

        /**
         * No field is required. Strings, the engine, the callback and the map stay null if never
         * set, and seq and maxRetryTimes stay 0.
         */
        public BattleMessage build() {
            return message;
        }
    }
}
