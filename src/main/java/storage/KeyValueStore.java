package storage;

/**
 * Small persistent key-value storage the host app lends the SDK (e.g. once-a-day dialog marks).
 */
public interface KeyValueStore {

    String getString(String key, String defaultVal);

    void put(String key, Object value);

    default void putString(String key, String value) {
        put(key, value);
    }
}
