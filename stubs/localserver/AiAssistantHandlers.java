/*
 * Stand-in for the AI server of the play screen's game assistant and AI chat (api.example /v1/ai/...):
 * assistant-get-setting-config gives a signed-in user (the request's open id) the assistant's settings: its main
 * switch and a group of items, a switch and a slider; assistant-update-setting takes the user's main switch and
 * item values (ext_data, a JSON object as text) and assistant-panel-switch the state of the main switch; each of the
 * three answers ret_code 40001 to a request without an open id, and update-setting 40002 to ext_data that is not a
 * JSON object. get-display-aiassistant-games names the games that offer the AI chat, the setting
 * localserver.aiChatGames (packages, comma-separated; default the assistant's game com.tencent.tmgp.sgame);
 * get-associative-questions completes the question typed for such a game into a few questions, none for another.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class AiAssistantHandlers {
    private static final String[] QUESTION_ENDINGS = {"怎么玩", "有什么技巧", "出什么装备"};

    private AiAssistantHandlers() {
    }

    public static void install() {
        LocalServer.register("/v1/ai/assistant-get-setting-config", AiAssistantHandlers::settingConfig);
        LocalServer.register("/v1/ai/assistant-update-setting", AiAssistantHandlers::updateSetting);
        LocalServer.register("/v1/ai/assistant-panel-switch", AiAssistantHandlers::panelSwitch);
        LocalServer.register("/v1/ai/get-display-aiassistant-games", AiAssistantHandlers::chatGames);
        LocalServer.register("/v1/ai/get-associative-questions", AiAssistantHandlers::associativeQuestions);
    }

    private static LocalServer.Response settingConfig(LocalServer.Request request) throws Exception {
        if (new JSONObject(request.bodyText()).optString("open_id").isEmpty()) {
            return LocalServer.Response.json(40001, new JSONObject());
        }
        JSONObject alert = new JSONObject().put("key", "enemy_alert").put("type", "switch")
                .put("main_title", "敌方动向提醒").put("sub_title", "敌方英雄靠近时提醒");
        JSONObject interval = new JSONObject().put("key", "tips_interval").put("type", "scroller")
                .put("main_title", "提醒间隔").put("sub_title", "两次提醒之间至少相隔")
                .put("scroller_title", "间隔").put("scroller_unit", "秒")
                .put("scroller_range_min", 10).put("scroller_range_max", 60).put("scroller_default", 30);
        JSONObject config = new JSONObject().put("key", "assistant_on").put("main_title", "对战助手")
                .put("groups", new JSONArray().put(new JSONObject().put("items", new JSONArray().put(alert).put(interval))));
        // The config travels as text inside the reply.
        return LocalServer.Response.json(0, new JSONObject().put("config", config.toString()));
    }

    private static LocalServer.Response updateSetting(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        if (body.optString("open_id").isEmpty()) {
            return LocalServer.Response.json(40001, new JSONObject());
        }
        try {
            new JSONObject(body.optString("ext_data"));
        } catch (Exception e) {
            return LocalServer.Response.json(40002, new JSONObject());
        }
        return LocalServer.Response.json(0, new JSONObject());
    }

    private static LocalServer.Response panelSwitch(LocalServer.Request request) throws Exception {
        return LocalServer.Response.json(new JSONObject(request.bodyText()).optString("open_id").isEmpty() ? 40001 : 0, new JSONObject());
    }

    private static List<String> chatGames() {
        return Arrays.asList(System.getProperty("localserver.aiChatGames", "com.tencent.tmgp.sgame").trim().split("\\s*,\\s*"));
    }

    private static LocalServer.Response chatGames(LocalServer.Request request) throws Exception {
        JSONArray games = new JSONArray();
        for (String pkg : chatGames()) {
            games.put(new JSONObject().put("game_pkg", pkg));
        }
        return LocalServer.Response.json(0, new JSONObject().put("games", games));
    }

    private static LocalServer.Response associativeQuestions(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String question = body.optString("question").trim();
        JSONArray questions = new JSONArray();
        if (!question.isEmpty() && chatGames().contains(body.optString("pkg_name"))) {
            for (String ending : QUESTION_ENDINGS) {
                questions.put(question + ending);
            }
        }
        return LocalServer.Response.json(0, new JSONObject().put("associative_questions", questions));
    }
}
