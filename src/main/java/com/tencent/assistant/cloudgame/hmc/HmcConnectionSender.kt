/*
 * Sends string payloads to the remote session through HmcpVideoView.sendMessage, wrapping each one
 * in a JSON object with cmd 10 and the payload as body. A connected flag, set by the engine
 * listener registered in init, chooses the path. While disconnected, payloads are added to a
 * concurrent queue. Once connected, each payload is sent on its own Default-dispatcher coroutine.
 * onConnected launches a drain that passes queued payloads back to sendMessage in FIFO order.
 * sendData and sendCommand both use this path, ignoring type, cmd and command.
 */
package com.tencent.assistant.cloudgame.hmc

import com.privilin.hmcp.enums.MessageType
import com.privilin.hmcp.listeners.OnSendMessageListener
import com.privilin.hmcp.widgets.HmcpVideoView
import com.tencent.assistant.cloudgame.api.connection.CGConnection
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType
import com.tencent.assistant.cloudgame.api.engine.CGEngineStateAdapter
import com.tencent.assistant.cloudgame.api.engine.ICGEngine
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

internal class HmcConnectionSender(engine: ICGEngine, private val videoView: HmcpVideoView) : CGConnection.ConnectionSender {

    /**
     * Volatile because engine callbacks write it while sendMessage and the drain coroutine read
     * it, possibly on other threads.
     */
    @Volatile
    private var connected = false
    /**
     * Every send and every drain runs as a child coroutine of this scope on the Default pool.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    // 消息队列
    private data class SendTask<T>(val data: T)

    /**
     * Concurrent queue because callers of sendMessage add to it while the drain coroutine polls
     * it.
     */
    private val pendingMessages: Queue<SendTask<String>> = ConcurrentLinkedQueue()

    init {
        engine.setGameEventListener(object : CGEngineStateAdapter() {
            override fun onDisconnected() {
                super.onDisconnected()
                connected = false
            }

            override fun onConnected() {
                super.onConnected()
                connected = true
                launchDrainTask()
            }
        })
    }

    private fun sendMessage(sourceData: String) {
        Logger2.debug(TAG, "sendMessage=$sourceData")
        // The raw payload is queued unwrapped, and the JSON wrapping happens only when it is
        // finally sent.
        if (!connected) {
            pendingMessages.add(SendTask(sourceData))
            return
        }
        scope.launch {
            // For example, the payload abc becomes {"cmd":10,"body":"abc"}.
            val obj = JSONObject().apply {
                put("cmd", 10)
                put("body", sourceData)
            }
            val msg = obj.toString()
            Logger2.debug(TAG, "msg=$msg")
            videoView.sendMessage(msg, MessageType.PAY_TYPE, object : OnSendMessageListener {
                override fun result(success: Boolean, msg: String?) {
                    // The result is only logged, and a failed send is neither retried nor queued
                    // again.
                    Logger2.debug(TAG, "sendMessage call(), $success")
                }
            })

        }
    }

    override fun sendData(type: CGConnectionSendDataType, sourceData: String) {
        sendMessage(sourceData)
    }

    override fun sendCommand(type: CGConnectionSendDataType, cmd: String, command: Int, sourceData: String) {
        sendData(type, sourceData)
    }

    override fun sendLoginDelegateCode(platform: ICGLoginHelper.GameInnerLoginPlatform, code: String) {
    }


    private fun launchDrainTask() {
        scope.launch {
            // Stops when the queue is empty or the connection drops; anything left waits for the
            // next onConnected.
            while (pendingMessages.isNotEmpty() && connected) {
                // A null poll just re-checks the loop condition.
                val sendTask = pendingMessages.poll() ?: continue
                // If the connection drops before this call, sendMessage puts the payload back at
                // the tail of the queue.
                sendMessage(sendTask.data)
            }
        }
    }

    companion object {
        private const val TAG = "HmcConnectionSender"


    }

}
