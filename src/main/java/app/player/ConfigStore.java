/*
 * String key-value store with removal and per-key status listener registration.
 */
package app.player;

public interface ConfigStore {
    String get(String key);

    void registerListener(String key, StatusListener statusListener);

    void remove(String key);
}
