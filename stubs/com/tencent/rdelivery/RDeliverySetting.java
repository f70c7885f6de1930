// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// The settings a delivery is created with; a_2 is its builder, whose one-letter setters each take
// one setting and a() builds.
package com.tencent.rdelivery;

import java.util.HashMap;
import java.util.Map;

public class RDeliverySetting {
    public enum UpdateStrategy {
        START_UP(1), PERIODIC(2), HOT_RELOAD(4);

        public final int value;

        UpdateStrategy(int value) {
            this.value = value;
        }
    }

    public final Map<String, Object> values;

    private RDeliverySetting(Map<String, Object> values) {
        this.values = values;
    }

    public static class a_2 {
        private final Map<String, Object> values = new HashMap<>();

        private a_2 set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public a_2 L(String appId) { return set("appId", appId); }
        public a_2 M(String appKey) { return set("appKey", appKey); }
        public a_2 h0(String userId) { return set("userId", userId); }
        public a_2 c0(String deviceId) { return set("deviceId", deviceId); }
        public a_2 Z(boolean debug) { return set("debug", debug); }
        public a_2 g0(int updateStrategy) { return set("updateStrategy", updateStrategy); }
        public a_2 f0(int updateInterval) { return set("updateInterval", updateInterval); }
        public a_2 N(String bundleId) { return set("bundleId", bundleId); }
        public a_2 X(String appVersion) { return set("appVersion", appVersion); }
        public a_2 U(String model) { return set("model", model); }
        public a_2 T(String manufacturer) { return set("manufacturer", manufacturer); }
        public a_2 K(String sdkInt) { return set("sdkInt", sdkInt); }
        public a_2 Y(boolean is64Bit) { return set("is64Bit", is64Bit); }
        public a_2 Q(Map<String, String> commonParams) { return set("commonParams", commonParams); }

        public RDeliverySetting a() {
            return new RDeliverySetting(new HashMap<>(values));
        }
    }
}
