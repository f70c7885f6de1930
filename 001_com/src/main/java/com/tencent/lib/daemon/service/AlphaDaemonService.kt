package com.tencent.lib.daemon.service

import android.content.Intent
import android.os.IBinder
import keepalive.ServiceLifecycleHook

class AlphaDaemonService : DaemonService() {
    override fun onBind(intent: Intent?): IBinder? {
        ServiceLifecycleHook.onBind(this, intent)
        return super.onBind(intent)
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceLifecycleHook.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
