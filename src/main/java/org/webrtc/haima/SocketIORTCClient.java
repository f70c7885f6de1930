/*
 * Runs a WebRTC signaling client over a Socket.IO websocket. It opens the connection and tracks a
 * room state. It turns incoming "join", "offer", "candidate" and "remove-candidates" messages into
 * SignalingEvents callbacks, and sends join, answer and candidate messages back. Outgoing work and
 * error reports are posted to one private HandlerThread, while socket listeners call the events
 * directly. connectToRoom must run first, since every send reads connectionParameters and mSocket;
 * preRelease detaches listeners and makes queued sends return early, and disconnectFromRoom closes
 * the socket and stops the thread.
 */
package org.webrtc.haima;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.ExceptionUtils;

import wp.n_2;

public class SocketIORTCClient implements AppRTCClient {
  private static final String TAG = "SocketIORTCClient";
  /**
   * Order matters: the code compares ordinal() values, so a state counts as reached when the
   * current ordinal is at least its own, and inserting a state in the middle shifts every such
   * check.
   */
  private enum ConnectionState { INIT, CONNECTING, CONNECTED, JOINED, OFFER_RECVED, CANDIDATE_RECVED }

  /**
   * Written only through stateChanged; the connect and message listeners only move it forward,
   * while connectToRoomInternal sets CONNECTING unconditionally. Read by both socket listeners and
   * handler-thread send tasks.
   */
  private ConnectionState roomState;
  /**
   * Bound to the looper of the thread started in the constructor; connect, send and reportError
   * tasks run on it in posting order.
   */
  private final Handler handler;
  private AppRTCClient.SignalingEvents events;
  private IO.Options opt;
  private RoomConnectionParameters connectionParameters;
  private OkHttpClient httpClient;
  /**
   * Filled by collectSignalParameters and handed to onConnectedToRoom; entries are only appended,
   * never cleared.
   */
  private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

  /**
   * Set by preRelease; once true, the queued handler tasks that check isReleasing stop before
   * touching the socket.
   */
  private boolean mReleasing;

  private Socket mSocket;

  private HmSocketIOOptions hmOpt;

  public static class HmSocketIOOptions extends IO.Options {

    /**
     * Read on every DNS lookup of the signal host and flipped by the connect_timeout listener; it
     * only changes ordering while the global resolve-optimization flag is on.
     */
    public boolean dnsIPV4Priority;
  }

  /**
   * The thread started here keeps running until disconnectFromRoom quits its looper.
   */
  public SocketIORTCClient(AppRTCClient.SignalingEvents events, HmSocketIOOptions hmOpt) {
    this.events = events;
    roomState = ConnectionState.INIT;

    HandlerThread handlerThread = new HandlerThread("SocketIORTCClient");
    handlerThread.start();

    handler = new Handler(handlerThread.getLooper());

    this.hmOpt = hmOpt;

    mReleasing = false;
  }

  /**
   * Returns the flag and, when it is set, reports the caller's tag through
   * onThrowSignalExceptionMsg and the log, e.g. "sendAnswerSdp: SocketIO is releasing.".
   */
  private boolean isReleasing(String tag) {
    if (mReleasing) {
      if (events != null) {
        events.onThrowSignalExceptionMsg(tag + ": SocketIO is releasing.");
      }
      Logging.e(TAG, tag + ": SocketIO is releasing.");
    }

    return mReleasing;
  }

  /**
   * Handles the "onMessage" event; args[0] must be a JSONObject whose "type" picks the branch. A
   * missing payload or field throws JSONException, which goes to reportError and so reaches
   * onChannelError on the handler thread, while an unknown type only goes to
   * onThrowSignalExceptionMsg.
   */
  public Emitter.Listener onSocketIOMessage = new Emitter.Listener() {
    @Override
    public void call(Object... args) {
      try {
        JSONObject message = (JSONObject) args[0];
        Logging.i(TAG, "socket io received "+"   "+message.toString());

        String type = message.optString("type");
        JSONObject payload = null;
        switch (type) {
          case "join":
            // Only the first join counts: from JOINED onward repeats are ignored, so ICE servers
            // are collected once per connection.
            if (roomState.ordinal() >= ConnectionState.JOINED.ordinal()) {
              events.onThrowSignalExceptionMsg("onRecvRemoteJoin-->recved duplicate join msg, just ignore it.");
              return;
            }
            events.onThrowSignalExceptionMsg("onRecvRemoteJoin-->recved remote joined msg.");
            stateChanged(ConnectionState.JOINED);
            collectSignalParameters();
            return;
          case "offer":
            payload = message.getJSONObject("payload");
            // The message type "offer" doubles as the SDP type through fromCanonicalForm; the SDP
            // is built before the duplicate check, so a missing "sdp" field fails as a JSON error
            // first.
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), payload.getString("sdp"));

            // An offer is accepted from any earlier state, including CONNECTED without a join; a
            // second one reports an event and forces the RTC session down instead of
            // renegotiating.
            if (roomState.ordinal() >= ConnectionState.OFFER_RECVED.ordinal()) {
              Logging.i(TAG, "recved duplicate OFFER msg, rtc in ROM is crash? what should we do?");
              events.onReportEvent(13452, "");
              events.forceDisconnectRTC("recved duplicate OFFER msg");
              return;
            }

            // State advances before the callback, so a failing onRemoteDescription still lets
            // later candidates through.
            stateChanged(ConnectionState.OFFER_RECVED);

            try {
              events.onRemoteDescription(sdp);
            } catch (Exception e) {
              events.onThrowSignalExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
            }
            return;

          case "candidate":
            payload = message.getJSONObject("payload");
            // Candidates arriving before an offer are dropped, not queued; later candidates keep
            // the state at CANDIDATE_RECVED.
            if (roomState.ordinal() < ConnectionState.OFFER_RECVED.ordinal()) {
              Logging.i(TAG, "recved candidate before offered, drop it.");
              events.onThrowSignalExceptionMsg("onRemoteRestart-->recved Candidate before OFFER msg");
              return;
            }
            stateChanged(ConnectionState.CANDIDATE_RECVED);

            try {
              IceCandidate candidate = toJavaCandidate(payload);
              events.onRemoteIceCandidate(candidate);
            } catch (Exception e) {
              events.onThrowSignalExceptionMsg("onRemoteIceCandidate-->" + ExceptionUtils.toString(e));
            }
            break;
          case "remove-candidates":
            // No state check here; a malformed entry throws out of the loop as a JSONException,
            // and no removals are delivered.
            JSONArray candidateArray = message.getJSONArray("candidates");
            IceCandidate[] candidates = new IceCandidate[candidateArray.length()];
            for (int i = 0; i < candidateArray.length(); ++i) {
              candidates[i] = toJavaCandidate(candidateArray.getJSONObject(i));
            }

            try {
              events.onRemoteIceCandidatesRemoved(candidates);
            } catch (Exception e) {
              events.onThrowSignalExceptionMsg("onRemoteIceCandidatesRemoved-->" + ExceptionUtils.toString(e));
            }
            break;
          default:
            events.onThrowSignalExceptionMsg("socketio message JSON parsing error: " + type);
            break;
        }
      } catch (JSONException e) {
        reportError("socketio message JSON parsing error: " + e.toString());
      }
    }
  };

  /**
   * coturnServer is a comma-separated list; e.g. "stun:a:3478, ,turn:b:3478@u:p" skips the blank
   * middle entry and yields one server without credentials and one with user u and password p.
   * Entries that fail parsing are dropped, and onConnectedToRoom fires even if the list is empty.
   */
  private void collectSignalParameters() {
    String turnServerUrls[] = connectionParameters.coturnServer.split(",");
    for (String conturnUrl : turnServerUrls) {
      if (!TextUtils.isEmpty(conturnUrl.trim())) {
        PeerConnection.IceServer iceServer = createIceServer(conturnUrl.trim());
        if (iceServer != null) {
          iceServers.add(iceServer);
          Logging.i(TAG, "add conturnServerUrl = " + conturnUrl);
        }
      }
    }
    signalingParametersReady(iceServers);
  }

  /**
   * Exceptions from the listener become a signal exception message, so they do not escape into the
   * socket listener that called this.
   */
  private void signalingParametersReady(final List<PeerConnection.IceServer> iceServers) {
    try {
      events.onConnectedToRoom(iceServers);
    } catch (Exception e) {
      events.onThrowSignalExceptionMsg("onConnectedToRoom-->" + ExceptionUtils.toString(e));
    }
  }

  /**
   * Runs on the handler thread. Builds the HTTP client with a custom resolver, installs it as the
   * websocket factory, creates the socket and registers every listener, and calls connect only
   * after that, so no early event is missed.
   */
  private void connectToRoomInternal() {
    Logging.i(TAG, "Connect to signal server: " + connectionParameters.signalServer + ", coturn server: " + connectionParameters.coturnServer);

    try {
      httpClient = n_2
          .b(new OkHttpClient.Builder().dns(new Dns() {
            // Resolves all addresses for the host. With rtcEnableSignalv1DnsResolveOptimize on, it
            // regroups them by family and keeps resolver order within each family: [v6a, v4a, v6b]
            // becomes [v4a, v6a, v6b] with IPv4 priority and [v6a, v6b, v4a] without. Each lookup
            // records the final list and its elapsed milliseconds.
            @Override public List<InetAddress> lookup(String host) throws UnknownHostException {
              if (host == null) {
                throw new UnknownHostException("hostname == null");
              }

              Logging.i(TAG, "signalserver prepare resolve host:" + host + " ipv4 priority:" + hmOpt.dnsIPV4Priority);

              long start = System.currentTimeMillis();

              InetAddress[] addresses = InetAddress.getAllByName(host);
              List<InetAddress> sortedAddresss = new ArrayList<>();

              if (addresses.length == 0) {
                String addressesStr = sortedAddresss.toString();
                long used = System.currentTimeMillis()  - start;
                RtcCountlyUtil.recordEvent(13645, addressesStr + " used:" + used);
                return sortedAddresss;
              }

              if (HmRtcGlobalConfig.rtcEnableSignalv1DnsResolveOptimize) {
                List<Inet4Address> ipv4Addresses = new ArrayList<>();
                List<Inet6Address> ipv6Addresses = new ArrayList<>();

                for (InetAddress address : addresses) {
                  if (address instanceof Inet4Address) {
                    ipv4Addresses.add((Inet4Address) address);
                  } else if (address instanceof Inet6Address) {
                    ipv6Addresses.add((Inet6Address) address);
                  }
                }

                //按照ipv4优先的原则重新组装待使用的地址列表
                if (hmOpt.dnsIPV4Priority) {
                  sortedAddresss.addAll(ipv4Addresses);
                  sortedAddresss.addAll(ipv6Addresses);
                } else {
                  sortedAddresss.addAll(ipv6Addresses);
                  sortedAddresss.addAll(ipv4Addresses);
                }
              } else {
                sortedAddresss = new ArrayList<>(Arrays.asList(addresses));
              }

              Logging.i(TAG, "signalserver resolved address count:" + sortedAddresss.size() + " detail:" + sortedAddresss);

              String addressesStr = sortedAddresss.toString();
              long used = System.currentTimeMillis() - start;
              RtcCountlyUtil.recordEvent(13645, addressesStr + " used:" + used);
              return sortedAddresss;
            }
          }));
      // This sets a static default in the Socket.IO library, so it applies to sockets created
      // afterwards in the process, not only this one.
      IO.setDefaultOkHttpWebSocketFactory(httpClient);

      // A fresh Options object, websocket transport only; just timeout and the two reconnection
      // settings are copied from hmOpt, and forceNew gives this socket its own manager.
      IO.Options opt = new IO.Options();
      opt.transports = new String[] { "websocket" };
      opt.forceNew = true;

      opt.timeout = hmOpt.timeout;
      opt.reconnectionDelayMax = hmOpt.reconnectionDelayMax;
      opt.reconnectionAttempts = hmOpt.reconnectionAttempts;

      mSocket = IO.socket(connectionParameters.signalServer, opt);
    } catch (URISyntaxException e) {
      // On a bad URL no listeners are registered, the state is left unchanged, and the error
      // reaches onChannelError.
      e.printStackTrace();
      reportError("Signal server address is invalid: " + e.toString());
      return;
    }

    mSocket.on("onMessage", onSocketIOMessage);
    mSocket.on("connect", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        // Reconnects also emit "connect"; only the first advances to CONNECTED and calls
        // onChannelConnected, while later ones just report the current state.
        if (roomState.ordinal() >= ConnectionState.CONNECTED.ordinal()) {
          Logging.i(TAG, "SocketIO connected again, ignore it.");
          events.onThrowSignalExceptionMsg("Signal connected again, current state is: " + roomState);
          return;
        }
        stateChanged(ConnectionState.CONNECTED);
        events.onChannelConnected();
      }
    });

    mSocket.on("disconnect", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        // No state change, so after a drop and reconnect the room state is still what it was
        // before.
        events.onChannelClose();
      }
    });

    mSocket.on("error", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        // Arguments are joined with "; " after each, e.g. ("timeout", 3) gives "timeout; 3; ".
        StringBuffer sb = new StringBuffer();
        for (Object obj : args) {
          sb.append(obj.toString());
          sb.append("; ");
        }
        events.onChannelConnectStatus("Signal error-->" + sb.toString());
      }
    });
    mSocket.on("connect_error", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        StringBuffer sb = new StringBuffer();
        for (Object obj : args) {
          sb.append(obj.toString());
          sb.append("; ");
        }
        events.onChannelConnectStatus("Signal connect error-->" + sb.toString());
      }
    });
    mSocket.on("reconnect", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        Logging.i(TAG, "Signal-->reconnect");
        events.onChannelConnectStatus("Signal reconnect");
      }
    });
    mSocket.on("reconnecting", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        Logging.i(TAG, "Signal-->reconnecting");
        events.onChannelConnectStatus("Signal reconnecting");
      }
    });

    mSocket.on("reconnect_failed", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        Logging.i(TAG, "Signal-->reconnect failed");
        StringBuffer sb = new StringBuffer();
        for (Object obj : args) {
          sb.append(obj.toString());
          sb.append("; ");
        }
        events.onChannelConnectStatus("Signal reconnect failed-->" + sb.toString());
      }
    });

    mSocket.on("reconnect_error", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        Logging.i(TAG, "Signal-->reconnect error");
        StringBuffer sb = new StringBuffer();
        for (Object obj : args) {
          sb.append(obj.toString());
          sb.append("; ");
        }
        events.onChannelConnectStatus("Signal reconnect error-->" + sb.toString());
      }
    });

    mSocket.on("connecting", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        Logging.i(TAG, "Signal-->connecting");
        events.onChannelConnectStatus("Signal connecting");
      }
    });

    mSocket.on("connect_timeout", new Emitter.Listener() {
      @Override
      public void call(Object... args) {
        Logging.i(TAG, "Signal-->connect time out");
        events.onChannelConnectStatus("Signal connect time out");

        // try the other address family first on the next attempt
        hmOpt.dnsIPV4Priority = !hmOpt.dnsIPV4Priority;
      }
    });

    // Setting CONNECTING here also lowers the state on a repeated connectToRoom, so the new
    // socket's connect event is accepted.
    stateChanged(ConnectionState.CONNECTING);
    mSocket.connect();
  }

  private void stateChanged(ConnectionState tar) {
    Logging.i(TAG, "room connections state from: " + roomState + " to " + tar);
    roomState = tar;
  }

  private void disconnectFromRoomInternal() {
    // A socket that was never created, e.g. after a bad URL, is skipped.
    if (mSocket != null) {
      mSocket.disconnect();
      mSocket.close();
    }
  }

  /**
   * Expects url@user:password for relay servers; e.g. "turn:h:3478@u:p" splits into url
   * "turn:h:3478", user u and password p. Only the first two colon parts of the credentials are
   * used, so "u:p:x" yields password p, and a missing user or password returns null.
   */
  private PeerConnection.IceServer createIceServer(String turnServerUrl) {
    Logging.i(TAG, "Add conturnServerUrl = " + turnServerUrl);
    PeerConnection.IceTransportsType type = parseIceTransportType(turnServerUrl);
    if (PeerConnection.IceTransportsType.ALL == type) { //no need coturn server auth info
      return new PeerConnection.IceServer(turnServerUrl.trim());
    }

    //$url@$user:$pwd --it's need auth info
    String[] separatedTurnServer = turnServerUrl.split("@");
    if (separatedTurnServer.length <= 1) {
      Logging.i(TAG, "Fatal error, coturn server url is error: " + turnServerUrl);
      return null;
    }

    String[] credentials = separatedTurnServer[1].trim().split(":");
    if (credentials.length <= 1) {
      Logging.i(TAG, "Fatal error, coturn server auth is error: " + turnServerUrl);
      return null;
    }

    return new PeerConnection.IceServer(separatedTurnServer[0], credentials[0], credentials[1]);
  }

  private PeerConnection.IceTransportsType parseIceTransportType(String turnServerUrl) {
    // Both "@" and "turn:" must appear, so "turn:h:3478" without credentials counts as ALL and is
    // added without auth.
    if (turnServerUrl.contains("@") && turnServerUrl.contains("turn:")) {
      return PeerConnection.IceTransportsType.RELAY;
    }

    return PeerConnection.IceTransportsType.ALL;
  }

  private void reportError(final String errorMessage) {
    Logging.i(TAG, errorMessage);
    // Delivered asynchronously on the handler thread; once the looper has quit, the post is
    // dropped and onChannelError is not called.
    handler.post(new Runnable() {
      @Override
      public void run() {
        events.onChannelError(errorMessage);
      }
    });
  }

  @Override
  public void connectToRoom(RoomConnectionParameters connectionParameters) {
    // Stored on the caller's thread before posting, so send tasks queued afterwards see these
    // parameters.
    this.connectionParameters = connectionParameters;
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (isReleasing("connectToRoom")) {
          return;
        }
        connectToRoomInternal();
      }
    });
  }

  @Override
  public void disconnectFromRoom() {
    // Blocks the caller up to two seconds while the handler closes the socket and quits its
    // looper. The await result is ignored, so a timeout returns silently. Tasks posted after the
    // quit do not run.
    final CountDownLatch countDownLatch = new CountDownLatch(1);

    handler.post(new Runnable() {
      @Override
      public void run() {
        disconnectFromRoomInternal();
        handler.getLooper().quit();
        countDownLatch.countDown();
      }
    });

    try {
      countDownLatch.await(2, TimeUnit.SECONDS);
    } catch (Exception e) {
      events.onThrowSignalExceptionMsg("Disconnect from Signal exception: " + e.toString());
    }
  }

  /**
   * Runs on the caller's thread: off() removes every listener so no more events reach the
   * callbacks, then the flag makes queued sends exit. The socket stays open until
   * disconnectFromRoom.
   */
  public void preRelease() {
    if (mSocket != null) {
      Logging.i(TAG, "Remove all callbacks in SocketIO.");
      mSocket.off();
    }
    mReleasing = true;
  }

  @Override
  public void sendAnswerSdp(final SessionDescription sdp) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (isReleasing("sendAnswerSdp")) {
          return;
        }
        final JSONObject json = new JSONObject();
        jsonPut(json, "sdp", sdp.description);
        jsonPut(json, "type", "answer");
        // The socket event name comes from sdp.type, while the payload's type is fixed to
        // "answer".
        sendMessage(connectionParameters.roomId, sdp.type.canonicalForm(), json);
      }
    });
  }

  @Override
  public void sendJoinMsgToRoom(){
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (isReleasing("sendJoinMsgToRoom")) {
          return;
        }
        final JSONObject json = new JSONObject();
        jsonPut(json, "type", "join");
        sendMessage(connectionParameters.roomId, "join", json);
        Logging.i(TAG, "send join msg to signal server roomId = " + connectionParameters.roomId);
      }
    });
  }

  @Override
  public void sendLocalIceCandidate(final IceCandidate candidate) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (isReleasing("sendLocalIceCandidate")) {
          return;
        }
        final JSONObject json = new JSONObject();
        jsonPut(json, "type", "candidate");
        jsonPut(json, "label", candidate.sdpMLineIndex);
        jsonPut(json, "id", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        // Sent only from CONNECTED through CANDIDATE_RECVED; in INIT or CONNECTING the candidate
        // is reported through onChannelError and not kept.
        if (roomState.ordinal() >= ConnectionState.CONNECTED.ordinal() && roomState.ordinal() <= ConnectionState.CANDIDATE_RECVED.ordinal()) {
          sendMessage(connectionParameters.roomId, "candidate", json);
        } else {
          reportError("Sending ICE candidate in non connected state.");
        }
      }
    });
  }

  @Override
  public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (isReleasing("sendLocalIceCandidateRemovals")) {
          return;
        }
        final JSONObject json = new JSONObject();
        jsonPut(json, "type", "remove-candidates");
        final JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
          jsonArray.put(toJsonCandidate(candidate));
        }
        jsonPut(json, "candidates", jsonArray);
        // The array is built before this check, so below CONNECTED that work is discarded and an
        // error is reported.
        if (roomState.ordinal() < ConnectionState.CONNECTED.ordinal()) {
          reportError("Sending ICE candidate removals in non connected state.");
          return;
        }
        sendMessage(connectionParameters.roomId, "remove-candidates", json);
      }
    });
  }

  /**
   * Emits an event named after type whose body is {to, type, payload}, with by stored under "to";
   * needs mSocket to exist. A JSON failure becomes a RuntimeException. A failing
   * onChannelSendMessage skips the log line, but the message has already been emitted.
   */
  public void sendMessage(String by, String type, JSONObject payload) {
    JSONObject message = null;
    try {
      message = new JSONObject();
      message.put("to", by);
      message.put("type", type);
      message.put("payload", payload);

      mSocket.emit(type, message);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }

    try {
      events.onChannelSendMessage(by, type, payload);
    } catch (Exception e) {
      events.onThrowSignalExceptionMsg("onChannelSendMessage-->" + ExceptionUtils.toString(e));
      return;
    }
    Logging.i(TAG, "socket send " + type +" to "+by+ " payload:"+ payload.toString());
  }

  /**
   * Turns the checked JSONException into a RuntimeException so the Runnable bodies need no try
   * block.
   */
  private static void jsonPut(JSONObject json, String key, Object value) {
    try {
      json.put(key, value);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Uses the same label, id and candidate keys that toJavaCandidate reads, so candidates convert
   * both ways.
   */
  private JSONObject toJsonCandidate(final IceCandidate candidate) {
    final JSONObject json = new JSONObject();
    jsonPut(json, "label", candidate.sdpMLineIndex);
    jsonPut(json, "id", candidate.sdpMid);
    jsonPut(json, "candidate", candidate.sdp);
    return json;
  }

  /**
   * Throws JSONException when a key is missing or label is not an integer; each branch in
   * onSocketIOMessage decides how that is reported.
   */
  IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
    return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
  }
}
