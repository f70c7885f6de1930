/*
 * Bound IPC service whose onBind initializes WxaApiInitializer with the application context before
 * BaseIPCService builds the binder, and whose onStartCommand reports each start to
 * BroadcastReceiverHelper before delegating. It is open so the numbered services reuse both.
 */
package com.tencent.luggage.wxa.standalone_open_runtime.app

import android.content.Intent
import android.os.IBinder

import com.tencent.luggage.wxa.ipc.BaseIPCService
import com.tencent.luggage.wxaapi.internal.WxaApiInitializer

import helper.BroadcastReceiverHelper

open class WxaIPCContainerService0 : BaseIPCService() {
    override fun onBind(intent: Intent?): IBinder? {
        // A null applicationContext skips initialization, but binding still goes ahead.
        applicationContext?.let { WxaApiInitializer.initialize(it.applicationContext) }
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BroadcastReceiverHelper.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
