/*
 * Stand-in for the cloud-game servers: the command server's session commands (/cmd/GetGameTrainInfo,
 * /cmd/GetJalleFen, /cmd/GetGameToken, /cmd/StartHangUp ...) and the GameMatrix allocation service (/gmcg/allocate,
 * /gmcg/release).
 * Each provider keeps a queue: a user who joins finds as many players ahead as the setting
 * localserver.cloudGameQueue.<provider> says (default 2), and each poll of the queue moves one of them on; with
 * none ahead the user gets a device. GetJalleFen sends a game to the provider with the shorter queue among those
 * the app supports. A provider whose setting is below 0 has no device for the game: joining its queue gets an
 * error. A token or device it did not hand out gets an error. StartHangUp keeps a handed-out device for the user for
 * the seconds asked (HUNG_UP: device -> end in ms). LoginDevice and TransferMod (the login on a device for the game's
 * login types 1 and 3) accept a device handed to the request's user (User-Id) for the request's game and refuse any
 * other; a device goes to the user who asked the game token of the allocation's provider user. The train info gives
 * each game the login type of the setting localserver.gameLoginType (default 0, the game's own login; 1 logs the
 * player's own account in), marks it as a midgame, with its battle's condition, when localserver.midgamePackages lists
 * its package, and its switches turn the anti-addiction judge on when localserver.antiAddictionSwitch is true.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloudGameHandlers {
    /** Wait id -> players still ahead. */
    private static final Map<String, Integer> QUEUE = new ConcurrentHashMap<>();
    /** Devices handed out and not yet released. */
    public static final Set<String> DEVICES = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger NEXT_DEVICE = new AtomicInteger(1);
    /** Devices hung up: device -> time the hang-up ends, in ms. */
    public static final Map<String, Long> HUNG_UP = new ConcurrentHashMap<>();
    /** Provider user id -> the app user (User-Id) who asked a game token for it. */
    private static final Map<String, String> PROVIDER_USERS = new ConcurrentHashMap<>();
    /** Device -> the app user and the provider game id it was handed to. */
    private static final Map<String, String> OWNERS = new ConcurrentHashMap<>();

    private CloudGameHandlers() {
    }

    public static void install() {
        LocalServer.register("/gmcg/allocate", CloudGameHandlers::allocate);
        LocalServer.register("/gmcg/release", CloudGameHandlers::release);
        LocalServer.register("/cmd/GetGameTrainInfo", CloudGameHandlers::trainInfo);
        LocalServer.register("/cmd/GetJalleFen", CloudGameHandlers::jalleFen);
        LocalServer.register("/cmd/GetGameToken", CloudGameHandlers::gameToken);
        LocalServer.register("/cmd/StartHangUp", CloudGameHandlers::startHangUp);
        LocalServer.register("/cmd/LoginDevice", CloudGameHandlers::loginDevice);
        LocalServer.register("/cmd/TransferMod", CloudGameHandlers::transferMod);
    }

    static int queueLength(String provider) {
        return Integer.getInteger("localserver.cloudGameQueue." + provider, 2);
    }

    /** The command server's envelope: code, message and the command's own data. */
    private static LocalServer.Response reply(int code, String message, Object data) throws Exception {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("subcode", 0);
        body.put("errmsg", message);
        if (data != null) {
            body.put("data", data);
        }
        return LocalServer.Response.json(body.toString());
    }

    private static LocalServer.Response trainInfo(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        JSONObject common = body.optJSONObject("commonService");
        if (common == null || common.optString("pkgname").isEmpty()) {
            return reply(1001, "no game", null);
        }
        String pkg = common.optString("pkgname");
        int entranceId = common.optInt("entranceid");
        JSONObject game = new JSONObject();
        game.put("pkgname", pkg);
        game.put("appid", entranceId);
        game.put("entranceId", entranceId);
        game.put("gamename", pkg);
        game.put("providerGameID", "game-" + entranceId);
        // The raw value the app reads as landscape.
        game.put("screenDirection", 1);
        game.put("nologin", Integer.getInteger("localserver.gameLoginType", 0));
        boolean midgame = Arrays.asList(System.getProperty("localserver.midgamePackages", "").split(",")).contains(pkg);
        game.put("isMidgame", midgame);
        if (midgame) {
            // The trial battle's condition: its texts, count-down (s), data-channel ack timeout (ms) and resends.
            game.put("midgameCondition", new JSONObject()
                    .put("passConditionText", "Defeat %1$s enemies")
                    .put("passConditionFields", new JSONArray().put(new JSONObject().put("field", "3").put("isHighlight", true)))
                    .put("succText", "Challenge passed").put("failText", "Challenge failed")
                    .put("countDown", 60).put("dataChannelTimeout", 1000).put("dataChannelRetryTimes", 2));
        }
        // The trial is open from now for a day.
        long now = System.currentTimeMillis();
        game.put("beginTime", now);
        game.put("endTime", now + 24 * 3600 * 1000L);
        JSONObject login = new JSONObject();
        login.put("iconURL", "https://cdn.example/icon/" + pkg + ".png");
        JSONObject definition = new JSONObject();
        definition.put("defaultDefinition", "HD");
        JSONObject data = new JSONObject();
        data.put("gameTrainInfo", game);
        data.put("landaLiaTrainInfo", new JSONObject().put("gameId", "game-" + entranceId));
        data.put("gameLoginInfo", login);
        data.put("definitionInfo", definition);
        JSONObject landaLia = new JSONObject();
        landaLia.put("gameId", "game-" + entranceId);
        data.put("landaLiaTrainInfo", landaLia);
        data.put("isNeedCheckJalleFen", true);
        data.put("waitHeartBeatInterval", 60);
        data.put("switchConfig", new JSONObject().put("key_async_request_anti_addication",
                Boolean.getBoolean("localserver.antiAddictionSwitch")).toString());
        return reply(0, "", data);
    }

    /** The provider with the shorter queue among those asked for; a tie goes to the first asked. */
    private static LocalServer.Response jalleFen(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String chosen = null;
        for (String provider : body.optString("support_provider_list").split(",")) {
            if (!provider.isEmpty() && (chosen == null || queueLength(provider) < queueLength(chosen))) {
                chosen = provider;
            }
        }
        JSONObject data = new JSONObject();
        if (chosen == null) {
            data.put("ret", 1);
            data.put("errMsg", "no provider");
        } else {
            data.put("ret", 0);
            data.put("provider", chosen);
            data.put("is_need_queue", false);
        }
        return reply(0, "", data.toString());
    }

    /** A GameMatrix login token for the user the app names. */
    private static LocalServer.Response gameToken(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        if (body.optString("provider").isEmpty() || body.optString("userId").isEmpty()) {
            return reply(1001, "no provider or user", null);
        }
        PROVIDER_USERS.put(body.optString("userId"), String.valueOf(request.header("User-Id")));
        JSONObject data = new JSONObject();
        data.put("token", UUID.nameUUIDFromBytes(body.optString("userId").getBytes("UTF-8")).toString());
        return reply(0, "", data);
    }

    /** A queue place, or a device once nobody is ahead. */
    private static LocalServer.Response allocate(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        if (body.optString("userId").isEmpty() || body.optString("gameId").isEmpty()) {
            return reply(1001, "no user or game", null);
        }
        String waitId = body.optString("waitId");
        Integer ahead = QUEUE.get(waitId);
        if (ahead == null) {
            waitId = UUID.randomUUID().toString();
            ahead = queueLength("vallanix");
            if (ahead < 0) {
                return reply(1003, "no idle device", null);
            }
        } else {
            ahead = ahead - 1;
        }
        JSONObject answer = new JSONObject();
        if (ahead > 0) {
            QUEUE.put(waitId, ahead);
            answer.put("status", 2);
            answer.put("waitId", waitId);
            answer.put("waitPos", ahead);
            answer.put("waitNum", ahead + 1);
            answer.put("waitSec", ahead * 10);
        } else {
            QUEUE.remove(waitId);
            String deviceId = "device-" + NEXT_DEVICE.getAndIncrement();
            DEVICES.add(deviceId);
            OWNERS.put(deviceId, PROVIDER_USERS.get(body.optString("userId")) + " " + body.optString("gameId"));
            answer.put("status", 3);
            answer.put("deviceId", deviceId);
            answer.put("webrtcUrl", "webrtc://api.example/play/" + deviceId);
            answer.put("deviceArea", "local");
            answer.put("deviceTag", body.optString("gameId"));
        }
        return LocalServer.Response.json(answer.toString());
    }

    private static LocalServer.Response release(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        boolean known = DEVICES.remove(body.optString("deviceId"));
        return reply(known ? 0 : 1002, known ? "" : "unknown device", null);
    }

    /** The user's device stays on for the seconds asked; data's ret is 1 for a device not handed out. */
    private static LocalServer.Response startHangUp(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        String deviceId = body.optString("device_id");
        int seconds = body.optInt("duration_sec");
        if (body.optString("open_id").isEmpty() || seconds <= 0) {
            return reply(1001, "no user or duration", null);
        }
        JSONObject data = new JSONObject();
        if (DEVICES.contains(deviceId)) {
            HUNG_UP.put(deviceId, System.currentTimeMillis() + seconds * 1000L);
            data.put("ret", 0);
        } else {
            data.put("ret", 1);
            data.put("errMsg", "unknown device");
        }
        return reply(0, "", data.toString());
    }

    /** Whether the device is out and was handed to the request's user for the entrance's game (the train info's game id). */
    private static boolean handedOut(LocalServer.Request request, String deviceId, int entranceId) {
        String user = request.header("User-Id");
        return user != null && DEVICES.contains(deviceId) && (user + " game-" + entranceId).equals(OWNERS.get(deviceId));
    }

    /** The player's own login on the device: ret 0 for the user's device, else ret 1 with msg. */
    private static LocalServer.Response loginDevice(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        boolean mine = handedOut(request, body.optString("deviceId"), body.optInt("entranceid"));
        return LocalServer.Response.json(new JSONObject().put("ret", mine ? 0 : 1)
                .put("msg", mine ? "" : "device not handed to this user and game").toString());
    }

    /** The transfer login on the device: data's ret is 0 for the user's device, else 1 with errMsg. */
    private static LocalServer.Response transferMod(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        JSONObject common = body.optJSONObject("commonService");
        boolean mine = common != null && handedOut(request, body.optString("deviceId"), common.optInt("entranceid"));
        JSONObject data = new JSONObject().put("ret", mine ? 0 : 1);
        if (!mine) {
            data.put("errMsg", "device not handed to this user and game");
        }
        return reply(0, "", data);
    }
}
