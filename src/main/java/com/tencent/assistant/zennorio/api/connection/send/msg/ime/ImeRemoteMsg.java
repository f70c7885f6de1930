package com.tencent.assistant.zennorio.api.connection.send.msg.ime;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An IME message for the cloud device: its type and its data (UTF-8 text).
 * Sent over the connection as {"type":type,"data":text}.
 */
public class ImeRemoteMsg {
    private final ImeRemoteMsgType type;
    private final String sourceData;

    private ImeRemoteMsg(ImeRemoteMsgType type, byte[] data) {
        this.type = type == null ? ImeRemoteMsgType.UNKNOWN : type;
        this.sourceData = data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The message's data as text.
     */
    public String getSourceData() {
        return sourceData;
    }

    public String generateMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type.getMsgType());
            json.put("data", sourceData);
        } catch (JSONException ignored) {
            // put with a non-null name never fails
        }
        return json.toString();
    }

    public static class Builder {
        private ImeRemoteMsgType type;
        private byte[] data;

        public Builder configImeRemoteMsgType(ImeRemoteMsgType type) {
            this.type = type;
            return this;
        }

        public Builder configImeData(byte[] data) {
            this.data = data;
            return this;
        }

        public ImeRemoteMsg create() {
            return new ImeRemoteMsg(type, data);
        }
    }
}
