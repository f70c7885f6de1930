/*
 * Stand-in for the Tencent IM SDK (the chat service the AI chat talks to): a logged-in user's C2C messages go to
 * the IM server stand-in (localserver.ImHandlers, POST https://api.example/im/send_c2c), and the replies it answers
 * with come back to the message listeners (simple and advanced) as received messages.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final String SERVER = "https://api.example/im/";
    private final List<V2TIMSimpleMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int sdkAppId;
    private String userId;
    private String userSig;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    /**
     * Always returns true; the id is only stored here and later sent with login.
     */
    public boolean initSDK(int sdkAppID) {
        this.sdkAppId = sdkAppID;
        return true;
    }

    public String getLoginUser() {
        return userId;
    }

    /**
     * The login is one HTTP POST on the single io thread. The id and sig are kept only when the
     * reply's code is 0. Any exception reaches onError on the main thread, including an HTTP error
     * status that makes getInputStream throw.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        io.execute(() -> {
            try {
                JSONObject rsp = post("login", new JSONObject().put("sdk_app_id", sdkAppId)
                        .put("user_id", userID).put("user_sig", userSig));
                int code = rsp.optInt("code");
                if (code == 0) {
                    this.userId = userID;
                    this.userSig = userSig;
                    main.post(callback::onSuccess);
                } else {
                    main.post(() -> callback.onError(code, rsp.optString("desc")));
                }
            } catch (Exception e) {
                main.post(() -> callback.onError(6014, String.valueOf(e)));
            }
        });
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }

    /** Sends a text to a user; each reply the server gives back arrives as a received message. */
    public String sendC2CTextMessage(String text, String toUserID, V2TIMCallback callback) {
        return send(toUserID, "text", text, callback);
    }

    /** Sends custom data to a user, like a text; the server answers it the same way. */
    public String sendC2CCustomMessage(byte[] customData, String toUserID, V2TIMCallback callback) {
        return send(toUserID, "custom", Base64.encodeToString(customData, Base64.NO_WRAP), callback);
    }

    private String send(String toUserID, String key, String value, V2TIMCallback callback) {
        String msgId = UUID.randomUUID().toString();
        io.execute(() -> {
            try {
                JSONObject rsp = post("send_c2c", new JSONObject().put("from", userId).put("user_sig", userSig)
                        .put("to", toUserID).put("msg_id", msgId).put(key, value));
                int code = rsp.optInt("code");
                if (code != 0) {
                    main.post(() -> callback.onError(code, rsp.optString("desc")));
                    return;
                }
                main.post(callback::onSuccess);
                // Unlike the IM SDK, which also receives messages pushed to it at any time,
                // messages arrive here only as the replies carried in a send's response, and only
                // after onSuccess has been posted.
                JSONArray replies = rsp.optJSONArray("replies");
                for (int i = 0; replies != null && i < replies.length(); i++) {
                    deliver(replies.getJSONObject(i));
                }
            } catch (Exception e) {
                main.post(() -> callback.onError(6014, String.valueOf(e)));
            }
        });
        return msgId;
    }

    private void deliver(JSONObject reply) {
        V2TIMUserInfo sender = new V2TIMUserInfo(reply.optString("from"));
        String id = reply.optString("msg_id");
        V2TIMMessage message = toMessage(reply);
        main.post(() -> {
            for (V2TIMAdvancedMsgListener listener : MESSAGES.listeners) {
                listener.onRecvNewMessage(message);
            }
            for (V2TIMSimpleMsgListener listener : listeners) {
                // A reply with a custom key reaches the listener as custom bytes decoded from
                // Base64, and any other reply as text. Advanced listeners hear each message before
                // simple ones.
                if (reply.has("custom")) {
                    listener.onRecvC2CCustomMessage(id, sender,
                            Base64.decode(reply.optString("custom"), Base64.NO_WRAP));
                } else {
                    listener.onRecvC2CTextMessage(id, sender, reply.optString("text"));
                }
            }
        });
    }

    private static V2TIMMessage toMessage(JSONObject reply) {
        V2TIMMessage message = new V2TIMMessage();
        if (reply.has("custom")) {
            message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
            message.customElem = new V2TIMCustomElem();
            message.customElem.data = Base64.decode(reply.optString("custom"), Base64.NO_WRAP);
        } else {
            message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
            message.textElem = new V2TIMTextElem();
            message.textElem.text = reply.optString("text");
        }
        message.setCloudCustomData(reply.optString("cloud_custom_data", null));
        message.sender = reply.optString("from");
        return message;
    }

    private static JSONObject post(String command, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + command).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(buf);
        }
        return new JSONObject(buf.toString("UTF-8"));
    }
}
