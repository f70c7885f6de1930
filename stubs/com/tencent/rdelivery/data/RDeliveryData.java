// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// One configuration item; c() is its value as text.
package com.tencent.rdelivery.data;

public class RDeliveryData {
    private final String key;
    private final String value;

    public RDeliveryData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String c() {
        return value;
    }
}
