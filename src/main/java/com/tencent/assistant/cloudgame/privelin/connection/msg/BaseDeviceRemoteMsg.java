/*
 * Base class for messages sent to the remote device as a GmCgDcEventRequest. The constructor fixes
 * four values: the event type from the subclass, the hex-encoded payload, the inner command name
 * and a random trace id. createEventRequest wraps them in a request whose data is the nested JSON
 * that getRequestData builds on each call. Subclasses must supply getEventType and may override
 * createCMD.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

import android.text.TextUtils;

import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.HexUtils;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public abstract class BaseDeviceRemoteMsg {
    private static final String TAG = "CGSdk.DeviceRemoteEvent";
    private static final String JSON_ELEMENT_CMD = "cmd";
    private static final String JSON_ELEMENT_ANDROID_EVENT = "androidEvent";
    private static final String JSON_ELEMENT_DATA = "data";
    private static final String JSON_ELEMENT_EVENT = "event";
    private static final String JSON_ELEMENT_EVENT_TYPE = "eventType";
    private static final String JSON_ELEMENT_TRACE_ID = "traceId";
    private static final String CMD_ANDROID_EVENT = "CMD_ANDROID_EVENT";
    private static final String CMD_CLIENT_EVENT = "CGSDK_NOTIFY_CLIENT_EVENT";
    private final String data;
    private final String cmd;
    private final String eventType;
    private final String traceId;

    public BaseDeviceRemoteMsg(String data) {
        if (!TextUtils.isEmpty(data)) {
            Logger2.d(TAG, "BaseDeviceRemoteEvent data= " + data);
        }
        // getEventType and createCMD are called from this constructor before any subclass fields
        // are set, so overrides must not read subclass instance state; the shown subclasses return
        // constants.
        this.eventType = getEventType();
        this.data = encodeData(data);
        this.cmd = createCMD();
        // Each message object gets its own UUID, and every request generated from that object
        // reuses it.
        this.traceId = UUID.randomUUID().toString();
    }

    private String encodeData(String data) {
        return HexUtils.str2HexStrReturnDefaultValIfNull(data);
    }

    /**
     * The outer command is always CMD_ANDROID_EVENT; createCMD only affects the cmd nested inside
     * androidEvent.
     */
    public GmCgDcEventRequest createEventRequest() {
        return new GmCgDcEventRequest() {
            @Override
            public String generateDcEventDataToSend() {
                return getRequestData();
            }

            @Override
            public String provideDcEventCmd() {
                return CMD_ANDROID_EVENT;
            }
        };
    }

    /**
     * Produces
     * {"cmd":"CMD_ANDROID_EVENT","androidEvent":{"cmd":<cmd>,"data":{"event":{"eventType":..,"data":<hex
     * payload>,"traceId":..}}}}. On a JSONException it logs and returns whatever was built up to
     * that point.
     */
    private String getRequestData() {
        JSONObject jsonObject = new JSONObject();
        JSONObject androidEventJsonObject = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        JSONObject eventJsonObject = new JSONObject();
        try {
            eventJsonObject.put(JSON_ELEMENT_EVENT_TYPE, eventType);
            eventJsonObject.put(JSON_ELEMENT_DATA, this.data);
            eventJsonObject.put(JSON_ELEMENT_TRACE_ID, this.traceId);
            dataJsonObject.put(JSON_ELEMENT_EVENT, eventJsonObject);
            androidEventJsonObject.put(JSON_ELEMENT_CMD, this.cmd);
            androidEventJsonObject.put(JSON_ELEMENT_DATA, dataJsonObject);
            jsonObject.put(JSON_ELEMENT_CMD, CMD_ANDROID_EVENT);
            jsonObject.put(JSON_ELEMENT_ANDROID_EVENT, androidEventJsonObject);
        } catch (JSONException exception) {
            Logger2.d(TAG, "JSONException=" + exception.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Default inner command, which subclasses may override; it is called only once, from the
     * constructor.
     */
    protected String createCMD() {
        return CMD_CLIENT_EVENT;
    }

    protected abstract String getEventType();
}
