package zennorio.tracking;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns report parameters into the string map a beacon event takes, and reads the login a
 * free-login game's extras carry.
 */
public final class JsonSerializer2 {

    private static final Gson GSON = new Gson();

    private JsonSerializer2() {
    }

    /** Each value as its string form; null values become "". */
    public static Map<String, String> toJson(Map<String, ?> params) {
        Map<String, String> out = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                out.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return out;
    }

    public static Map<String, String> toEventParams(Map<String, ?> params) {
        return toJson(params);
    }

    /** An object's fields as report parameters. */
    public static Map<String, String> toEventParams(Object bean) {
        JsonElement tree = GSON.toJsonTree(bean);
        Map<String, Object> fields = new HashMap<>();
        if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
        }
        return toJson(fields);
    }

    /**
     * The login that the train info put into a free-login game's extras (extra_open_id,
     * extra_access_token, extra_login_platform), or null when there is none.
     */
    public static LoginUserInfo parseLoginUserInfo(Map<String, Object> extras) {
        if (extras == null || extras.get("extra_open_id") == null) {
            return null;
        }
        Object platform = extras.get("extra_login_platform");
        ICGLoginHelper.LoginPlatform loginPlatform = "wx".equals(platform)
                ? ICGLoginHelper.LoginPlatform.WX_LOGIN : ICGLoginHelper.LoginPlatform.QQ_LOGIN;
        return new LoginUserInfo.Builder()
                .setLoginPlatform(loginPlatform)
                .setOpenId(String.valueOf(extras.get("extra_open_id")))
                .setAccessToken(String.valueOf(extras.get("extra_access_token")))
                .build();
    }
}
