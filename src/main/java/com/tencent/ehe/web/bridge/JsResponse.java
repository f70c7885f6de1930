package com.tencent.ehe.web.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one JS request: a code (0 is success), a message, the data and an extra, sent back
 * to the page as one JSON object. Parcelable, so it can come back from another process.
 */
public class JsResponse implements Parcelable {
    public final int code;
    public final String msg;
    public final String data;
    public final String extra;

    public JsResponse(int code, String msg, String data, String extra) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.extra = extra;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", data).put("extra", extra).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(data);
        dest.writeString(extra);
    }

    public static final Creator<JsResponse> CREATOR = new Creator<JsResponse>() {
        @Override
        public JsResponse createFromParcel(Parcel in) {
            return new JsResponse(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public JsResponse[] newArray(int size) {
            return new JsResponse[size];
        }
    };
}
