/*
 * Plugin process service that runs BroadcastReceiverHelper on each start command, then returns
 * whatever the base PluginProcessService returns.
 */
package com.tencent.shadow.raft.dynamic.host;

import android.content.Intent;

import com.tencent.shadow.dynamic.host.PluginProcessService;

import helper.BroadcastReceiverHelper;

public class MainPluginProcessService extends PluginProcessService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BroadcastReceiverHelper.onStartCommand(
                this, intent, flags, startId
        );
        return super.onStartCommand(intent, flags, startId);
    }
}
