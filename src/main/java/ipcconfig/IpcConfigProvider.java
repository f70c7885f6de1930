/*
 * Lazily builds one process-wide RemoteConnector and exposes it as the IpcConfig. The context of
 * the first getInstance call is used, and later contexts are ignored.
 */
package ipcconfig;

import android.content.Context;

import app.ipc.config.IpcConfig;
import remote.RemoteConnector;

/**
 * The one connection of this process to the app's remote process.
 */
public class IpcConfigProvider {
    private static IpcConfigProvider instance;
    private final RemoteConnector connector;

    private IpcConfigProvider(Context context) {
        connector = new RemoteConnector(context);
    }

    public static synchronized IpcConfigProvider getInstance(Context context) {
        if (instance == null) {
            // A null context is passed on as null rather than rejected.
            instance = new IpcConfigProvider(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public IpcConfig getConfig() {
        return connector;
    }
}
