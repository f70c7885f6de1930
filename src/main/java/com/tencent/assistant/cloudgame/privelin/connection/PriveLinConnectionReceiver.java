/*
 * Turns raw text messages from the cloud session into typed messages and hands them to registered
 * observers. notifyConnectionMsg first tries to decode the text as an Android event and parses the
 * result as JSON. It then builds a message from ack or midgame markers (END_GAME) or from the cmd
 * field, and calls each observer whose key is its own identity hash or the name of the message
 * type. The observer map is shared by dispatch, registration and clearing, and all three lock the
 * same class object.
 */
package com.tencent.assistant.cloudgame.privelin.connection;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.connection.decoder.AndroidEventDecoder;
import com.tencent.assistant.cloudgame.api.connection.decoder.DataEventDecoder;
import logging.Logger2;
import com.tencent.assistant.cloudgame.core.remote.CGCmdMessage;
import com.tencent.assistant.cloudgame.core.remote.NotifyGameEventParser;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveLinConnectionReceiver implements ICGConnection.ICGConnectionReceiver<String, CGConnectionReceiveDataType, String> {
    private static final String TAG = "PriveLinConnectionReceiver";
    /**
     * Keys are either an observer's identity hash as a decimal string, so it gets every type, or a
     * type name, so it gets only that type; a later put under the same key replaces the earlier
     * observer.
     */
    private final Map<String, ICGConnectionReceiverObservable<String, CGConnectionReceiveDataType, String>> connectionReceiver;
    private AndroidEventDecoder androidEventDecoder;
    private DataEventDecoder endGameEventDecoder;
    private NotifyGameEventParser parser;

    private static final String ANDROID_EVENT_CMD = "cmd";
    private static final String ANDROID_EVENT_SUFFIX_ACK = "CG_GAME_EVENT_RELIABLE_ACK";
    private static final String CGSDK_NOTIFY_GAME_EVENT = "CGSDK_NOTIFY_GAME_EVENT";
    private static final String CGSDK_COMMON_CLOUD_EVENT = "CMD_COMMON_CLOUD_EVENT";
    private static final String COMMON_CLOUD_EVENT = "commonCloudEvent";
    private static final String EVENT_TYPE_UNDER = "event_type";
    private static final String DATA = "data";
    private static final String ANDROID_EVENT_SUFFIX_COMMON = "CG_GAME_EVENT_MIDGAME";

    public PriveLinConnectionReceiver() {
        this.connectionReceiver = new HashMap<>();
        this.androidEventDecoder = new AndroidEventDecoder();
        this.endGameEventDecoder = new DataEventDecoder();
        this.parser = new NotifyGameEventParser();
    }

    @Override
    public void notifyConnectionMsg(String data) {
        // Locks the class object, not this instance, so dispatch is serialized across every
        // receiver instance and with the register and clear methods.
        synchronized (PriveLinConnectionReceiver.class) {
            try {
                Logger2.d(TAG, "notifyConnectionMsg data= " + data);
                String newData = androidEventDecoder.decode(data);
                // When the decoder yields nothing, the original text is parsed; otherwise the
                // decoded text replaces it, both for parsing and as the raw data handed to
                // observers.
                if (!TextUtils.isEmpty(newData)) {
                    data = newData;
                }

                // Malformed JSON throws here and is caught below, so no observer is called for
                // that message.
                JSONObject receiveDataJSONObject = new JSONObject(data);
                final String receiveDataCmd = receiveDataJSONObject.optString(ANDROID_EVENT_CMD);
                if (TextUtils.isEmpty(receiveDataCmd)) {
                    return;
                }

                final CGCmdMessage cgCmdMessage = getMsgSourceDataByCmdType(receiveDataCmd, receiveDataJSONObject);
                // A null message means no builder matched the cmd or markers.
                if (cgCmdMessage == null || !cgCmdMessage.isValid()) {
                    return;
                }

                if (CGConnectionReceiveDataType.UNKNOWN.equals(cgCmdMessage.getType())) {
                    return;
                }

                Logger2.d(TAG, "dataAndType= " + cgCmdMessage.getType());
                for (Map.Entry<String, ICGConnectionReceiverObservable<String, CGConnectionReceiveDataType, String>> entry : connectionReceiver.entrySet()) {
                    String key = entry.getKey();
                    ICGConnectionReceiverObservable<String, CGConnectionReceiveDataType, String> connectionReceiverObservable = entry.getValue();
                    // An observer registered without a key matches through its identity hash and
                    // so receives every type; a keyed observer receives only messages whose type
                    // name equals its key.
                    if (String.valueOf(System.identityHashCode(connectionReceiverObservable)).equals(key)
                            || cgCmdMessage.getType().name().equals(key)) {
                        // Each matching observer gets its own wrapper; getFormatData returns the
                        // builder's payload, while the constructor argument is the whole decoded
                        // text.
                        connectionReceiverObservable.onReceive(new ICGConnection.CGConnectReceiveData<String, CGConnectionReceiveDataType, String>(data) {
                            @Override
                            public CGConnectionReceiveDataType getDataType() {
                                return cgCmdMessage.getType();
                            }

                            @Override
                            public String getFormatData() {
                                return cgCmdMessage.getSourceData();
                            }
                        });
                    }
                }
            } catch (ConcurrentModificationException | JSONException e) {
                // Either exception ends dispatch for this message; observers already called keep
                // what they received.
                Logger2.e(TAG, "notifyConnectionMsg error " + e.getMessage());
            }
        }
    }

    private CGCmdMessage getMsgSourceDataByCmdType(String receiveDataCmd, JSONObject receiveDataJSONObject) throws JSONException {
        // The marker check below runs on the re-serialized JSON text, not on the text that was
        // received.
        String sourceData = receiveDataJSONObject.toString();
        if (TextUtils.isEmpty(sourceData)) {
            return null;
        }

        // Markers are checked before the cmd, so when the decoder returns data an ack or midgame
        // marker anywhere in the message wins over the cmd branches; when it returns nothing, the
        // cmd branches still apply.
        if ((sourceData.contains(ANDROID_EVENT_SUFFIX_ACK) || sourceData.contains(ANDROID_EVENT_SUFFIX_COMMON))) {
            String endGameData = endGameEventDecoder.decode(sourceData);
            if (!TextUtils.isEmpty(endGameData)) {
                CGCmdMessage cgCmdMessage = new CGCmdMessage();
                cgCmdMessage.setType(CGConnectionReceiveDataType.END_GAME);
                cgCmdMessage.setSourceData(endGameData);
                return cgCmdMessage;
            }
        }

        if (CGSDK_NOTIFY_GAME_EVENT.equals(receiveDataCmd)) {
            return this.parser.parse(receiveDataJSONObject);
        } else if (CGSDK_COMMON_CLOUD_EVENT.equals(receiveDataCmd)) {
            return generateCommonZennoRioEvent(receiveDataJSONObject);
        }
        // Any other cmd yields null, and the caller drops the message.
        return null;
    }

    /**
     * Builds a message from the commonCloudEvent object: event_type picks the type through
     * getReceiveDataType and the nested data object, re-serialized, becomes the payload. Example:
     * {"cmd":"CMD_COMMON_CLOUD_EVENT","commonCloudEvent":{"event_type":"x","data":{"a":1}}} gives
     * the payload {"a":1}.
     */
    private CGCmdMessage generateCommonZennoRioEvent(JSONObject dataJSONObject) {
        JSONObject commonCloudEventJSONObject = dataJSONObject.optJSONObject(COMMON_CLOUD_EVENT);
        if (commonCloudEventJSONObject == null) {
            return null;
        }

        Logger2.d(TAG, "generateCommonZennoRioEvent commonCloudEventJSONObject= " + commonCloudEventJSONObject);
        // optString gives an empty string when event_type is absent, and that string is still
        // passed to getReceiveDataType.
        String eventType = commonCloudEventJSONObject.optString(EVENT_TYPE_UNDER);
        Logger2.d(TAG, "generateCommonZennoRioEvent eventType= " + eventType);

        JSONObject commonZennoRioData = commonCloudEventJSONObject.optJSONObject(DATA);
        // Without a data object no message is built, even when event_type is set.
        if (commonZennoRioData == null) {
            return null;
        }

        CGConnectionReceiveDataType dataType = CGConnectionReceiveDataType.getReceiveDataType(eventType);
        CGCmdMessage cgCmdMessage =  new CGCmdMessage();
        cgCmdMessage.setType(dataType);
        cgCmdMessage.setSourceData(commonZennoRioData.toString());
        return cgCmdMessage;
    }

    @Override
    public void registerObservable(ICGConnectionReceiverObservable<String, CGConnectionReceiveDataType, String> observable) {
        // Registering without a key stores the observer under its identity hash, so it receives
        // all types.
        registerObservable(null, observable);
    }

    @Override
    public void registerObservable(String observerKey, ICGConnectionReceiverObservable<String, CGConnectionReceiveDataType, String> observable) {
        if (observable == null) {
            return;
        }

        // A null or empty key falls back to the identity hash, the same key the keyless overload
        // uses.
        if (TextUtils.isEmpty(observerKey)) {
            observerKey = String.valueOf(System.identityHashCode(observable));
        }

        synchronized (PriveLinConnectionReceiver.class) {
            connectionReceiver.put(observerKey, observable);
        }
    }

    @Override
    public void unRegisterAllObservable() {
        synchronized (PriveLinConnectionReceiver.class) {
            // Removes keyed and keyless observers alike; later messages reach no one until someone
            // registers again.
            connectionReceiver.clear();
        }
    }
}
