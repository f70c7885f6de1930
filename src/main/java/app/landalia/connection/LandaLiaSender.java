/*
 * Serialises outgoing cloud-game messages into byte frames and writes them to the pull stream on a
 * channel chosen by send type. Each frame goes through sendOrDefer, which writes at once only
 * while the connected flag is on and nothing is waiting; otherwise the frame joins a FIFO queue.
 * The flag starts off and is flipped by a play-status observer registered with the engine in the
 * constructor. When it turns on, flushPending runs on a pool thread and drains the queue. One lock
 * guards both the queue and every stream write, so frames leave in the order they were accepted.
 */
package app.landalia.connection;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;

import logging.Logger2;
import executor.ThreadPools;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class LandaLiaSender implements ConnectionBridge.ConnectionSender {

    /**
     * Holds frames accepted while direct sending was not allowed; read and changed only under
     * lock.
     */
    private Queue<PendingMessage> pendingQueue = new ArrayDeque<>();
    private final Object lock = new Object();
    /**
     * Starts false, so anything sent before the observer first turns it on is queued. It is
     * volatile because the observer writes it outside the lock.
     */
    private volatile boolean rtcConnected;
    private ILandaLiaPullStream stream;

    public LandaLiaSender(@NonNull GameEngine gameEngine, ILandaLiaPullStream pullStream) {
        this.stream = pullStream;
        // The listener field is initialised before this body runs, so a non-null observer is
        // registered. Only that observer turns the flag on, so without this call every frame would
        // stay queued.
        gameEngine.addPlayStatusObserver(rtcConnectListener);
    }

    @NonNull
    private byte[] padBytes(@NonNull byte[] bytes, int targetLength) {
        // Returns the original array when it is already long enough, so longer frames go out
        // unpadded. Shorter ones are zero-filled: a 300-byte frame becomes 10240 bytes with 9940
        // trailing zeros.
        if (bytes.length >= targetLength) {
            return bytes;
        }
        return Arrays.copyOf(bytes, targetLength);
    }

    /**
     * Stops as soon as the flag is off and leaves the rest queued. The flag was just read as on,
     * so each message is written straight to the stream, in queue order.
     */
    private void flushPending() {
        synchronized (lock) {
            while (!pendingQueue.isEmpty()) {
                if (!rtcConnected) {
                    return;
                }
                final PendingMessage message = pendingQueue.remove();
                if (message == null) {
                    continue;
                }
                stream.sendMessage(message.channel, message.payload, message.payload.length);
            }
        }
    }

    private void scheduleSendTask() {
        Logger2.info("LandaLiaConnectionSender", "performSendTask");
        // Draining runs off the observer's calling thread, and the flush then takes the same lock
        // as sendOrDefer.
        ThreadPools.getInstance().getExecutor().execute(this::flushPending);
    }

    /**
     * onGamePaused turns direct sending off, and onExit turns it on and starts a flush; no other
     * code changes the flag.
     */
    private EmptyPlayStatusObserver rtcConnectListener = new EmptyPlayStatusObserver() {
        @Override
        public void onGamePaused() {
            super.onGamePaused();
            Logger2.info("LandaLiaConnectionSender", "onRTCDisConnected");
            rtcConnected = false;
        }

        @Override
        public void onExit() {
            super.onExit();
            Logger2.info("LandaLiaConnectionSender", "onRTCConnected");
            rtcConnected = true;
            scheduleSendTask();
        }
    };

    private void sendOrDefer(MediaDefine.ChannelType channelType, byte[] content) {
        // A message goes out at once only when none is waiting, so queued ones keep their order.
        synchronized (lock) {
            if (rtcConnected && pendingQueue.isEmpty()) {
                Logger2.info("LandaLiaConnectionSender", "sendMessage isRtcConnected");
                // The write happens while holding lock, so a concurrent flush cannot interleave
                // its frames with this one.
                stream.sendMessage(channelType, content, content.length);
            } else {
                Logger2.info("LandaLiaConnectionSender", "sendMessage delay");
                // The caller's array is queued as it is, without a copy, so later changes to it
                // would change the queued frame.
                final PendingMessage message = new PendingMessage();
                message.channel = channelType;
                message.payload = content;
                pendingQueue.add(message);
            }
        }
    }

    @Override
    public void sendWithExtra(CGConnectionSendDataType sendType, String extraInfo, int delGameTime, String content) {
        // extraInfo and delGameTime are ignored; only the type and content reach the frame.
        sendMessage(sendType, content);
    }

    @Override
    public void sendMessage(CGConnectionSendDataType sendType, String content) {
        Logger2.info("LandaLiaConnectionSender", "send");
        // A null type sends nothing and queues nothing.
        if (sendType == null) {
            return;
        }
        Logger2.info("LandaLiaConnectionSender", "send " + sendType.name());
        if (sendType == CGConnectionSendDataType.APP_CUSTOM) {
            Logger2.debug("LandaLiaConnectionSender", "send app custom " + content);
            byte[] appCustomProtocolBytes = CGMetaHubProtocol.toBytes(content);
            Logger2.debug("LandaLiaConnectionSender", "appCustomProtocolBytes length " + appCustomProtocolBytes.length);
            // APP_CUSTOM and IME wrap the content with CGMetaHubProtocol.toBytes before padding to
            // 10240, while SYSTEM_CUSTOM pads the raw UTF-8 text with no protocol wrapper.
            byte[] finalBytes = padBytes(appCustomProtocolBytes, 10240);
            Logger2.debug("LandaLiaConnectionSender", "finalBytes length " + finalBytes.length);
            final MediaDefine.ChannelType channel = MediaDefine.ChannelType.LABEL_CG_SDK;
            sendOrDefer(channel, finalBytes);
        } else if (sendType == CGConnectionSendDataType.SYSTEM_CUSTOM) {
            Logger2.debug("LandaLiaConnectionSender", "send system custom info");
            byte[] finalBytes = padBytes(content.getBytes(StandardCharsets.UTF_8), 10240);
            Logger2.debug("LandaLiaConnectionSender", "finalDataBytes length " + finalBytes.length);
            sendOrDefer(MediaDefine.ChannelType.LABEL_CG_SDK, finalBytes);
        } else if (sendType == CGConnectionSendDataType.IME) {
            Logger2.debug("LandaLiaConnectionSender", "send ime info");
            byte[] InfoContent = CGMetaHubProtocol.toBytes(content);
            Logger2.debug("LandaLiaConnectionSender", "appCustomProtocolBytes length " + InfoContent.length);
            byte[] finalBytes = padBytes(InfoContent, 10240);
            Logger2.debug("LandaLiaConnectionSender", "finalDataBytes length " + finalBytes.length);
            sendOrDefer(MediaDefine.ChannelType.LABEL_CG_SDK_IME, finalBytes);
        } else if (sendType == CGConnectionSendDataType.END_GAME) {
            Logger2.debug("LandaLiaConnectionSender", "send endGame info " + content);
            // End-game frames are built with command NOTIFY_INFO and, unlike the other SDK
            // channels, are not padded.
            byte[] InfoContent = CGMetaHubProtocol.buildBytes(CGMetaHubProtocol.Cmd.NOTIFY_INFO, 201, content);
            sendOrDefer(MediaDefine.ChannelType.LABEL_CG_END_GAME, InfoContent);
        } else {
            // Every other type becomes a one-byte code followed by the UTF-8 content. For example,
            // GET_VERSION with "ab" gives the three bytes 107, 97, 98, and null or empty content
            // gives the code byte alone. Types with no code send -1.
            byte type = SendTypeCodes.toWireCode(sendType);
            byte[] bytes;
            if (!TextUtils.isEmpty(content)) {
                byte[] strs = content.getBytes(Charset.forName("UTF-8"));
                bytes = new byte[strs.length + 1];
                // 第一个byte为type byte
                bytes[0] = type;
                System.arraycopy(strs, 0, bytes, 1, strs.length);
            } else {
                bytes = new byte[1];
                bytes[0] = type;
            }
            sendOrDefer(MediaDefine.ChannelType.LABEL_CG_PUBLISH, bytes);
        }
    }

    @Override
    public void login(ICGLoginHelper.GameInnerLoginPlatform platform, String roomId) {

    }

    /**
     * Pairs a frame with the channel it must be written to when the queue is flushed.
     */
    private static class PendingMessage {
        MediaDefine.ChannelType channel;
        byte[] payload;
    }
}
