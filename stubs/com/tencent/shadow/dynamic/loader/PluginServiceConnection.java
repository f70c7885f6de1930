/*
 * Stand-in for the Shadow plugin framework: the manager side's connection to a service that runs
 * in a plugin process.
 */
package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.os.IBinder;

public interface PluginServiceConnection {
    String DESCRIPTOR = PluginServiceConnection.class.getName();

    void onServiceConnected(ComponentName name, IBinder service);

    void onServiceDisconnected(ComponentName name);
}
