/*
 * Daemon service that passes each start command to BroadcastReceiverHelper, then returns the start
 * mode from Service's default onStartCommand.
 */
package com.tencent.lib.daemon.service

import android.content.Intent
import helper.BroadcastReceiverHelper

class BetaDaemonService : DaemonService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BroadcastReceiverHelper.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
