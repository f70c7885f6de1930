package com.tencent.gamematrix.gmcg.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the gmcg SDK: what an allocation asks for. The settings the stand-in does not act
 * on are kept by name.
 */
public class GmCgAllocatorCfg {

    public final String pGameId;
    public final long pTimeoutMs;
    public String pBizExtraInfo;
    public final Map<String, Object> settings = new HashMap<>();

    private GmCgAllocatorCfg(String gameId, long timeoutMs) {
        this.pGameId = gameId;
        this.pTimeoutMs = timeoutMs;
    }

    public static class Builder {
        private final GmCgAllocatorCfg cfg;
        /** Whether the allocated device may be reached by its instance ip. */
        public boolean supportInstIp;

        public Builder(String gameId, long timeoutMs) {
            cfg = new GmCgAllocatorCfg(gameId, timeoutMs);
        }

        private Builder put(String key, Object value) {
            cfg.settings.put(key, value);
            return this;
        }

        public Builder setGamePlayType(int type) {
            return put("gamePlayType", type);
        }

        public Builder setQueueConfig(boolean queue, int interval) {
            return put("queueInterval", queue ? interval : 0);
        }

        public Builder needNewDevice(boolean newDevice) {
            return put("needNewDevice", newDevice);
        }

        public Builder skipNetDetect(boolean skip) {
            return put("skipNetDetect", skip);
        }

        public Builder setBizExtraInfo(String bizInfo) {
            cfg.pBizExtraInfo = bizInfo;
            return this;
        }

        public Builder setScreenSize(int width, int height) {
            return put("screenSize", width + "x" + height);
        }

        public Builder setRotation(int rotation) {
            return put("rotation", rotation);
        }

        public Builder setSafeInsetLeft(int inset) {
            return put("safeInsetLeft", inset);
        }

        public Builder setSafeInsetTop(int inset) {
            return put("safeInsetTop", inset);
        }

        public Builder setSafeInsetRight(int inset) {
            return put("safeInsetRight", inset);
        }

        public Builder setSafeInsetBottom(int inset) {
            return put("safeInsetBottom", inset);
        }

        public Builder setBoundingRects(Object rects) {
            return put("boundingRects", rects);
        }

        public Builder setMidGameId(String midGameId) {
            return put("midGameId", midGameId);
        }

        public Builder setTargetHighLevel(String level) {
            return put("targetHighLevel", level);
        }

        public Builder setGameRoi(Object roi) {
            return put("gameRoi", roi);
        }

        public GmCgAllocatorCfg build() {
            return cfg;
        }
    }
}
