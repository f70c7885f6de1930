/*
 * Sends outgoing messages over the landalia pull stream, encoding each kind of data for its own
 * channel and holding messages back while RTC is down. send picks the channel and byte layout,
 * then sendMessage either writes at once or appends to a FIFO queue. The play status observer,
 * registered in the constructor, flips isRtcConnected and drains the queue on an IO thread when
 * RTC connects. Callers and that IO thread share the flag and the queue, and both are only touched
 * while holding lock.
 */
package com.tencent.assistant.cloudgame.landalia.connection;

import android.text.TextUtils;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.engine.DefaultCGPlayStatusObservable;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.executors.CGExecutors;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import logging.Logger2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class LandaLiaConnectionSender implements ICGConnection.ICGConnectionSender {
    private static final String TAG = "LandaLiaConnectionSender";

    /**
     * 自定义/系统自定义/ime 消息补齐后的固定长度 10KB
     */
    private static final int DEFAULT_BYTES_LENGTH = 10 * 1024;

    private ILandaLiaPullStream stream;
    /**
     * Starts false, so anything sent before the first onRTCConnected is queued.
     */
    private boolean isRtcConnected;
    private Queue<SendTask> sendTasks = new ArrayDeque<>();
    private final Object lock = new Object();
    private DefaultCGPlayStatusObservable playStatusObservable = new DefaultCGPlayStatusObservable() {
        @Override
        public void onRTCConnected() {
            super.onRTCConnected();
            Logger2.i(TAG, "onRTCConnected");
            synchronized (lock) {
                isRtcConnected = true;
            }
            // Flushing after setting the flag sends the messages queued while disconnected, in the
            // order they were sent.
            performSendTask();
        }

        @Override
        public void onRTCDisconnected() {
            super.onRTCDisconnected();
            Logger2.i(TAG, "onRTCDisConnected");
            synchronized (lock) {
                // Clearing the flag makes new messages queue, and a flush in progress stops at its
                // next loop check.
                isRtcConnected = false;
            }
        }
    };

    private void performSendTask() {
        Logger2.i(TAG, "performSendTask");
        CGExecutors.getInstance().getIOExecutors().execute(() -> {
            synchronized (lock) {
                // Stops as soon as the queue is empty or RTC drops. Tasks left behind wait for the
                // next onRTCConnected.
                while (!sendTasks.isEmpty() && isRtcConnected) {
                    SendTask sendTask = sendTasks.remove();
                    if (sendTask == null) {
                        continue;
                    }
                    // The flag was just read as true under the lock, so this writes straight to
                    // the stream instead of re-queuing.
                    stream.sendMessage(sendTask.channelType, sendTask.sendBytes, sendTask.sendBytes.length);
                }
            }
        });
    }
    
    /**
     * Registering with the engine is how the sender learns RTC state. Without it, isRtcConnected
     * stays false and every message waits in the queue.
     */
    public LandaLiaConnectionSender(ICGEngine engine, ILandaLiaPullStream stream) {
        this.stream = stream;
        engine.registerCGPlayStatusObservable(playStatusObservable);
    }

    @Override
    public void send(CGConnectionSendDataType type, String data) {
        Logger2.i(TAG, "send");
        if (type == null) {
            return;
        }
        Logger2.i(TAG, "send " + type.name());
        // 注意这里有两个地方使用了自定义类型的协议
        if (type == CGConnectionSendDataType.APP_CUSTOM) {
            Logger2.d(TAG, "send app custom " + data);
            byte[] appCustomProtocolBytes = CGMetaHubProtocol.generateSimpleProtocol(data);
            Logger2.d(TAG, "appCustomProtocolBytes length " + appCustomProtocolBytes.length);
            byte[] finalBytes = generateFixedLengthMessageBytes(appCustomProtocolBytes, DEFAULT_BYTES_LENGTH);
            Logger2.d(TAG, "finalBytes length " + finalBytes.length);
            sendMessage(MediaDefine.ChannelType.LABEL_CG_SDK, finalBytes);
        } else if (type == CGConnectionSendDataType.SYSTEM_CUSTOM) {
            // 系统自定义消息
            Logger2.d(TAG, "send system custom info");
            // System custom data is sent as raw UTF-8 text, not wrapped in the protocol, on the
            // same channel as app custom messages.
            byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
            byte[] finalDataBytes = generateFixedLengthMessageBytes(dataBytes, DEFAULT_BYTES_LENGTH);
            Logger2.d(TAG, "finalDataBytes length " + finalDataBytes.length);
            sendMessage(MediaDefine.ChannelType.LABEL_CG_SDK, finalDataBytes);
        } else if (type == CGConnectionSendDataType.IME) {
            Logger2.d(TAG, "send ime info");
            byte[] appCustomProtocolBytes = CGMetaHubProtocol.generateSimpleProtocol(data);
            Logger2.d(TAG, "appCustomProtocolBytes length " + appCustomProtocolBytes.length);
            byte[] finalDataBytes = generateFixedLengthMessageBytes(appCustomProtocolBytes, DEFAULT_BYTES_LENGTH);
            Logger2.d(TAG, "finalDataBytes length " + finalDataBytes.length);
            // IME messages use the same protocol framing and padding as app custom messages, but
            // go out on their own channel.
            sendMessage(MediaDefine.ChannelType.LABEL_CG_SDK_IME, finalDataBytes);
        } else if (type == CGConnectionSendDataType.END_GAME) {
            Logger2.d(TAG, "send endGame info " + data);
            // End-game messages carry a NOTIFY_INFO command with the ENG_GAME_PRESERVE code and
            // are not padded.
            byte[] dataBytes = CGMetaHubProtocol.generateSimpleProtocol(
                    CGMetaHubProtocol.Cmd.NOTIFY_INFO,
                    LandaLiaEventType.ENG_GAME_PRESERVE,
                    data);
            sendMessage(MediaDefine.ChannelType.LABEL_CG_END_GAME, dataBytes);
        } else {
            // 其他类型：首字节为事件类型，后接数据
            byte eventType = LandaLiaEventType.getLandaLiaEventTypeByConnectionSendDataType(type);
            byte[] msgBytes;
            if (!TextUtils.isEmpty(data)) {
                byte[] bytesArray = data.getBytes(Charset.forName("UTF-8"));
                msgBytes = new byte[bytesArray.length + 1];
                msgBytes[0] = eventType;
                System.arraycopy(bytesArray, 0, msgBytes, 1, bytesArray.length);
            } else {
                msgBytes = new byte[1];
                msgBytes[0] = eventType;
            }
            sendMessage(MediaDefine.ChannelType.LABEL_CG_PUBLISH, msgBytes);
        }
    }

    public void send(CGConnectionSendDataType type, String data, int width, String heigth) {
        send(type, heigth);
    }

    public void sendInGameLoginYybParam(String param) {
    }

    public void sendLoginDelegateCode(ICGLoginHelper.GameInnerLoginPlatform platform, String code) {
    }

    private void sendMessage(MediaDefine.ChannelType channelType, byte[] dataBytes) {
        synchronized (lock) {
            // A direct write happens only when nothing is queued, so a new message never overtakes
            // older queued ones.
            if (isRtcConnected && sendTasks.isEmpty()) {
                Logger2.i(TAG, "sendMessage isRtcConnected");
                stream.sendMessage(channelType, dataBytes, dataBytes.length);
            } else {
                Logger2.i(TAG, "sendMessage delay");
                SendTask task = new SendTask();
                task.channelType = channelType;
                task.sendBytes = dataBytes;
                sendTasks.add(task);
            }
        }
    }

    /**
     * Returns src itself when it already reaches targetLength, otherwise a zero-padded copy. For
     * example, 300 bytes in gives 10240 bytes out, ending in 9940 zeros.
     */
    private byte[] generateFixedLengthMessageBytes(byte[] src, int targetLength) {
        if (src.length >= targetLength) {
            return src;
        }
        return Arrays.copyOf(src, targetLength);
    }

    /**
     * A queued message: the channel and the exact bytes to write once RTC is connected.
     */
    private static class SendTask {
        MediaDefine.ChannelType channelType;
        byte[] sendBytes;
    }

}
