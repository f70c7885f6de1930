/*
 * Stand-in for the IM server the AI chat talks to (/im/login, /im/send_c2c): it signs a user in with the token the
 * app hands it, takes C2C messages from signed-in users, and answers a message to the game's AI robot ("@RBT#"
 * plus the package) with a reply that quotes the question.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ImHandlers {
    /** User id -> the signature it logged in with. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private ImHandlers() {
    }

    public static void install() {
        LocalServer.register("/im/login", ImHandlers::login);
        LocalServer.register("/im/send_c2c", ImHandlers::sendC2c);
    }

    private static LocalServer.Response login(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String userId = body.optString("user_id");
        String sig = body.optString("user_sig");
        if (userId.isEmpty() || sig.isEmpty()) {
            return reply(new JSONObject().put("code", 70001).put("desc", "invalid user sig"));
        }
        SESSIONS.put(userId, sig);
        return reply(new JSONObject().put("code", 0));
    }

    private static LocalServer.Response sendC2c(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String from = body.optString("from");
        if (!body.optString("user_sig").equals(SESSIONS.get(from))) {
            return reply(new JSONObject().put("code", 6014).put("desc", "not logged in"));
        }
        JSONArray replies = new JSONArray();
        String to = body.optString("to");
        if (to.startsWith("@RBT#")) {
            replies.put(new JSONObject().put("from", to).put("msg_id", UUID.randomUUID().toString())
                    .put("text", "关于「" + body.optString("text") + "」，我来帮你看看"));
        }
        return reply(new JSONObject().put("code", 0).put("replies", replies));
    }

    private static LocalServer.Response reply(JSONObject json) {
        return LocalServer.Response.json(json.toString());
    }
}
