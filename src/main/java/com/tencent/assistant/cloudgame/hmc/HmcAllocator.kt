/*
 * Connects an HmcpVideoView session to the DeviceAllocator contract. startAllocate stores the
 * caller's callback and starts playback with a bundle built from HmcSessionParams. The listener
 * overrides log each view event and pass errors, statuses and device allocation on to that stored
 * callback. Two events act on the view itself: a queue-required signal enters the queue, and
 * ready-to-play starts playback again. stopAllocate leaves the queue.
 */
package com.tencent.assistant.cloudgame.hmc

import android.os.Bundle
import com.privilin.hmcp.enums.ScreenOrientation
import com.privilin.hmcp.enums.StreamType
import com.privilin.hmcp.widgets.HmcpVideoView
import com.tencent.assistant.cloudgame.api.errcode.CGError
import device.DeviceAllocator
import device.HmcStatus
import logging.Logger2
import queue.QueueListener

class HmcAllocator(private val videoView: HmcpVideoView, private val params: HmcSessionParams) :
    ZennoRioErrorListener, DeviceAllocator {
    /**
     * Null until startAllocate runs, so events that come earlier reach no callback; each later
     * startAllocate replaces it.
     */
    private var callback: DeviceAllocator.AllocateCallback<Any>? = null
    /**
     * Created on the first status event, after which the same instance goes out with every status.
     */
    private val queueController: QueueController by lazy { QueueController(this) }
    override fun onError(error: CGError) {
        super.onError(error)
        Logger2.error("HmcAllocator", "onError error=$error")
        callback?.onError(error)
    }

    override fun onDeviceAllocated() {
        super.onDeviceAllocated()
        Logger2.info("HmcAllocator", "onDeviceAllocated")
        callback?.onDeviceAllocated(DeviceInfo("noThing"))
    }

    override fun stopAllocate() {
        Logger2.info("HmcAllocator", "stopAllocate")
        videoView.exitQueue()
    }

    override fun <T> startAllocate(callback: DeviceAllocator.AllocateCallback<T>) {
        Logger2.info("HmcAllocator", "startAllocate")
        // Stored as AllocateCallback<Any> so the listener overrides can forward results without
        // knowing T.
        this.callback = callback as DeviceAllocator.AllocateCallback<Any>
        val bundle = Bundle().apply {
            putSerializable(
                "orientation",
                if (params.isPortrait()) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE
            )
            putInt("playTime", 0)
            // For example, a priority of -3 is sent as 0 and a priority of 5 is sent as 5.
            putInt("priority", params.priority().let { if (it >= 0) it else 0 }) // 调用不同游戏的优先级，负数按0处理
            putString("appName", params.appName()) // 当前游戏名称
            putString("appChannel", params.appChannel()) // 游戏渠道
            putString("cToken", params.cToken())
            putBoolean("disableAutoStream", true)
            putInt("streamType", StreamType.WEBRTC.ordinal)
            putString("protoData", "1234")
        }

        videoView.play(bundle)
    }

    override fun onHmcStatus(type: Int, code: Int, value: Int) {
        super.onHmcStatus(type, code, value)
        val status = HmcStatus(type, code, value)
        status.setMode(3)
        callback?.onStatus(status, queueController)
    }

    override fun onNeedQueue() {
        super.onNeedQueue()
        Logger2.info("HmcAllocator", "onNeedQueue")
        // Joining the queue here is undone by stopAllocate, which calls exitQueue.
        videoView.entryQueue()
    }

    override fun onHmcReadyToPlay() {
        super.onHmcReadyToPlay()
        Logger2.info("HmcAllocator", "onHmcReadyToPlay")
        // This play call has no bundle and is made once the view reports ready; the first call, in
        // startAllocate, carries the session parameters.
        videoView.play()
    }

    /**
     * Holds the allocator and declares QueueListener, with no body of its own.
     */
    class QueueController(private val allocator: HmcAllocator) : QueueListener
}
