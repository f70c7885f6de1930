/*
 * Stand-in for the game server's trial play counts (api.example /v1/game/get-slice-limit and
 * /v1/game/update-slice-limit): each user (the request's session token) may play each entrance
 * localserver.slicePlaysPerDay times a day (default 3; the day lasts while this server runs); get
 * answers with the plays left for the asked entrance, update with action "reduce" counts one play.
 * A request without a token gets the login-expired code 40001.
 */
package localserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SliceLimitHandlers {
    private static final String USED_UP = "今日试玩次数已用完";
    /** Token and entrance id -> plays counted today. */
    private static final Map<String, Integer> PLAYED = new ConcurrentHashMap<>();

    private SliceLimitHandlers() {
    }

    public static void install() {
        LocalServer.register("/v1/game/get-slice-limit", SliceLimitHandlers::get);
        LocalServer.register("/v1/game/update-slice-limit", SliceLimitHandlers::update);
    }

    private static int total() {
        return Integer.getInteger("localserver.slicePlaysPerDay", 3);
    }

    private static LocalServer.Response get(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String token = body.getJSONObject("baseRequest").optString("token");
        if (token.isEmpty()) {
            return LocalServer.Response.json(40001, new JSONObject());
        }
        String entrance = String.valueOf(body.optInt("entrance_id"));
        int left = Math.max(0, total() - PLAYED.getOrDefault(token + "/" + entrance, 0));
        JSONObject reply = new JSONObject()
                .put("play_times", new JSONObject().put(entrance, left))
                .put("total_times", new JSONObject().put(entrance, total()))
                .put("add_times", new JSONObject().put(entrance, 0))
                .put("no_minor", false)
                .put("err_msg", left < 1 ? USED_UP : "");
        return LocalServer.Response.json(0, reply);
    }

    private static LocalServer.Response update(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String token = body.getJSONObject("baseRequest").optString("token");
        if (token.isEmpty()) {
            return LocalServer.Response.json(40001, new JSONObject());
        }
        String key = token + "/" + body.optInt("entrance_id");
        int played = PLAYED.getOrDefault(key, 0);
        boolean reduce = "reduce".equals(body.optString("action"));
        boolean counted = reduce && played < total();
        if (counted) {
            PLAYED.put(key, ++played);
        }
        JSONObject reply = new JSONObject()
                .put("ret_code", counted ? 0 : 1)
                .put("err_msg", counted ? "" : reduce ? USED_UP : "unknown action")
                .put("play_times", total() - played)
                .put("total_times", total())
                .put("add_time", 0);
        return LocalServer.Response.json(0, reply);
    }
}
