/*
 * Daemon service that passes each bind and start command to BroadcastReceiverHelper before handing
 * it to the inherited handling.
 */
package com.tencent.lib.daemon.service

import android.content.Intent
import android.os.IBinder
import helper.BroadcastReceiverHelper

class AlphaDaemonService : DaemonService() {
    override fun onBind(intent: Intent?): IBinder? {
        BroadcastReceiverHelper.onBind(this, intent)
        // DaemonService's onBind returns null, so binding yields no IBinder.
        return super.onBind(intent)
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BroadcastReceiverHelper.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
