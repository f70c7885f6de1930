package app.ipc.config;

import android.os.Bundle;

import app.ipc.BundleResultListener;

/**
 * The way to the app's remote process.
 */
public interface IpcConfig {
    /**
     * Sends data to the dispatcher class named dispatcherName in the remote process; its replies
     * go to callback. Returns false when there is no connection, and nothing is sent.
     */
    boolean send(String dispatcherName, Bundle data, BundleResultListener callback);
}
