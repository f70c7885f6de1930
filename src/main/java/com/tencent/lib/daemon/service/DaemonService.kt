/*
 * Base for the daemon services; binding returns no IBinder.
 */
package com.tencent.lib.daemon.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class DaemonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
