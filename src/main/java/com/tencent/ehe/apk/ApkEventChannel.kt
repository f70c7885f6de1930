/*
 * Registers an event channel named "apkEventChannel" via EventChannelHandler.
 */
package com.tencent.ehe.apk

import app.channel.EventChannelHandler

object ApkEventChannel : EventChannelHandler() {
    override fun getChannelName(): String = "apkEventChannel"
}
