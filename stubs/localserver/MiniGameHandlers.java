/*
 * Stand-in for the app's server, its mini-game commands: game collection and the collected games' list, game detail,
 * played games, today's points, and the reward videos a user may still use free of ads. Each reply is computed from
 * the request and the state kept here: the collected games, the played games (each earns POINTS_PER_GAME of today's
 * points, up to MAX_POINTS), and the free reward count, which every granted apply lowers by one.
 * The app joins its host and its command paths with a slash each ("https://api.example/" + "/v1/..."), so each
 * command is served under both spellings.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.tencent.trpcprotocol.ehe.activity_service.activity_task.ActivityTaskPB;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;
import com.tencent.trpcprotocol.ehe.game_service.game_collection.GameCollectionPb;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MiniGameHandlers {
    private static final Gson GSON = new Gson();
    /** Free reward videos left for today. */
    public static volatile int videoAwardCount = 3;
    public static final Set<String> COLLECTED = ConcurrentHashMap.newKeySet();
    public static final List<String> PLAYED = new CopyOnWriteArrayList<>();
    static final int POINTS_PER_GAME = 5;
    static final int MAX_POINTS = 100;

    private MiniGameHandlers() {
    }

    public static void install() {
        for (String slash : new String[]{"/", "//"}) {
            LocalServer.register(slash + "v1/game/collection", MiniGameHandlers::collection);
            LocalServer.register(slash + "api/v2/un/collection/get-collections", MiniGameHandlers::collections);
            LocalServer.register(slash + "v1/activity/query-today-playgame-points", MiniGameHandlers::todayPoints);
            LocalServer.register(slash + "v1/game/get-game-detail", MiniGameHandlers::gameDetail);
            LocalServer.register(slash + "v1/game/game-played-report", MiniGameHandlers::played);
            LocalServer.register(slash + "api/v2/un/reward-history/query-video-award-count", MiniGameHandlers::queryAwardCount);
            LocalServer.register(slash + "api/v2/un/reward-history/apply-reward-video", MiniGameHandlers::applyAward);
        }
    }

    private static JsonObject body(LocalServer.Request request) {
        return GSON.fromJson(request.bodyText(), JsonObject.class);
    }

    /** A CGI reply: code, msg, and the command's own reply as a JSON string. */
    private static LocalServer.Response cgi(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("data", data == null ? null : GSON.toJson(data));
        return LocalServer.Response.json(reply.toString());
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** Collects the game, or with delete drops it; an empty game id gets ret code 1001. */
    private static LocalServer.Response collection(LocalServer.Request request) throws Exception {
        GameCollectionPb.CollectionRequest collect = GameCollectionPb.CollectionRequest.parseFrom(request.body);
        String gameId = collect.getGameId();
        int retCode = gameId.isEmpty() ? 1001 : 0;
        if (retCode == 0 && collect.getDelete()) {
            COLLECTED.remove(gameId);
        } else if (retCode == 0) {
            COLLECTED.add(gameId);
        }
        GameCollectionPb.CollectionResponse reply = GameCollectionPb.CollectionResponse.newBuilder()
                .mergeBaseResponse(BasePb.BaseResponse.newBuilder().setRetCode(retCode).build())
                .setResult(retCode == 0 ? 1 : 0)
                .build();
        return LocalServer.Response.bytes("application/x-protobuf", reply.toByteArray());
    }

    /**
     * The collected games, the page that the request asks for, as mini games: code, message, and data holding
     * gameInfos (the widget's fetch reads data as JSON text and parses it again, so data is an object here).
     */
    private static LocalServer.Response collections(LocalServer.Request request) {
        JsonObject page = body(request);
        int count = page.get("pageCount").getAsInt();
        JsonArray games = new JsonArray();
        COLLECTED.stream().skip((long) page.get("pageIndex").getAsInt() * count).limit(count).forEach(gameId -> {
            JsonObject info = new JsonObject();
            info.addProperty("appid", gameId);
            info.addProperty("name", "game " + gameId);
            info.addProperty("avatar", "https://cdn.example/icon/" + gameId + ".png");
            JsonObject game = new JsonObject();
            game.addProperty("isMiniGame", true);
            game.add("gameInfo", info);
            games.add(game);
        });
        JsonObject data = new JsonObject();
        data.add("gameInfos", games);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "");
        reply.add("data", data);
        return LocalServer.Response.json(reply.toString());
    }

    private static LocalServer.Response todayPoints(LocalServer.Request request) {
        Descriptors.Descriptor type = ActivityTaskPB.getDescriptor().findMessageTypeByName("QueryTodayPlayGamePointsRsp");
        DynamicMessage reply = DynamicMessage.newBuilder(type)
                .setField(type.findFieldByName("base_response"), BasePb.BaseResponse.newBuilder().setRetCode(0).build())
                .setField(type.findFieldByName("total_points"), Math.min(MAX_POINTS, POINTS_PER_GAME * PLAYED.size()))
                .setField(type.findFieldByName("max_limit"), MAX_POINTS)
                .setField(type.findFieldByName("points_per_unit"), POINTS_PER_GAME)
                .build();
        return LocalServer.Response.bytes("application/x-protobuf", reply.toByteArray());
    }

    private static LocalServer.Response gameDetail(LocalServer.Request request) {
        String gameId = string(body(request), "gameId");
        if (gameId.isEmpty()) {
            return cgi(1001, "no game id", null);
        }
        JsonObject game = new JsonObject();
        game.addProperty("appId", gameId);
        game.addProperty("name", "game " + gameId);
        game.addProperty("desc", "");
        JsonObject detail = new JsonObject();
        detail.add("game", game);
        detail.addProperty("collected", COLLECTED.contains(gameId));
        return cgi(0, "", detail);
    }

    private static LocalServer.Response played(LocalServer.Request request) {
        String gameId = string(body(request), "gameId");
        if (gameId.isEmpty()) {
            return cgi(1001, "no game id", null);
        }
        PLAYED.add(gameId);
        return cgi(0, "", new JsonObject());
    }

    private static LocalServer.Response queryAwardCount(LocalServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("videoAwardCount", videoAwardCount);
        return cgi(0, "", data);
    }

    private static synchronized LocalServer.Response applyAward(LocalServer.Request request) {
        if (string(body(request), "game").isEmpty()) {
            return cgi(1001, "no game", null);
        }
        boolean applied = videoAwardCount > 0;
        if (applied) {
            videoAwardCount--;
        }
        JsonObject data = new JsonObject();
        data.addProperty("applied", applied);
        data.addProperty("videoAwardCount", videoAwardCount);
        return cgi(0, "", data);
    }
}
