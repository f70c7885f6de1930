/*
 * Has the same bind and start behaviour as WxaIPCContainerService0 but extends BaseIPCService
 * directly. onBind initializes WxaApiInitializer with the application context before the binder is
 * created, and onStartCommand reports once to BroadcastReceiverHelper before delegating.
 */
package com.tencent.luggage.wxa.standalone_open_runtime.app

import android.content.Intent
import android.os.IBinder

import com.tencent.luggage.wxa.ipc.BaseIPCService
import com.tencent.luggage.wxaapi.internal.WxaApiInitializer

import helper.BroadcastReceiverHelper

class WxaIPCMainService : BaseIPCService() {
    override fun onBind(intent: Intent?): IBinder? {
        applicationContext?.let { WxaApiInitializer.initialize(it.applicationContext) }
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BroadcastReceiverHelper.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
