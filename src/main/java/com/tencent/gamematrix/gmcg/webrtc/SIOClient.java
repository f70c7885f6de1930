/*
 * Wraps a socket.io connection to a signalling server for a WebRTC session. connect() builds a
 * WebSocket-only socket on an OkHttp client, attaches the listeners and then opens it. Incoming
 * server events reach the listener fields, which copy the volatile observer into a local, parse
 * the first argument as JSON where needed and forward the result to SignalEvent; socket errors go
 * to WebRTCEvents instead. Each send method checks that the socket exists and is connected, builds
 * a JSON string and emits it under a fixed event name; otherwise it logs a warning and drops the
 * message. close() detaches listeners, clears both observers and closes the socket.
 */
package com.tencent.gamematrix.gmcg.webrtc;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Either observer passed to the constructor may be null; every callback checks before use, so
 * events are then only logged.
 */
public class SIOClient implements ConnectionClient {

    /**
     * Emitted by sendUserConfig; the server sees the string value, not the constant's name.
     */
    private static final String EVENT_OPEN = "userConfig";

    /**
     * Channel data, channel ack and webrtc-ice are used in both directions: the same name is
     * listened for and emitted.
     */
    private static final String EVENT_CHANNEL_DATA = "channel-data";
    private static final String EVENT_CHANNEL_ACK = "channel-ack";
    private static final String EVENT_SESSION_ID = "session_id";
    private static final String EVENT_START_BOARD = "start-board";
    private static final String EVENT_CLIENT_KICK = "kick";
    private static final String EVENT_WEBRTC_ANSWER = "webrtc-answer";
    private static final String EVENT_WEBRTC_ICE = "webrtc-ice";
    private static final String EVENT_WEBRTC_OFFER = "webrtc-offer";
    private static final String TAG = "SIOClient";

    private static final String EVENT_CLIENT_CONFIG = "clientConfig";
    private static final String EVENT_CLIENT_COUNT = "clientCount";
    private static final String EVENT_SIOCONN_CLOSE = "sioconn_close";

    /**
     * Volatile so that the null written by close() on one thread is seen by listeners running on
     * another; each listener reads it once into a local, so it cannot become null between the
     * check and the call.
     */
    private volatile SignalEvent mNotifier;
    /**
     * Null until connect() builds it; close() and every sender test for null before use.
     */
    private Socket mSocket;
    private volatile WebRTCEvents mWebrtcEventObserver;

    /**
     * Reports onConnected(true) once the socket.io handshake completes; onDisconnect reports the
     * matching false.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("socket.io is connected");
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                notifier.onConnected(true);
            }
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("socket.io is disconnected");
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                notifier.onConnected(false);
            }
        }
    };
    /**
     * Parsing args[0].toString() works whether the payload arrives as a JSON object or as a string
     * holding JSON; malformed input is logged and the notifier is not called.
     */
    private Emitter.Listener onClientConfig = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive client config: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    notifier.onClientConfigReceived(jsonObject);
                } catch (JSONException ex) {
                    CGLog.w(ex.toString());
                }
            }
        }
    };
    /**
     * Needs an integer "count" field: {"count":3} gives onClientCountReceived(3), while a missing
     * or non-numeric field throws JSONException, which is logged and dropped.
     */
    private Emitter.Listener onClientCount = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive client count: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(args[0].toString());
                notifier.onClientCountReceived(jsonObject.getInt("count"));
            } catch (JSONException ex) {
                CGLog.w(ex.toString());
            }
        }
    };
    private Emitter.Listener onWebRTCAnswer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive webrtc answer: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    notifier.onAnswerReceived(jsonObject);
                } catch (JSONException ex) {
                    CGLog.w(ex.toString());
                }
            }
        }
    };
    private Emitter.Listener onWebRTCIceCandidate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive webrtc ice candidate: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    notifier.onIceCandidateReceived(jsonObject);
                } catch (JSONException ex) {
                    CGLog.w(ex.toString());
                }
            }
        }
    };
    /**
     * Only the "session_id" string is passed on, e.g. {"session_id":"abc"} yields "abc"; other
     * fields are ignored.
     */
    private Emitter.Listener onSessionId = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive session id: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    notifier.onSessionIdReceived(jsonObject.getString("session_id"));
                } catch (JSONException ex) {
                    CGLog.w(ex.toString());
                }
            }
        }
    };
    /**
     * Forwards the integer "exitCode" field; a payload without it is logged and not delivered.
     */
    private Emitter.Listener onSessionConnClose = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive sioconn close: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    notifier.onSessionConnClose(jsonObject.getInt("exitCode"));
                } catch (JSONException ex) {
                    CGLog.w(ex.toString());
                }
            }
        }
    };
    private Emitter.Listener onSessionError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive session error: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    notifier.onSessionError(jsonObject.getInt("code"));
                } catch (JSONException ex) {
                    CGLog.w(ex.toString());
                }
            }
        }
    };
    /**
     * Channel payloads are passed through as raw strings with no JSON parsing, so their format is
     * left to the notifier.
     */
    private Emitter.Listener onChannelData = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive channel data: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                notifier.onChannelData(args[0].toString());
            }
        }
    };
    private Emitter.Listener onChannelAck = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CGLog.i("receive channel ack: " + args[0]);
            SignalEvent notifier = mNotifier;
            if (notifier != null) {
                notifier.onChannelAck(args[0].toString());
            }
        }
    };

    public SIOClient(SignalEvent notifer, WebRTCEvents webrtcEvents) {
        mNotifier = notifer;
        mWebrtcEventObserver = webrtcEvents;
    }

    /**
     * Unregisters the listeners and clears both observers. Any callback that reads an observer
     * after this sees null and does nothing. mNotifier is only set in the constructor, so after
     * this runs the instance no longer reports signalling events, even if connect() is called
     * again.
     */
    private void cancelSocketEvents() {

        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);

        mSocket.off(EVENT_CLIENT_CONFIG, onClientConfig);
        mSocket.off(EVENT_CLIENT_COUNT, onClientCount);
        mSocket.off(EVENT_WEBRTC_ANSWER, onWebRTCAnswer);
        mSocket.off(EVENT_WEBRTC_ICE, onWebRTCIceCandidate);
        mSocket.off(EVENT_SESSION_ID, onSessionId);
        mSocket.off(EVENT_SIOCONN_CLOSE, onSessionConnClose);
        mSocket.off(EVENT_CHANNEL_DATA, onChannelData);
        mSocket.off(EVENT_CHANNEL_ACK, onChannelAck);

        mNotifier = null;
        mWebrtcEventObserver = null;
    }

    /**
     * Called from connect() before mSocket.connect(), so the connect event and any early server
     * events cannot fire before their listeners exist.
     */
    private void initSocketEvents() {
        // socket.io event
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);

        // server event
        mSocket.on(EVENT_CLIENT_CONFIG, onClientConfig);
        mSocket.on(EVENT_CLIENT_COUNT, onClientCount);
        mSocket.on(EVENT_WEBRTC_ANSWER, onWebRTCAnswer);
        mSocket.on(EVENT_WEBRTC_ICE, onWebRTCIceCandidate);
        mSocket.on(EVENT_SESSION_ID, onSessionId);
        mSocket.on(EVENT_SIOCONN_CLOSE, onSessionConnClose);
        mSocket.on(EVENT_CHANNEL_DATA, onChannelData);
        mSocket.on(EVENT_CHANNEL_ACK, onChannelAck);
        // Registered as a lambda rather than a field, so there is no reference to pass to off();
        // after close() it can still fire, but it finds a null observer and only logs.
        mSocket.on("error", args -> onSocketError(args));
    }

    /**
     * The observer receives the raw args[0] without parsing; the log line is written whether or
     * not an observer is present.
     */
    private void onSocketError(Object[] args) {
        WebRTCEvents observer = mWebrtcEventObserver;
        if (observer != null) {
            observer.onEventSocketIoError(args[0]);
        }

        CGLog.i("socket io error: " + args[0]);

    }

    @Override
    public void close() {
        // Calling close() before connect(), or after a connect() whose URL failed to parse on the
        // first try, does nothing.
        if (mSocket != null) {
            // Listeners are removed and observers cleared before the socket closes, so the
            // disconnect caused by closing is not reported as onConnected(false).
            cancelSocketEvents();

            mSocket.close();
        }
    }

    @Override
    public void connect(String signalServerUrl) {
        // A malformed URL throws URISyntaxException, which is only printed; no listener is
        // attached and the notifier hears nothing.
        try {
            IO.Options options = new IO.Options();
            // Limiting transports to WebSocket skips the HTTP long-polling stage that socket.io
            // would otherwise start with.
            options.transports = new String[]{WebSocket.NAME};
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .build();
            // The same OkHttpClient serves both plain HTTP calls and the WebSocket, sharing its
            // connection pool and settings.
            options.callFactory = okHttpClient;
            options.webSocketFactory = okHttpClient;

            mSocket = IO.socket(signalServerUrl, options);

            initSocketEvents();

            // Connecting is asynchronous: until onConnected(true) arrives, connected() is false
            // and every send method drops its message.
            mSocket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendChannelAck(String data) {
        CGLog.i("Sending channel ack" + data);
        // Messages are not queued while disconnected; they are logged and lost, so callers must
        // resend after reconnecting.
        if (mSocket != null && mSocket.connected()) {
            mSocket.emit(EVENT_CHANNEL_ACK, data);
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendChannelData(String data) {
        CGLog.i("Sending channel data" + data);
        if (mSocket != null && mSocket.connected()) {
            mSocket.emit(EVENT_CHANNEL_DATA, data);
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendIceCandidate(String sdp, String sdpMid, int sdpMLineIndex) {
        if (mSocket != null && mSocket.connected()) {
            try {
                // Emitted as a string such as {"candidate":"...","sdpMid":"0","sdpMLineIndex":0},
                // matching the field names of a WebRTC ICE candidate.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("candidate", sdp);
                jsonObject.put("sdpMid", sdpMid);
                jsonObject.put("sdpMLineIndex", sdpMLineIndex);
                mSocket.emit(EVENT_WEBRTC_ICE, jsonObject.toString());

                CGLog.i("send ice candidate: " + jsonObject.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendKickUser(String[] userIdArray) {
        // The array is built even when the socket is not connected; ids ["u1","u2"] are sent as
        // the string ["u1","u2"].
        JSONArray jsonArray = new JSONArray();
        for (String userId: userIdArray) {
            jsonArray.put(userId);
        }
        if (mSocket != null && mSocket.connected()) {
            mSocket.emit(EVENT_CLIENT_KICK, jsonArray.toString());
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendKickMyself() {
        if (mSocket != null && mSocket.connected()) {
            // Uses the same kick event as sendKickUser but with no argument at all.
            mSocket.emit(EVENT_CLIENT_KICK);
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendOffer(String sdp, String meta) {
        if (mSocket != null && mSocket.connected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The type is fixed to "offer"; the SDP and meta strings are passed through
                // unchanged.
                jsonObject.put("type", "offer");
                jsonObject.put("sdp", sdp);
                jsonObject.put("meta", meta);
                mSocket.emit(EVENT_WEBRTC_OFFER, jsonObject.toString());

                CGLog.i("send offer: " + jsonObject.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendStartBoard(String sessionId, String deviceId, String key, String identity) {
        if (mSocket != null && mSocket.connected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("session_id", sessionId);
                jsonObject.put("device_id", deviceId);
                jsonObject.put("key", key);
                jsonObject.put("identity", identity);
                mSocket.emit(EVENT_START_BOARD, jsonObject.toString());

                // keep the key out of the log
                JSONObject logObject = new JSONObject(jsonObject.toString());
                if (logObject.has("key")) {
                    logObject.put("key", "***");
                }
                CGLog.i("send start board: " + logObject.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    /**
     * @param userConfig user credentials to send, or null to send only the emitData marker
     */
    @Override
    public void sendUserConfig(UserConfig userConfig) {
        if (mSocket != null && mSocket.connected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (userConfig == null) {
                    jsonObject.put("emitData", "ArrayBuffer");
                } else {
                    // With org.json, putting a null value removes the key, so a null token
                    // produces no cg_usertoken field and the has() check below skips masking.
                    jsonObject.put("cg_userid", userConfig.getCg_userid());
                    jsonObject.put("cg_usertoken", userConfig.getCg_usertoken());
                    jsonObject.put("cg_roomid", userConfig.getCg_roomid());
                    jsonObject.put("cg_gameid", userConfig.getCg_gameid());
                }
                mSocket.emit(EVENT_OPEN, jsonObject.toString());

                // keep the user token out of the log
                JSONObject logObject = new JSONObject(jsonObject.toString());
                if (logObject.has("cg_usertoken")) {
                    logObject.put("cg_usertoken", "***");
                }
                CGLog.i("send user config: " + logObject.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CGLog.w("socket.io is NOT connected");
        }
    }

    @Override
    public void sendSdkInfo(JSONObject jsonObject) {
        // Not support sdk info event
    }

    /**
     * Accepts its arguments and returns without emitting or logging, so callers get no sign that
     * the data was dropped.
     */
    @Override
    public void sendPerfData(ArrayList<String> perfDataList, int recvSize, int appRecvBps, int recvSegmentCount, int recvSegmentFps) {
        // Not support perf data event
    }
}
