/*
 * Runs the "transfer" WebSocket channel between the player view and the remote side. connect() and
 * disconnectInternal() pass the request to an IWebSocket manager, which is handed this helper.
 * connectInternal() opens a lazily created WebSocketConnection to the URI stored by setWsUri. An
 * incoming text frame goes first to countly event handling, then to system-config and message
 * parsing, and otherwise to the video view as a plain Message; binary frames go to the Callback.
 * Outgoing sends are blocked while disconnected, in the background, or after the remote side
 * reports it disconnected. Each send may also reset the view's input timer, at most once every
 * five seconds. The manager, URI and video view must be set before connecting for frames to be
 * routed.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.HmSysNotify;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.beans.MsgChannelType;
import com.privilin.hmcp.beans.MsgSdkAbility;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.exceptions.WebSocketException;
import com.privilin.hmcp.websocket.types.WebSocketOptions;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责 transfer WebSocket 协议处理
 */
public class TransferHelper {
  /**
   * A JSON object with a non-empty value under this key switches the view to TRANSFER mode (see
   * isCLIConfigured).
   */
  public static final String KEY_CLI = "cli";
  private static final String TAG = TransferHelper.class.getSimpleName();
  /**
   * Serves as both the auto-ping interval and the auto-ping timeout. After PING_TIME_OUT_COUNT_MAX
   * missed pings the library treats the link as lost.
   */
  public static final int PING_INTERVAL = 10;
  public static final int PING_TIME_OUT_COUNT_MAX = 3;
  /**
   * Built only when null in connectInternal and then reused, so reconnects go through the same
   * object.
   */
  private WebSocketConnection webSocketConnection;
  private Callback callback;
  /**
   * onClose sets this to true, so the first onOpen reports false to Callback.onConnect and later
   * opens report true.
   */
  private boolean isReconnect = false;
  private Context mContext;
  private String wsUri;
  /**
   * While true, text and binary sends return -1 without writing anything.
   */
  private boolean isBackground = false;

  /**
   * Starts at 0, so the first send always triggers resetInputTimer.
   */
  private long mLastSentResetInputTimerCMDTimestamp;
  private AbsIjkVideoView mHmcpVideoView;
  /**
   * The connection's hash code, attached to the open event so open and close reports can be
   * matched.
   */
  private String mConnectionTag;
  private long mConnectStartTime;

  private IWebSocket mWebSocketManager;

  /**
   * Set by disconnectInternal and cleared by connect() and onOpen. While set, a non-reconnect
   * close is not passed to Callback.onClose.
   */
  private boolean mIsTransferStopByUser;

  /**
   * 远端是否已断开
   */
  private boolean mHasRemoteDisconnected;

  /**
   * Acts only on "connected", which switches the view to TRANSFER once and then notifies it, and
   * on "disconnected", which only notifies; other values are just logged.
   */
  private void changeMessageType2Transfer(String status) {

    LogUtils.d(TAG, "status:" + status);

    if (mHmcpVideoView != null) {
      if ("connected".equals(status)) {
        if (MessageType.TRANSFER != mHmcpVideoView.getMessageType()) {
          mHmcpVideoView.setMessageType(MessageType.TRANSFER);
        }
        mHmcpVideoView.sendSysNotify(status);
      } else if ("disconnected".equals(status)) {
        mHmcpVideoView.sendSysNotify(status);
      }
    } else {

      LogUtils.d(TAG, "absIjkVideoView is null");
      CountlyUtil.recordErrorEvent(
          " TransferHelper changeMessageType2Transfer() absIjkVideoView is null");
    }
  }

  /**
   * Returns true when the frame is consumed: type "ignore" always, and any frame carrying a
   * countly key even when parsing it fails. Empty, non-object or countly-free frames return false
   * so the next handler sees them.
   */
  private boolean countlyMessage(WebSocketInstanceType webSocketInstanceType, String payload) {
    if (TextUtils.isEmpty(payload)) {
      return false;
    }

    // 一旦确认含有 countly 字段，出错时也视为已处理
    boolean hasCountly = false;
    try {
      if (!JsonUtil.isJsonObject(payload)) {
        return false;
      }

      JSONObject jsonObject = new JSONObject(payload);

      String type = jsonObject.optString("type");
      if ("ignore".equals(type)) {
        return true;
      }

      if (!jsonObject.has("countly")) {
        return false;
      }
      hasCountly = true;

      // getString returns the countly value as text, so an object value is re-parsed below; an
      // empty value is consumed with no event recorded.
      String countlyObjectStr = jsonObject.getString("countly");
      if (TextUtils.isEmpty(countlyObjectStr)) {
        return true;
      }

      if (!JsonUtil.isJsonObject(payload)) {
        return true;
      }

      JSONObject countlyObject = new JSONObject(countlyObjectStr);
      // Example: {"countly":{"event_id":"e","data":"d"}} records event "e" with "<instance
      // type>;d". A missing event_id records nothing, but the frame is still consumed.
      String id = countlyObject.optString("event_id", "");
      String data = countlyObject.optString("data", "");

      if (!TextUtils.isEmpty(id)) {
        CountlyUtil.recordEvent(id, webSocketInstanceType.getType() + ";" + data);
      }

      return true;
    } catch (JSONException e) {
      LogUtils.e(TAG, "error:" + e.getMessage());
      // The flag decides the result on error: a malformed countly body is swallowed, while a
      // failure before the key was found lets the frame pass on.
      return hasCountly;
    } catch (Throwable throwable) {
      return hasCountly;
    }
  }

  /**
   * Matches by substring, so "ack", "type" and "mid" anywhere in the text, values included, mark a
   * Message. Returns true for any frame containing hm_sys_config or all three markers, even when
   * no branch below acts on it.
   */
  private boolean handleMsg(String payload) {
    boolean isMessage = payload != null && payload.contains("ack") && payload.contains("type") &&
        payload.contains("mid");

    // Runs for every frame before the routing below, so a cli frame switches to TRANSFER even when
    // it is later forwarded elsewhere.
    if (isCLIConfigured(payload)) {
      changeMessageType2Transfer("connected");
    }

    if (payload != null && (isMessage || payload.contains("hm_sys_config"))) {
      // Checked before the ability branch, so a frame holding both keys is handled only as a
      // notify.
      if (payload.contains("hm_sys_config_notify")) {
        HmSysNotify msgSysNotify = JsonUtil.parseObject(payload, HmSysNotify.class);
        if (msgSysNotify != null) {
          String status = msgSysNotify.getHm_sys_config_notify();
          if ("connected".equals(status)) {
            mHasRemoteDisconnected = false;
          } else if ("disconnected".equals(status)) {
            mHasRemoteDisconnected = true;
          }
        }

        // After updating the remote flag, the raw payload goes to doCli, tagged with the
        // TYPE_TRANSFER enum name.
        if (mHmcpVideoView != null) {
          mHmcpVideoView.doCli(WebSocketManager.WebSocketType.TYPE_TRANSFER.name(), payload);
        } else {
          LogUtils.d(TAG, "absIjkVideoView is null");
          CountlyUtil.recordErrorEvent(" TransferHelper handleMsg() absIjkVideoView is null");
        }
      } else if (payload.contains("hm_sys_config_channelType_ability")) {
        MsgSdkAbility messageAbility = JsonUtil.parseObject(payload, MsgSdkAbility.class);
        LogUtils.d(TAG, "messageAbility:" + messageAbility);
        // Only bit 0 of the remote ability counts, and an unparsable frame counts as 0. Example:
        // ability 3 gives 1 and switches to TRANSFER; ability 2 gives 0 and does not switch.
        long capacityBit = messageAbility != null
            ? messageAbility.getHm_sys_config_channelType_ability() & 0x01 : 0;

        MsgChannelType messageChannelType = new MsgChannelType();
        // The reply always reports channel type 0x02 and is sent whatever the capacity bit was.
        messageChannelType.setHm_sys_config_channelType(0x02);
        //上报通道类型
        String configChannelType = JsonUtil.toJsonString(messageChannelType);
        LogUtils.d(TAG, "configChannelType:" + configChannelType);
        enviarMessage(configChannelType);

        if (0x01 == capacityBit) {
          changeMessageType2Transfer("connected");
        }
      } else if (isMessage) {
        if (mHmcpVideoView != null) {
          Message msg = JsonUtil.parseObject(payload, Message.class);
          mHmcpVideoView.forwardMessageToApplication(msg);
        } else {
          LogUtils.d(TAG, "absIjkVideoView is null");
          CountlyUtil.recordErrorEvent(" TransferHelper handleMsg() absIjkVideoView is null");
        }
      }
      return true;
    }

    return false;
  }

  /**
   * The stop flag is cleared first, so a close after this reconnect attempt is reported again.
   * Without a manager only an error event is recorded.
   */
  public void connect() {
    LogUtils.d(TAG, "connect");
    mIsTransferStopByUser = false;
    if (mWebSocketManager == null) {
      LogUtils.d(TAG, "mWebSocketManager is null");
      CountlyUtil.recordErrorEvent("mWebSocketManager is null");
    } else {
      mWebSocketManager.connect2Transfer(wsUri, this);
    }
  }

  /**
   * Connects only if not already connected and a URI is set. A WebSocketException is only logged,
   * so no callback fires on that failure.
   */
  void connectInternal() {

    if (webSocketConnection == null) {
      webSocketConnection = new WebSocketConnection("transfer", mContext);
      mConnectionTag = "" + webSocketConnection.hashCode();
      webSocketConnection.setTag(System.currentTimeMillis() + "");
      webSocketConnection.setReconnected(true);
    }

    if (!webSocketConnection.isConnected() && !TextUtils.isEmpty(wsUri)) {
      LogUtils.d(TAG, " transfer Helper connect uri = " + wsUri);
      try {
        WebSocketOptions options = new WebSocketOptions();
        options.setAutoPingInterval(PING_INTERVAL);
        options.setAutoPingTimeout(PING_INTERVAL);
        options.setAutoPingTimeoutCountMax(PING_TIME_OUT_COUNT_MAX);
        // Start of the timeCost that onOpen reports.
        mConnectStartTime = System.currentTimeMillis();
        CountlyUtil.recordEvent("12920");
        webSocketConnection.connect(wsUri, webSocketHandler, options);
      } catch (WebSocketException e) {
        LogUtils.d(TAG, " transfer connect error = " + e.getMessage());
      }
    }
  }

  public void disconnect() {
    LogUtils.d(TAG, "disconnect");
  }

  public void disconnectInternal() {
    LogUtils.d(TAG, "disconnect");
    // Set before the manager closes the channel, so the resulting onClose skips Callback.onClose.
    mIsTransferStopByUser = true;
    if (mWebSocketManager == null) {
      LogUtils.d(TAG, "mWebSocketManager is null");
      CountlyUtil.recordErrorEvent("mWebSocketManager is null");
    } else {
      mWebSocketManager.disconnect2Transfer();
    }
  }

  /**
   * Returns the character count of the text, not its byte count, for example 3 for "abc". Returns
   * -1 when the text is empty, the socket is closed, the app is in the background or the remote
   * side has disconnected. Unlike sendMessage, it does not touch the input timer.
   */
  public int enviarMessage(String textMessage) {
    LogUtils.d(TAG, "mHasRemoteDisconnected:" + mHasRemoteDisconnected);
    if (TextUtils.isEmpty(textMessage)) {
      LogUtils.d(TAG, "send textMessage is null");
      return -1;
    }

    if (webSocketConnection != null && webSocketConnection.isConnected()) {
      if (!isBackground && !mHasRemoteDisconnected) {
        LogUtils.d(TAG, "send textMessage:" + textMessage);
        webSocketConnection.sendMessage(textMessage);
        return textMessage.length();
      }
      LogUtils.d(TAG, "send textMessage isBackground");
    } else {
      LogUtils.d(TAG, "send textMessage failed by disconnected");
    }

    return -1;
  }

  void innerDisconnect() {
    LogUtils.d(TAG, " transfer Helper inner Disconnect isReconnect = " + this.isReconnect);
    // The view is told first, then cutOff drops the socket; isReconnect is left unchanged.
    changeMessageType2Transfer("disconnected");
    if (this.webSocketConnection != null) {
      this.webSocketConnection.cutOff();
    }
  }

  public boolean isConnected() {
    if (webSocketConnection == null) {
      return false;
    }
    return webSocketConnection.isConnected();
  }

  /**
   * Returns the number of bytes written or -1. The input timer reset runs even when nothing was
   * sent.
   */
  public int send(byte[] bytes) {
    LogUtils.d(TAG, "mHasRemoteDisconnected:" + mHasRemoteDisconnected);
    int size = -1;
    if (webSocketConnection != null && webSocketConnection.isConnected()) {
      if (!isBackground && !mHasRemoteDisconnected) {
        webSocketConnection.sendMessage(bytes, true);
        size = bytes.length;
      }
    }

    sendResetInputTimerCMD();
    return size;
  }

  public int sendMessage(String textMessage) {
    int size = enviarMessage(textMessage);
    sendResetInputTimerCMD();
    return size;
  }

  private void sendResetInputTimerCMD() {
    long timeDiff = System.currentTimeMillis() - mLastSentResetInputTimerCMDTimestamp;
    LogUtils.d(TAG, "timeDiff:" + timeDiff);
    // Throttles to one reset per 5000 ms. Example: last reset at 0, a send at 4000 does nothing
    // and a send at 5001 resets. The timestamp moves only when a view exists.
    if (timeDiff > 5 * 1000) {
      if (mHmcpVideoView != null) {
        mLastSentResetInputTimerCMDTimestamp = System.currentTimeMillis();
        mHmcpVideoView.resetInputTimer();
      }
    }
  }

  public void setBackground(boolean isEnable) {
    LogUtils.d(TAG, " transfer Helper  setBackground  = " + isEnable);
    this.isBackground = isEnable;
  }

  void setWsUri(String url) {
    // The fixed parameters are appended with '&', so the given URL must already contain a query
    // string.
    this.wsUri = url + "&proto=1&act=1&cli=s_master-6.18-5b48766c";
    LogUtils.d(TAG, " transfer Helper setWsUri " + this.wsUri);

  }

  void innerDisconnect(boolean isReconnect) {
    LogUtils.d(TAG, " transfer Helper inner Disconnect isReconnect = " + isReconnect);
    // isReconnect is overwritten only when it is already true or the socket is open; sendClose
    // then starts a graceful close that ends in onClose.
    if (this.isReconnect) {
      this.isReconnect = isReconnect;
    }
    if (this.webSocketConnection != null && this.webSocketConnection.isConnected()) {
      this.isReconnect = isReconnect;
      this.webSocketConnection.sendClose();
    }
  }

  private boolean isCLIConfigured(String message) {

    // Non-object or malformed text counts as not configured, and a parse error is only printed.
    if (!TextUtils.isEmpty(message) && JsonUtil.isJsonObject(message)) {
      try {
        JSONObject jsonObject = new JSONObject(message);
        if (jsonObject.has(KEY_CLI) && !TextUtils.isEmpty(jsonObject.optString(KEY_CLI))) {
          LogUtils.d(TAG, "cliConfigured is true cli:" + jsonObject.optString(KEY_CLI));
          return true;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  private WebSocketConnectionHandler webSocketHandler = new WebSocketConnectionHandler() {

    @Override
    public void onOpen() {
      LogUtils.d(TAG, " transfer onOpen ! ");
      CountlyUtil.recordEvent("12921", mConnectionTag + ",timeCost:" + (System.currentTimeMillis() - mConnectStartTime));

      // 上报系统能力
      MsgSdkAbility msgSdkAbility = new MsgSdkAbility();
      msgSdkAbility.setHm_sys_config_channelType_ability(0x01);
      LogUtils.d(TAG, "msgSdkAbility:" + msgSdkAbility);
      enviarMessage(JsonUtil.toJsonString(msgSdkAbility));

      if (callback != null) {
        callback.onConnect(isReconnect);
      }
      mIsTransferStopByUser = false;

    }

    @Override
    public void onClose(int code, String reason) {
      LogUtils.d(TAG, " transfer onClose ! reason = " + reason + " code = " + code);
      CountlyUtil.recordEvent("12922", JsonUtil.toJsonString(new ReportBaseError(code + "", reason)));
      // Set before branching, so the next successful open reports a reconnect.
      isReconnect = true;
      LogUtils.i(TAG, " == onClose current thread==" + Thread.currentThread().getName());
      // Code 3 reconnects the same connection without telling the Callback or the view.
      if (code == 3) {
        // 自动重连
        LogUtils.d(TAG, "Ping-Debug transfer reconnecting !");
        if (webSocketConnection != null) {
          webSocketConnection.reconnect();
        }
      } else {
        if (callback != null && !mIsTransferStopByUser) {
          callback.onClose();
        }
        // A normal close (code 1) or a missing view only records an error event; any other code
        // asks the view to refresh the transfer token.
        if (code == 1 || mHmcpVideoView == null) {
          LogUtils.d(TAG, "" + ((code == 1 ? "code=WebSocketConnectionHandler.CLOSE_NORMAL" : "absIjkVideoView is null")));
          CountlyUtil.recordErrorEvent(" TransferHelper onClose() " + (code != 1 ? " absIjkVideoView is null" : "code=WebSocketConnectionHandler.CLOSE_NORMAL"));
        } else {
          setReconnect(code, reason);
        }
      }

    }

    @Override
    public void onMessage(String payload) {
      LogUtils.d(TAG, " transfer onMessage payload = " + payload);

      // Order matters: countly and ignore frames stop here, system and message frames stop at
      // handleMsg, and only the rest are wrapped with ack 0 for the application.
      if (countlyMessage(WebSocketInstanceType.TRANSFER, payload)) {
        return;
      }

      if (handleMsg(payload)) {
        return;
      }

      if (mHmcpVideoView != null) {
        Message msg = new Message();
        msg.ack = 0;
        msg.payload = payload;
        mHmcpVideoView.forwardMessageToApplication(msg);
      } else {
        LogUtils.e(TAG, "absIjkVideoView is null");
        CountlyUtil.recordErrorEvent(" TransferHelper onMessage(String) absIjkVideoView is null");
      }
    }

    @Override
    public void onMessage(byte[] payload, boolean isBinary) {
      // Decodes with the platform default charset, for the log only.
      LogUtils.d(TAG, " transfer onMessage byte payload = " + new String(payload));
      if (callback != null) {
        // Binary frames go only to the Callback and never to the video view.
        callback.onBinaryMessage(payload);
      }
    }
  };

  private void setReconnect(int code, String reason) {
    if (this.mHmcpVideoView != null) {
      this.mHmcpVideoView.refreshTransferToken(code, reason);
    } else {
      LogUtils.e(TAG, " absIjkVideoView is null");
      CountlyUtil.recordErrorEvent(" TransferHelper setReconnect() absIjkVideoView is null");
    }
  }

  public TransferHelper(Context context) {
    this.mContext = context;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void setVideoView(AbsIjkVideoView absIjkVideoView) {
    // A null argument is ignored, so an existing view cannot be cleared through this setter.
    if (absIjkVideoView != null) {
      this.mHmcpVideoView = absIjkVideoView;
    }
  }

  public void setWebSocketManager(IWebSocket iWebSocket) {
    mWebSocketManager = iWebSocket;
  }

  public interface Callback {

    void onConnect(boolean isReconnect);

    void onClose();

    void onTextMessage(String payload);

    void onBinaryMessage(byte[] payload);

  }
}
