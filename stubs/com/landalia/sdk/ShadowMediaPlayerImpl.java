/*
 * Stand-in for the native player of libLandaLiaSDK.so and the cloud game's device behind it, as a
 * Robolectric shadow of MediaPlayerImpl registered for every run in robolectric.properties. No
 * media is decoded. play() connects at once: the stream starts, the data channels open, the
 * device sends its connection id on "cg_publisher" (type byte 86), the video size is reported
 * (the URL's resw/resh, else 1280x720) and the first frame is decoded and rendered. The device
 * answers a GET_VERSION message (107) with its version (108). On "cg_sdk_endgame" the device
 * takes the app's battle events (NOTIFY_INFO frames of JSON {type, seq, ack, retry_times, data})
 * and acknowledges each one whose seq is not 0 (CG_GAME_EVENT_RELIABLE_ACK, ack = that seq);
 * gameSends() is the game's side, sending a battle event (CG_GAME_EVENT_MIDGAME_STATUS, _END ...)
 * the same way. send() lets a caller speak as the device; received() lists what the app sent on a
 * channel.
 */
package com.landalia.sdk;

import android.net.Uri;

import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

@Implements(MediaPlayerImpl.class)
public class ShadowMediaPlayerImpl {

    private static final String PUBLISH_LABEL = "cg_publisher";
    private static final byte CONN_ID = 86;
    private static final byte GET_VERSION = 107;
    private static final byte VERSION_ACK = 108;
    private static final String END_GAME_LABEL = "cg_sdk_endgame";
    private static final int END_GAME_EVENT = 201;
    private static final AtomicLong GAME_SEQ = new AtomicLong();

    private static ShadowMediaPlayerImpl latest;

    private MediaPlayerImpl.IPlayerCallback callback;
    private LandaLiaEventListener.IMediaFrameCallback frameCallback;
    private String url;
    private boolean playing;
    private long pts;
    private String connId;
    private final Map<String, List<byte[]>> channels = new LinkedHashMap<>();

    /** The player made last, or null. */
    public static synchronized ShadowMediaPlayerImpl latest() {
        return latest;
    }

    @Resetter
    public static synchronized void reset() {
        latest = null;
    }

    @Implementation
    protected int Create(int instanceType, MediaPlayerImpl.IPlayerCallback callback) {
        this.callback = callback;
        synchronized (ShadowMediaPlayerImpl.class) {
            latest = this;
        }
        return 0;
    }

    @Implementation
    protected int setPullStreamUrl(String url) {
        this.url = url;
        return 0;
    }

    @Implementation
    protected synchronized void CreateMsgChannel(MediaDefine.MsgChannelInfo channelInfo) {
        channels.computeIfAbsent(channelInfo.label, k -> new ArrayList<>());
    }

    @Implementation
    protected synchronized void DestroyMsgChannel(String label) {
        channels.remove(label);
    }

    @Implementation
    protected int setMediaSink(int peerID, LandaLiaEventListener.IMediaFrameCallback callback) {
        frameCallback = callback;
        return 0;
    }

    @Implementation
    protected int resetMediaSink(int peerID) {
        frameCallback = null;
        return 0;
    }

    /** Connects to the device named by the URL; -1 without a URL. */
    @Implementation
    protected int play() {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playing = true;
        connId = UUID.randomUUID().toString().replace("-", "");
        callback.onTsStart();
        callback.onPlayerMsgChannelReady(1);
        byte[] id = connId.getBytes(StandardCharsets.UTF_8);
        byte[] message = new byte[id.length + 1];
        message[0] = CONN_ID;
        System.arraycopy(id, 0, message, 1, id.length);
        send(PUBLISH_LABEL, message);
        Uri uri = Uri.parse(url);
        callback.onVideoSize(intParam(uri, "resw", 1280), intParam(uri, "resh", 720));
        callback.onPlayerFirstPacketDecode();
        renderFrame();
        return 0;
    }

    private static int intParam(Uri uri, String name, int fallback) {
        try {
            String value = uri.getQueryParameter(name);
            int parsed = value == null ? 0 : Integer.parseInt(value);
            return parsed > 0 ? parsed : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private void renderFrame() {
        if (frameCallback != null) {
            frameCallback.onVideoRend();
        }
        callback.onVideoRendedFrame(pts);
        pts += 16_667;
    }

    @Implementation
    protected int stop() {
        if (playing) {
            playing = false;
            callback.onTsStop();
        }
        return 0;
    }

    @Implementation
    protected boolean IsPlaying() {
        return playing;
    }

    @Implementation
    protected String GetSID(String id) {
        return connId == null ? "" : connId;
    }

    /** A message from the app to the device. */
    @Implementation
    protected void SendMsgToChannel(String channel, byte[] buffer, int size) {
        byte[] data = Arrays.copyOf(buffer, size);
        synchronized (this) {
            List<byte[]> sent = channels.get(channel);
            if (sent == null || !playing) {
                return;
            }
            sent.add(data);
        }
        if (PUBLISH_LABEL.equals(channel) && size > 0 && data[0] == GET_VERSION) {
            byte[] version = "version=standin&iaas=standin".getBytes(StandardCharsets.UTF_8);
            byte[] ack = new byte[version.length + 1];
            ack[0] = VERSION_ACK;
            System.arraycopy(version, 0, ack, 1, version.length);
            send(PUBLISH_LABEL, ack);
        }
        if (END_GAME_LABEL.equals(channel)) {
            try {
                long seq = new JSONObject(CGMetaHubProtocol.fromBytes(data).getData()).optLong("seq");
                if (seq != 0) {
                    sendEvent(new JSONObject().put("type", "CG_GAME_EVENT_RELIABLE_ACK").put("seq", 0).put("ack", seq));
                }
            } catch (JSONException e) {
                // not an event: nothing to acknowledge
            }
        }
    }

    private void sendEvent(JSONObject event) {
        send(END_GAME_LABEL, CGMetaHubProtocol.buildBytes(CGMetaHubProtocol.Cmd.NOTIFY_INFO, END_GAME_EVENT, event.toString()));
    }

    /**
     * The game on the device (the latest player's) sends a battle event of the given type and data to
     * the app; returns its seq, which the app's acknowledgement names.
     */
    public static long gameSends(String type, JSONObject data) throws JSONException {
        long seq = GAME_SEQ.incrementAndGet();
        latest().sendEvent(new JSONObject().put("type", type).put("seq", seq).put("ack", 0).put("retry_times", 0)
                .put("data", data));
        return seq;
    }

    /** The device sends data on an open channel of a playing stream. */
    public void send(String label, byte[] data) {
        synchronized (this) {
            if (!playing || !channels.containsKey(label)) {
                return;
            }
        }
        callback.onMsgChannelRecv(label, data);
    }

    /** What the app sent on a channel, oldest first. */
    public synchronized List<byte[]> received(String label) {
        List<byte[]> sent = channels.get(label);
        return sent == null ? new ArrayList<>() : new ArrayList<>(sent);
    }

    /** The connection id the device sent for the current play, or null before play. */
    public String connId() {
        return connId;
    }
}
