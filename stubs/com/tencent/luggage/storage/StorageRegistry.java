/* Stand-in (WeChat mini-game runtime): the runtime's named stores. */
package com.tencent.luggage.storage;

import com.tencent.luggage.wxa.storage.CriticalDataStorage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StorageRegistry {
    private static final Map<String, CriticalDataStorage> STORAGES = new LinkedHashMap<>();

    private StorageRegistry() {
    }

    public static synchronized CriticalDataStorage getStorage() {
        return STORAGES.computeIfAbsent("default", k -> new CriticalDataStorage());
    }

    public static synchronized Map<String, CriticalDataStorage> traverseAllStorages() {
        getStorage();
        return new LinkedHashMap<>(STORAGES);
    }
}
