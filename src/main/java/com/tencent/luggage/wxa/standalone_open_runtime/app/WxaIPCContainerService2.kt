/*
 * Inherits WxaIPCContainerService0. Its onStartCommand reports to BroadcastReceiverHelper, then
 * the base override reports again, so each start reaches the helper twice.
 */
package com.tencent.luggage.wxa.standalone_open_runtime.app

import android.content.Intent

import helper.BroadcastReceiverHelper

class WxaIPCContainerService2 : WxaIPCContainerService0() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BroadcastReceiverHelper.onStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }
}
