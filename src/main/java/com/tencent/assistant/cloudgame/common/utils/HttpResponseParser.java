package com.tencent.assistant.cloudgame.common.utils;

import org.json.JSONObject;

/**
 * Reads the cloud-game server's reply envelope: {"code", "subcode", "errmsg", "data"}.
 */
public final class HttpResponseParser {

    private HttpResponseParser() {
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The reply's data when its code is 0, else null. */
    public static JSONObject getDataFromResponseJson(String body) {
        JSONObject reply = parse(body);
        return reply.optInt("code") == 0 ? reply.optJSONObject("data") : null;
    }

    public static int getHttpCode(String body) {
        return parse(body).optInt("code");
    }

    public static int getHttpSubCode(String body) {
        return parse(body).optInt("subcode");
    }

    public static String getHttpErrMsg(String body) {
        return parse(body).optString("errmsg");
    }
}
