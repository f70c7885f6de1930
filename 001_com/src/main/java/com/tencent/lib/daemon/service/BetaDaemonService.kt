package com.tencent.lib.daemon.service

import android.content.Intent
import keepalive.ServiceLifecycleHook

class BetaDaemonService : DaemonService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceLifecycleHook.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
