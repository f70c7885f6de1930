/*
 * Receives landalia channel messages, works out what each one carries and passes it to registered
 * observers. Each incoming message is wrapped in a new DefaultReceiveData, whose constructor reads
 * the channel label and decodes the bytes into a data type and a text payload. notifyInner then
 * walks the observer map and calls onReceive on each observer whose key is either its own toString
 * or the name of the decoded data type. Observers are kept in a map keyed by label, so a second
 * registration under the same label replaces the first.
 */
package com.tencent.assistant.cloudgame.landalia.connection;

import android.text.TextUtils;

import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.utils.CGBeaconReportUtils;
import logging.Logger2;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.core.remote.CGCmdMessage;
import com.tencent.assistant.cloudgame.core.remote.NotifyGameEventParser;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaChannelMessage;
import com.tencent.assistant.cloudgame.landalia.msg.ILandaLiaMsgChannelParser;
import com.tencent.assistant.cloudgame.landalia.msg.LandaLiaMsgChannelParserImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LandaLiaConnectionReceiver implements ICGConnection.ICGConnectionReceiver<LandaLiaChannelMessage,
        CGConnectionReceiveDataType, String> {
    private static final String TAG = "LandaLiaConnectionReceiver";
    /**
     * The key is the label given at registration, or the observer's toString when none was given.
     * notifyInner uses this key to decide which messages reach the observer.
     */
    private Map<String, ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType,
            String>> observables = new HashMap<>();

    @Override
    public void notifyConnectionMsg(LandaLiaChannelMessage msg) {
        if (msg == null) {
            return;
        }
        // Holding the receiver's monitor delivers messages one at a time, so observers never get
        // two messages from this receiver at once.
        synchronized (this) {
            notifyInner(msg);
        }
    }
    
    private void notifyInner(LandaLiaChannelMessage msg) {
        if (msg == null) {
            return;
        }
        
        // A new parser and wrapper is made per message. All decoding happens in the constructor,
        // so the type and payload are fixed before any observer runs.
        DefaultReceiveData receiveData = new DefaultReceiveData(msg, new LandaLiaMsgChannelParserImpl());
        Logger2.d(TAG, "type= " + receiveData.getDataType() + " ,label= " + receiveData.getDataLabel());
        for (Map.Entry<String, ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType,
                String>> entry : observables.entrySet()) {
            String label = entry.getKey();
            ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> observable =
                    entry.getValue();
            // An observer registered without a label has its toString as key, so it matches every
            // message. One registered under a data type name only gets messages of that type. For
            // example, key "END_GAME" passes an end-game message and skips an IME show message,
            // which decodes to LANDALIA_IME_SHOW.
            if (!observable.toString().equals(label) && !receiveData.getDataType().name().equals(label)) {
                // 以用户注册的字符串为label
                continue;
            }
            observable.onReceive(receiveData);
        }
    }

    @Override
    public void registerObservable(
            ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> observable) {
        // A null label falls through to the toString default below, so this observer matches every
        // message in notifyInner.
        registerObservable(null, observable);
    }

    @Override
    public void registerObservable(String label,
            ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> observable) {
        if (observable == null) {
            return;
        }
        if (TextUtils.isEmpty(label)) {
            // label 未指定则默认使用 observable.toString() 做label
            label = observable.toString();
        }
        // A label already in the map is overwritten, which drops the earlier observer.
        observables.put(label, observable);
    }

    @Override
    public void unRegisterAllObservable() {
        observables.clear();
    }

    /**
     * Decoded view of one channel message. dataType starts as UNKNOWN and decodeData as null, and
     * only the branch matching the label overwrites them.
     */
    private static class DefaultReceiveData extends
            ICGConnection.CGConnectReceiveData<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> {
        private String dataLabel;
        private CGConnectionReceiveDataType dataType;
        private String decodeData;
        private final ILandaLiaMsgChannelParser channelParser;
        private final NotifyGameEventParser cmdParser;
        
        DefaultReceiveData(LandaLiaChannelMessage msg, ILandaLiaMsgChannelParser channelParser) {
            super(msg);
            this.dataType = CGConnectionReceiveDataType.UNKNOWN;
            this.decodeData = null;
            this.cmdParser = new NotifyGameEventParser();
            this.channelParser = channelParser;
            detectMsgLabel(msg);
        }
        
        /**
         * The labels are distinct constants, so at most one branch runs. A null label, or one
         * matching none of them, leaves the type UNKNOWN and the payload empty.
         */
        private void detectMsgLabel(LandaLiaChannelMessage msg) {
            dataLabel = msg.getLabel();
            Logger2.d(TAG, "detectMsgLabel " + dataLabel);
            // Publisher messages carry the event type in their first byte. The whole array,
            // including that byte, is still handed to the channel parser to produce the text.
            if (LandaLiaEventType.CG_PUBLISHER.equals(dataLabel)) {
                dataType = getDataTypeByEventType(msg);
                decodeData = channelParser.parse(msg.getBytes());
            }
            if (LandaLiaEventType.CG_SDK_LABEL.equals(dataLabel)) {
                parserSDKProtocol(msg);
            }
            if (LandaLiaEventType.CG_SDK_IME.equals(dataLabel)) {
                parseImeProtocol(msg);
                CGBeaconReportUtils.reportImeTrace("imeReceiveMsg");
            }
            if (LandaLiaEventType.CG_SDK_END_GAME.equals(dataLabel)) {
                // End-game messages always decode to END_GAME, whatever the protocol command, with
                // the protocol body as payload.
                CGMetaHubProtocol protocol = CGMetaHubProtocol.parse(msg.getBytes());
                decodeData = protocol.getBody();
                dataType = CGConnectionReceiveDataType.END_GAME;
                Logger2.d(TAG, "receive endGame " + protocol.getBody());
            }
        }

        private void parseImeProtocol(LandaLiaChannelMessage msg) {
            CGMetaHubProtocol protocol = CGMetaHubProtocol.parse(msg.getBytes());
            Logger2.d(TAG, "parseImeProtocol " + protocol);
            // Commands are compared with enum ordinals, so the wire value must equal the position
            // of SHOW_KEYBOARD or HIDE_KEYBOARD in Cmd. Any other command keeps the type UNKNOWN,
            // but the body is still stored below.
            if (protocol.getCmd() == CGMetaHubProtocol.Cmd.SHOW_KEYBOARD.ordinal()) {
                dataType = CGConnectionReceiveDataType.LANDALIA_IME_SHOW;
                CGFeatureTrace.fStart(CGReportFeature.IME, TAG);
                CGFeatureTrace.fTrace(CGReportFeature.IME, TAG, "receiveShowImeRequest" );
            } else if (protocol.getCmd() == CGMetaHubProtocol.Cmd.HIDE_KEYBOARD.ordinal()) {
                dataType = CGConnectionReceiveDataType.LANDALIA_IME_HIDE;
            }
            decodeData = protocol.getBody();
        }

        private void parserSDKProtocol(LandaLiaChannelMessage msg) {
            CGMetaHubProtocol protocol = CGMetaHubProtocol.parse(msg.getBytes());
            // LOGIN and PAY pass the body through unchanged with a fixed type, while APP_CUSTOM
            // lets the JSON body decide the type. Any other command leaves the type UNKNOWN and
            // the payload null.
            if (protocol.getCmd() == CGMetaHubProtocol.Cmd.LOGIN.ordinal()) {
                CGCmdMessage cgCmdMessage = new CGCmdMessage();
                cgCmdMessage.setType(CGConnectionReceiveDataType.YSDK_LOGIN_EVENT);
                cgCmdMessage.setSourceData(protocol.getBody());
                decodeData = cgCmdMessage.getSourceData();
                dataType = cgCmdMessage.getType();
            } else if (protocol.getCmd() == CGMetaHubProtocol.Cmd.PAY.ordinal()) {
                CGCmdMessage cgCmdMessage = new CGCmdMessage();
                cgCmdMessage.setType(CGConnectionReceiveDataType.MINI_SDK_PAY_EVENT);
                cgCmdMessage.setSourceData(protocol.getBody());
                decodeData = cgCmdMessage.getSourceData();
                dataType = cgCmdMessage.getType();
            } else if (protocol.getCmd() == CGMetaHubProtocol.Cmd.APP_CUSTOM.ordinal()) {
                // 将 body 中的 json 解析成 CGCmdMessage
                CGCmdMessage cgCmdMessage = parserHexDataMessage(protocol);
                decodeData = cgCmdMessage.getSourceData();
                dataType = cgCmdMessage.getType();
            }
            Logger2.d(TAG, "parser CG_SDK_LABEL protocol" + protocol);
        }

        /**
         * Falls back to CGCmdMessage.DEFAULT_MESSAGE in four cases: a null protocol, an empty
         * body, a body that is not a JSON object, or a null result from NotifyGameEventParser.
         */
        private CGCmdMessage parserHexDataMessage(CGMetaHubProtocol protocol) {
            if (protocol == null) {
                return CGCmdMessage.DEFAULT_MESSAGE;
            }
            if (TextUtils.isEmpty(protocol.getBody())) {
                // 协议中没有body 返回默认消息
                return CGCmdMessage.DEFAULT_MESSAGE;
            }
            try {
                JSONObject body = new JSONObject(protocol.getBody());
                CGCmdMessage cgCmdMessage = cmdParser.parse(body);
                if (cgCmdMessage != null) {
                    return cgCmdMessage;
                }
            } catch (JSONException e) {
                Logger2.e(TAG, "parseMessage fail " + e.getMessage());
            }
            return CGCmdMessage.DEFAULT_MESSAGE;
        }
        
        private CGConnectionReceiveDataType getDataTypeByEventType(LandaLiaChannelMessage msg) {
            if (msg == null) {
                return CGConnectionReceiveDataType.UNKNOWN;
            }
            byte[] bytes = msg.getBytes();
            if (bytes == null || bytes.length == 0) {
                return CGConnectionReceiveDataType.UNKNOWN;
            }
            // bytes[0] is a signed Java byte, so it ranges from -128 to 127. A first byte of 86
            // gives LANDALIA_CONN_ID, 108 gives LANDALIA_GET_VERSION_ACK, and anything else gives
            // UNKNOWN.
            int type = bytes[0];
            switch (type) {
                case LandaLiaEventType.CONN_ID:
                    return CGConnectionReceiveDataType.LANDALIA_CONN_ID;
                case LandaLiaEventType.GET_VERSION_ACK:
                    return CGConnectionReceiveDataType.LANDALIA_GET_VERSION_ACK;
                default:
                    return CGConnectionReceiveDataType.UNKNOWN;
            }
        }

        @Override
        public CGConnectionReceiveDataType getDataType() {
            return dataType;
        }
        
        
        @Override
        public String getFormatData() {
            // Never returns null. An undecoded message, or a branch whose body was null, yields an
            // empty string.
            return decodeData == null ? "" : decodeData;
        }

        public String getDataLabel() {
            return dataLabel;
        }
    }
}
