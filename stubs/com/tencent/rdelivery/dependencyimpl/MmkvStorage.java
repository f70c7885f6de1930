// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// The storage of the configuration, kept in MMKV; a_2 is its factory.
package com.tencent.rdelivery.dependencyimpl;

import com.tencent.mmkv.MMKV;

public class MmkvStorage {
    private final String prefix;

    MmkvStorage(String prefix) {
        this.prefix = prefix;
    }

    public String get(String key) {
        return MMKV.defaultMMKV().getString(prefix + key, null);
    }

    public static class a_2 {
        public MmkvStorage a(String name) {
            return new MmkvStorage("rdelivery_" + name + "_");
        }
    }
}
