/*
 * Key-value remote configuration. It is initialized with a context and app id, read by key or key
 * prefix, and reports local data readiness.
 */
package app.remoteconfig;

import android.content.Context;

import java.util.Set;

public interface RemoteConfig {
    String getString(String key);

    Set<String> getKeysWithPrefix(String prefix);

    void initialize(Context context, String appId);

    interface LocalDataListener {
        void onLocalDataReady();
    }

    void setLocalDataListener(LocalDataListener listener);

    boolean isInitialized();
}
