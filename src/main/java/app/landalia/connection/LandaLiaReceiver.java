/*
 * Turns raw inbound packets into typed cloud-game messages and delivers them to registered
 * callbacks. onReceiveSource wraps each packet in a ReceivedMessage, whose constructor reads the
 * packet's label and sets a data type and a string payload. doCallback then hands that message to
 * every matching callback. Callbacks live in one map keyed by name, and registration, clearing and
 * dispatch all lock on the receiver, so the map is not changed by another thread during a
 * dispatch.
 */
package app.landalia.connection;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;

import decoder.DefaultPayloadDecoder;
import decoder.PayloadDecoder;
import logging.Logger2;
import media.InboundPacket;
import message.MessageState;
import message.ParsedMessage;
import feature.FeatureReporter;
import zennorio.tracking.EventTracer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LandaLiaReceiver implements ConnectionBridge.ConnectionReceiver<InboundPacket, CGConnectionReceiveDataType, String> {

    /**
     * Keys are either an explicit registration name or the callback's own toString(); putting
     * under an existing key replaces the earlier callback.
     */
    private Map<String, ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String>> callbackMap = new HashMap<>();

    @MainThread
    private void doCallback(InboundPacket mediaMessage) {
        if (mediaMessage == null) {
            return;
        }
        // A fresh decoder and message are built for each packet, so no parse state carries over
        // between packets.
        final PayloadDecoder decoder = new DefaultPayloadDecoder();
        ReceivedMessage message = new ReceivedMessage(mediaMessage, decoder);
        Logger2.debug("LandaLiaConnectionReceiver", "type= " + message.getMessage() + " ,label= " + message.getLabel());

        for (Map.Entry<String, ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String>> receiverCallbackEntry : callbackMap
            .entrySet()) {
            // A callback registered without a name is stored under its toString(), so it matches
            // the first test and gets every message as long as that string stays the same. One
            // stored under a type name such as END_GAME only gets messages of that type. Because
            // of the else-if, each map entry fires at most once per message.
            String key = receiverCallbackEntry.getKey();
            ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String> callback = receiverCallbackEntry
                .getValue();
            // 以回调名作为匹配key
            if (callback.toString().equals(key)) {
                callback.onMessage(message);
                // 也支持以TYPE_NAME作为匹配key
            } else if (message.getMessage().name().equals(key)) {
                callback.onMessage(message);
            }
        }
    }

    @Override
    public void onReceiveSource(InboundPacket message) {
        // 负责将MetaHub的原始回调数据，转换为CloudGame数据
        if (message == null) {
            return;
        }
        // Registration (BattleManager's runs on its pool) takes the same lock, so it waits for a dispatch to end.
        synchronized (this) {
            doCallback(message);
        }
    }

    @Override
    public synchronized void onReceiveReply(String name, ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String> callback) {
        // A null callback is dropped rather than stored, so dispatch never calls a null entry
        // added through this path.
        if (callback == null) {
            return;
        }
        // Null or empty names fall back to toString(), the key doCallback tests first; onReceive
        // always takes this path.
        if (TextUtils.isEmpty(name)) {
            name = callback.toString();
        }
        callbackMap.put(name, callback);
    }

    /**
     * Every registration is dropped here, so callbacks must be registered again after onReady or
     * later messages reach no one.
     */
    @Override
    public synchronized void onReady() {
        // 清空所有已注册的callback
        callbackMap.clear();
    }

    @Override
    public void onReceive(ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String> callback) {
        onReceiveReply(null, callback);
    }

    /**
     * Carries the decoded type and payload. All parsing happens once in the constructor, and the
     * getters only return what it set. An unrecognised label or command leaves the type UNKNOWN
     * and the payload null, which getMessageData reports as an empty string.
     */
    private static class ReceivedMessage extends ConnectionBridge.ConnectionMessage<InboundPacket, CGConnectionReceiveDataType, String> {

        private String label;
        private CGConnectionReceiveDataType dataType = CGConnectionReceiveDataType.UNKNOWN;
        private String payload = null;
        private final MessageState holder = new MessageState();
        private final PayloadDecoder decoder;

        ReceivedMessage(InboundPacket msgData, PayloadDecoder decoderImpl) {
            super(msgData);
            decoder = decoderImpl;
            routeMessage(msgData);
        }

        /**
         * The labels are distinct strings, so at most one branch runs; a null label matches none
         * because equals is called on the constant.
         */
        private void routeMessage(InboundPacket message) {
            label = message.getLabel();
            Logger2.debug("LandaLiaConnectionReceiver", "detectMsgLabel " + label);
            // CloudGame自定义协议
            if ("cg_publisher".equals(label)) {
                // 第一个byte为type byte
                dataType = resolveDataType(message);
                // The whole data array, type byte included, goes to the decoder; resolveDataType
                // only looks at the first byte.
                payload = decoder.decode(message.getData());
            }

            if ("cg_sdk".equals(label)) {
                parseCgSdkMessage(message);
            }
            if ("cg_sdk_ime".equals(label)) {
                parseImeMessage(message);
                EventTracer.trace("imeReceiveMsg");
            }
            if ("cg_sdk_endgame".equals(label)) {
                // End-game packets take the protocol's data as payload whatever its command is.
                CGMetaHubProtocol protocol = CGMetaHubProtocol.fromBytes(message.getData());
                payload = protocol.getData();
                dataType = CGConnectionReceiveDataType.END_GAME;
                Logger2.debug("LandaLiaConnectionReceiver", "receive endGame " + protocol.getData());
            }
        }

        // 第一个byte为type byte
        private CGConnectionReceiveDataType resolveDataType(InboundPacket messageData) {
            // A null packet, null data and zero-length data all yield UNKNOWN, so the switch only
            // reads bytes[0] when it exists.
            if (messageData == null) {
                return CGConnectionReceiveDataType.UNKNOWN;
            }
            byte[] bytes = messageData.getData();
            if (bytes == null || bytes.length == 0) {
                return CGConnectionReceiveDataType.UNKNOWN;
            }
            // Any first byte other than the two listed cases, for example 0, falls to UNKNOWN.
            switch (bytes[0]) {
                case 86:
                    // MetaHub连接ID
                    return CGConnectionReceiveDataType.LANDALIA_CONN_ID;
                case 108:
                    // MetaHub获取版本时的ACK
                    return CGConnectionReceiveDataType.LANDALIA_GET_VERSION_ACK;
                default:
                    return CGConnectionReceiveDataType.UNKNOWN;
            }
        }

        private void parseImeMessage(InboundPacket message) {
            final CGMetaHubProtocol protocol = CGMetaHubProtocol.fromBytes(message.getData());
            Logger2.debug("LandaLiaConnectionReceiver", "parseImeProtocol " + protocol);
            // The command number is compared with enum ordinals, so reordering
            // CGMetaHubProtocol.Cmd would change which wire value means show or hide.
            if (protocol.getCmd() == CGMetaHubProtocol.Cmd.SHOW_KEYBOARD.ordinal()) {
                dataType = CGConnectionReceiveDataType.LANDALIA_IME_SHOW;
                FeatureReporter.begin(CGReportFeature.IME, "LandaLiaConnectionReceiver");
                FeatureReporter.record(CGReportFeature.IME, "LandaLiaConnectionReceiver", "receiveShowImeRequest");
            } else if (protocol.getCmd() == CGMetaHubProtocol.Cmd.HIDE_KEYBOARD.ordinal()) {
                dataType = CGConnectionReceiveDataType.LANDALIA_IME_HIDE;
            }
            // The payload is set for every IME command, including ones that leave the type
            // UNKNOWN.
            payload = protocol.getData();
        }

        /**
         * Never returns null: a null protocol, empty data, malformed JSON or a null result from
         * the holder all end in ParsedMessage.EMPTY, so the caller can read type and data
         * directly.
         */
        @NonNull
        private ParsedMessage parseAppCustom(@Nullable CGMetaHubProtocol protocol) {
            if (protocol == null) {
                return ParsedMessage.EMPTY;
            }
            if (TextUtils.isEmpty(protocol.getData())) {
                return ParsedMessage.EMPTY;
            } else {
                try {
                    JSONObject event = new JSONObject(protocol.getData());
                    // The holder decides type and data from the JSON event; it belongs to this
                    // message alone, since each ReceivedMessage builds its own MessageState.
                    final ParsedMessage msg = holder.parse(event);
                    if (msg != null) {
                        return msg;
                    }
                } catch (JSONException exception) {
                    Logger2.error("LandaLiaConnectionReceiver", "parseMessage fail " + exception.getMessage());
                }
            }
            return ParsedMessage.EMPTY;
        }

        private void parseCgSdkMessage(InboundPacket message) {
            CGMetaHubProtocol protocol = CGMetaHubProtocol.fromBytes(message.getData());
            // LOGIN and PAY copy the protocol data unchanged and only fix the type, APP_CUSTOM
            // defers to parseAppCustom, and any other command leaves type and payload untouched.
            // As with IME, commands are matched by enum ordinal.
            if (protocol.getCmd() == CGMetaHubProtocol.Cmd.LOGIN.ordinal()) {
                ParsedMessage msg = new ParsedMessage();
                msg.setType(CGConnectionReceiveDataType.YSDK_LOGIN_EVENT);
                msg.setData(protocol.getData());
                payload = msg.getData();
                dataType = msg.getType();
            } else if (protocol.getCmd() == CGMetaHubProtocol.Cmd.PAY.ordinal()) {
                ParsedMessage msg = new ParsedMessage();
                msg.setType(CGConnectionReceiveDataType.MINI_SDK_PAY_EVENT);
                msg.setData(protocol.getData());
                payload = msg.getData();
                dataType = msg.getType();
            } else if (protocol.getCmd() == CGMetaHubProtocol.Cmd.APP_CUSTOM.ordinal()) {
                ParsedMessage msg = parseAppCustom(protocol);
                payload = msg.getData();
                dataType = msg.getType();
            }
            Logger2.debug("LandaLiaConnectionReceiver", "parser CG_SDK_LABEL protocol" + protocol);
        }

        public String getLabel() {
            return label;
        }

        @Override
        public CGConnectionReceiveDataType getMessage() {
            return dataType;
        }

        @Override
        public String getMessageData() {
            // Callers never get null: a message whose payload was never set reports an empty
            // string.
            return payload == null ? "" : payload;
        }
    }

}
