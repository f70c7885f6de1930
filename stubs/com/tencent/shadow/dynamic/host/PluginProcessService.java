/*
 * Stand-in for the Shadow plugin framework: the service of the process that plugins run in. This
 * host loads no plugin, so it binds to nothing.
 */
package com.tencent.shadow.dynamic.host;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginProcessService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
