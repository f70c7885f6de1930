/*
 * Turns raw incoming strings into typed messages and fans them out to subscribed callbacks. Each
 * string may first be unwrapped by the Android event decoder, is then parsed as JSON and sorted by
 * its cmd into a ParsedMessage of type end-game, game-event notification or common cloud event.
 * Subscribers are stored under a filter key that is either a type name or their own identity hash.
 * Registration, clearing and dispatch all lock on the class object, so they are serialized across
 * every receiver instance, not just this one.
 */
package app.connection;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

import app.event.AndroidEventDecoder;
import app.event.EndGameDataDecoder;

import message.MessageState;
import message.ParsedMessage;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveLinReceiver implements ConnectionBridge.ConnectionReceiver<String, CGConnectionReceiveDataType, String> {
    private AndroidEventDecoder androidEventDecoder = new AndroidEventDecoder();
    private EndGameDataDecoder endGameDecoder = new EndGameDataDecoder();
    private MessageState notifyParser = new MessageState();
    /**
     * Keys are either an enum type name or the decimal identity hash of a callback registered
     * without a filter; putting an existing key again replaces the earlier callback, so one filter
     * holds one subscriber.
     */
    private final Map<String, ConnectionMessageCallback<String, CGConnectionReceiveDataType, String>> listeners = new HashMap<>(); // 订阅者

    // 解析消息并回调的方法
    @Override
    public void onReceiveSource(String data) {
        // Callbacks run while this lock is held, so a registration or clear from another thread
        // waits until the whole dispatch finishes.
        synchronized (PriveLinReceiver.class) {
            try {
                Logger2.debug("PriveLinConnectionReceiver", "notifyConnectionMsg data= " + data);
                // A non-empty decode result replaces the raw string both for JSON parsing and as
                // the network data handed to callbacks; otherwise the raw string is parsed as is.
                String androidEvent = androidEventDecoder.decode(data);
                if (!TextUtils.isEmpty(androidEvent)) {
                    data = androidEvent;
                }
                // Input that is not a JSON object throws JSONException here, which the catch below
                // logs, and the message is dropped.
                JSONObject json = new JSONObject(data);
                String cmd = json.optString("cmd");
                if (TextUtils.isEmpty(cmd)) {
                    return;
                }
                // A null result means the cmd matched none of the known kinds, so nothing is
                // delivered.
                final ParsedMessage parsed = this.parseMessage(cmd, json);
                if (parsed == null || !parsed.isValid()) {
                    return;
                }
                // Messages whose type is UNKNOWN are dropped before any callback sees them.
                if (CGConnectionReceiveDataType.UNKNOWN.equals(parsed.getType())) {
                    return;
                }
                Logger2.debug("PriveLinConnectionReceiver", "dataAndType= " + parsed.getType());

                final String networkData = data;
                for (Map.Entry<String, ConnectionMessageCallback<String, CGConnectionReceiveDataType, String>> entry : listeners.entrySet()) {
                    String filterCmd = entry.getKey();
                    ConnectionMessageCallback<String, CGConnectionReceiveDataType, String> callback = entry.getValue();
                    // A catch-all callback matches every message because its key is its own
                    // identity hash; a filtered one matches only by type name, e.g. a key
                    // "END_GAME" receives only END_GAME messages.
                    if (String.valueOf(System.identityHashCode(callback)).equals(filterCmd) ||
                            parsed.getType().name().equals(filterCmd)) {
                        // Each callback gets a fresh wrapper carrying the possibly decoded network
                        // string, the parsed type and the parsed payload.
                        callback.onMessage(new ConnectionBridge.ConnectionMessage<String, CGConnectionReceiveDataType, String>(networkData) {
                            @Override
                            public CGConnectionReceiveDataType getMessage() {
                                return parsed.getType();
                            }

                            @Override
                            public String getMessageData() {
                                return parsed.getData();
                            }
                        });
                    }
                }
            } catch (ConcurrentModificationException | JSONException e) {
                // A callback that registers a listener from inside onMessage changes the map
                // mid-iteration; the ConcurrentModificationException ends delivery to the
                // remaining listeners and is only logged.
                Logger2.error("PriveLinConnectionReceiver", "notifyConnectionMsg error " + e.getMessage());
            }
        }
    }

    // 添加指定命令的回调
    @Override
    public void onReceiveReply(String filterCmd, ConnectionMessageCallback<String, CGConnectionReceiveDataType, String> callback) {
        // Null callbacks are ignored, so the map never holds a null value.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(filterCmd)) {
            // An empty or null filter makes this a catch-all subscription, e.g. a callback with
            // identity hash 12345 is stored under "12345" and then matches every message in
            // dispatch.
            filterCmd = String.valueOf(System.identityHashCode(callback));
        }
        synchronized (PriveLinReceiver.class) {
            listeners.put(filterCmd, callback);
        }
    }

    // 解析有效消息.
    private ParsedMessage parseMessage(@NonNull String cmd, JSONObject json) throws JSONException {
        // The markers below are searched in the whole serialized object, so a marker anywhere in
        // it, even inside a nested value, triggers the end-game decoding attempt.
        final String data = json.toString();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // 可靠事件回包或中途事件，尝试解析为结束游戏消息
        if ((data.contains("CG_GAME_EVENT_RELIABLE_ACK")
                || data.contains("CG_GAME_EVENT_MIDGAME")))
        {
            // An empty decode result falls through to the cmd-based checks instead of returning.
            String dataResult = endGameDecoder.decode(data);
            if (!TextUtils.isEmpty(dataResult)) {
                ParsedMessage message = new ParsedMessage();
                message.setType(CGConnectionReceiveDataType.END_GAME);
                message.setData(dataResult);
                return message;
            }
        }
        if ("CGSDK_NOTIFY_GAME_EVENT".equals(cmd)) {
            // Game-event notifications are parsed by MessageState, which also decides the type and
            // validity.
            return notifyParser.parse(json);
        }
        if ("CMD_COMMON_CLOUD_EVENT".equals(cmd)) { // 通用云游戏事件
            return this.parseCommonCloudEvent(json);
        }
        return null;
    }

    // 解析通用游戏事件数据
    private ParsedMessage parseCommonCloudEvent(JSONObject json) {
        // Both the commonCloudEvent object and its nested data object are required; a missing one
        // yields null and the message is dropped.
        JSONObject commonCloudEventJSONObject = json.optJSONObject("commonCloudEvent");
        if (null == commonCloudEventJSONObject) {
            return null;
        }
        Logger2.debug("PriveLinConnectionReceiver", "generateCommonZennoRioEvent commonCloudEventJSONObject= " + commonCloudEventJSONObject);
        String eventType = commonCloudEventJSONObject.optString("event_type");
        Logger2.debug("PriveLinConnectionReceiver", "generateCommonZennoRioEvent eventType= " + eventType);
        JSONObject data = commonCloudEventJSONObject.optJSONObject("data");
        if (null == data) {
            return null;
        }
        // The event_type string is mapped to the enum, and the data object is serialized back to a
        // string as the payload.
        CGConnectionReceiveDataType cgEventType = CGConnectionReceiveDataType.getReceiveDataType(eventType);
        ParsedMessage message = new ParsedMessage();
        message.setType(cgEventType);
        message.setData(data.toString());
        return message;
    }

    // 清空所有订阅者
    @Override
    public void onReady() {
        synchronized (PriveLinReceiver.class) {
            // All subscribers, catch-alls included, are removed; anyone still wanting messages
            // must register again after this call.
            listeners.clear();
        }
    }

    // 添加监听器，当接收到消息时将消息回调给订阅者
    @Override
    public void onReceive(ConnectionMessageCallback<String, CGConnectionReceiveDataType, String> listener) {
        // A null filter makes this a catch-all registration through onReceiveReply.
        onReceiveReply(null, listener);
    }
}
