/*
 * Stand-in for the command server's LandaLia commands (/cmd/GetLandaLiaQueue, /cmd/CancelLandaLiaQueue,
 * /cmd/VerifyStream, /cmd/ReportLandaLiaLink, /cmd/StopGame). The reply is the command envelope
 * {code, errmsg, data}, where data is a JSON string whose "ret" is the command's own result.
 * A user who asks for a game joins a queue with as many players ahead as the setting
 * localserver.landaliaQueue says (default 2); each poll with the queue id moves one of them on, and
 * with none ahead the user gets a device (session_id); below 0 there is no device and the ask gets
 * an error. VerifyStream accepts a connection id for a device handed out and not released; StopGame
 * releases it. A queue id or device it did not hand out gets a non-zero ret.
 */
package localserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LandaLiaHandlers {
    /** Queue id -> players still ahead. */
    private static final Map<String, Integer> QUEUE = new ConcurrentHashMap<>();
    /** Devices (session ids) handed out and not yet released. */
    public static final Set<String> DEVICES = ConcurrentHashMap.newKeySet();

    private LandaLiaHandlers() {
    }

    public static void install() {
        LocalServer.register("/cmd/GetLandaLiaQueue", LandaLiaHandlers::getQueue);
        LocalServer.register("/cmd/CancelLandaLiaQueue", LandaLiaHandlers::cancelQueue);
        LocalServer.register("/cmd/VerifyStream", LandaLiaHandlers::verifyStream);
        LocalServer.register("/cmd/ReportLandaLiaLink", LandaLiaHandlers::reportLink);
        LocalServer.register("/cmd/StopGame", LandaLiaHandlers::stopGame);
    }

    private static LocalServer.Response reply(JSONObject data) throws Exception {
        JSONObject body = new JSONObject();
        body.put("code", 0);
        body.put("errmsg", "");
        body.put("data", data.toString());
        return LocalServer.Response.json(body.toString());
    }

    private static LocalServer.Response ret(int ret, String message) throws Exception {
        JSONObject data = new JSONObject();
        data.put("ret", ret);
        data.put("err_msg", message);
        return reply(data);
    }

    private static LocalServer.Response getQueue(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        if (body.optString("user_id").isEmpty() || body.optString("game_id").isEmpty()) {
            return ret(1001, "no user or game");
        }
        String queueId = body.optString("landalia_queue_id");
        int ahead;
        if (queueId.isEmpty()) {
            queueId = UUID.randomUUID().toString();
            ahead = Integer.getInteger("localserver.landaliaQueue", 2);
            if (ahead < 0) {
                return ret(1003, "no idle device");
            }
        } else {
            Integer waiting = QUEUE.get(queueId);
            if (waiting == null) {
                return ret(1002, "unknown queue " + queueId);
            }
            ahead = waiting - 1;
        }
        JSONObject data = new JSONObject();
        data.put("ret", 0);
        data.put("landalia_queue_id", queueId);
        if (ahead > 0) {
            QUEUE.put(queueId, ahead);
            data.put("is_need_queue", true);
            data.put("queue_rank", ahead);
            data.put("queue_rank_with_card", ahead);
            data.put("queue_size", ahead + 1);
            data.put("queue_time", ahead * 5);
            data.put("cycle_interval", 1);
        } else {
            QUEUE.remove(queueId);
            String sessionId = "session-" + UUID.randomUUID();
            DEVICES.add(sessionId);
            data.put("is_need_queue", false);
            data.put("session_id", sessionId);
            data.put("device_id", "device-" + body.optString("game_id"));
        }
        return reply(data);
    }

    private static LocalServer.Response cancelQueue(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        return QUEUE.remove(body.optString("landalia_queue_id")) != null ? ret(0, "") : ret(1002, "unknown queue");
    }

    private static LocalServer.Response verifyStream(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        if (!DEVICES.contains(body.optString("session_id"))) {
            return ret(2001, "unknown session");
        }
        return body.optString("connid").isEmpty() ? ret(2002, "no connid") : ret(0, "");
    }

    private static LocalServer.Response reportLink(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        return body.has("is_link_succ") && !body.optString("game_id").isEmpty() ? ret(0, "") : ret(1001, "no game");
    }

    private static LocalServer.Response stopGame(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        return DEVICES.remove(body.optString("session_id")) ? ret(0, "") : ret(2001, "unknown session");
    }
}
