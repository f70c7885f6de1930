/*
 * Stand-in for the cloud-game anti-addiction judge (command server /cmd/JudgeLogin and /cmd/JudgeTiming). It
 * keeps each user's play time for the day and answers with the rules that apply: when the day's time is used
 * up, a force-exit instruction (type 2); when less than five minutes are left, a tips instruction (type 1).
 * The day's allowance is the setting localserver.antiAddictionDailySeconds (default one hour).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AntiAddictionHandlers {
    /** factType of a timing judgement sent when a game ends. */
    private static final int FACT_GAME_END = 13;
    private static final int TIPS_BEFORE_END_SECONDS = 5 * 60;
    /** User id -> seconds played today in finished games. */
    private static final Map<String, Integer> PLAYED = new ConcurrentHashMap<>();

    private AntiAddictionHandlers() {
    }

    public static void install() {
        LocalServer.register("/cmd/JudgeLogin", AntiAddictionHandlers::judgeLogin);
        LocalServer.register("/cmd/JudgeTiming", AntiAddictionHandlers::judgeTiming);
    }

    private static int dailySeconds() {
        return Integer.getInteger("localserver.antiAddictionDailySeconds", 3600);
    }

    private static LocalServer.Response judgeLogin(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String userId = body.optString("userId");
        if (userId.isEmpty() || body.optJSONObject("authInfo") == null) {
            return reply(1001, null);
        }
        return reply(0, rulesFor(PLAYED.getOrDefault(userId, 0)));
    }

    private static LocalServer.Response judgeTiming(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String userId = body.optString("userId");
        if (userId.isEmpty()) {
            return reply(1001, null);
        }
        int played = PLAYED.getOrDefault(userId, 0) + Math.max(0, body.optInt("duration"));
        if (body.optInt("factType") == FACT_GAME_END) {
            PLAYED.put(userId, played);
        }
        return reply(0, rulesFor(played));
    }

    private static JSONArray rulesFor(int playedSeconds) throws Exception {
        JSONArray instructions = new JSONArray();
        int left = dailySeconds() - playedSeconds;
        if (left <= 0) {
            instructions.put(new JSONObject().put("type", 2).put("ruleName", "daily_limit")
                    .put("title", "健康游戏提示")
                    .put("msg", "今日游戏时间已用完，请明天再来"));
        } else if (left <= TIPS_BEFORE_END_SECONDS) {
            instructions.put(new JSONObject().put("type", 1).put("ruleName", "daily_limit_soon")
                    .put("title", "健康游戏提示")
                    .put("msg", "今日游戏时间还剩" + (left + 59) / 60 + "分钟"));
        }
        return instructions;
    }

    private static LocalServer.Response reply(int code, JSONArray instructions) throws Exception {
        JSONObject rsp = new JSONObject().put("code", code);
        if (instructions != null) {
            rsp.put("data", new JSONObject().put("ret", 0)
                    .put("traceId", UUID.randomUUID().toString())
                    .put("instructions", instructions));
        }
        return LocalServer.Response.json(rsp.toString());
    }
}
