/*
 * Stand-in for the cloud-game server's play-download config (command server /cmd/GetPlayDownloadConfig):
 * how downloads may run while the requesting app's game plays. The type and the speed-limit params are
 * the settings localserver.playDownloadType (default 1) and localserver.speedLimitParams (a JSON object,
 * default none); a request without an app_id is refused.
 * Also the game server's download details (api.example /v1/game/get-game-download-detail): for each asked
 * entrance and package, the package's APK on the APK server (ApkHandlers, localserver.apkSizeBytes, default
 * 1 MiB), its icon, the developer localserver.gameDeveloper (default "Example Games") and the pages that offer
 * the download, localserver.downloadPages (default "1,2,3"); the user profile (/v1/game/get-user-profile): the
 * nickname localserver.userNickname (default "Player") for a request with a session token; and the icon server
 * (cdn.example/icon/...): every icon, and the trial battle's result pictures (cdn.example/battle_success_canju.png,
 * battle_lose_canju.png, canju_result_bg.png), is the plain placeholder picture localserver.icon
 * (default stubs/localserver/icon.png).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public final class PlayDownloadHandlers {

    private PlayDownloadHandlers() {
    }

    public static void install() {
        LocalServer.register("/cmd/GetPlayDownloadConfig", PlayDownloadHandlers::config);
        LocalServer.register("/v1/game/get-game-download-detail", PlayDownloadHandlers::downloadDetail);
        LocalServer.register("/v1/game/get-user-profile", PlayDownloadHandlers::userProfile);
        LocalServer.Handler icon = request -> LocalServer.Response.bytes("image/png",
                Files.readAllBytes(Paths.get(System.getProperty("localserver.icon", "stubs/localserver/icon.png"))));
        for (String path : new String[]{"/icon/", "/battle_success_canju.png", "/battle_lose_canju.png", "/canju_result_bg.png"}) {
            LocalServer.register(path, icon);
        }
    }

    private static LocalServer.Response downloadDetail(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        JSONArray ids = body.optJSONArray("entrance_ids");
        JSONArray pkgs = body.optJSONArray("pkg_names");
        JSONObject games = new JSONObject();
        int size = Integer.getInteger("localserver.apkSizeBytes", 1 << 20);
        String developer = System.getProperty("localserver.gameDeveloper", "Example Games");
        for (int i = 0; ids != null && pkgs != null && i < Math.min(ids.length(), pkgs.length()); i++) {
            String pkg = pkgs.getString(i);
            games.put(String.valueOf(ids.getInt(i)), new JSONObject()
                    .put("game_name", pkg.substring(pkg.lastIndexOf('.') + 1))
                    .put("pkg_name", pkg)
                    .put("icon", "https://cdn.example/icon/" + pkg + ".png")
                    .put("picture", "https://cdn.example/icon/" + pkg + ".png")
                    .put("short_description", "").put("intro_duction", "")
                    .put("download_url", "https://cdn.example/apk/" + pkg + ".apk?size=" + size)
                    .put("size_byte", size)
                    .put("version", "1.0")
                    .put("operator", developer).put("developer", developer)
                    .put("privacy_agreement", "").put("permissions", "")
                    .put("tag_info_list", new JSONArray()));
        }
        JSONArray pages = new JSONArray();
        for (String page : System.getProperty("localserver.downloadPages", "1,2,3").split(",")) {
            pages.put(Integer.parseInt(page.trim()));
        }
        return LocalServer.Response.json(0, new JSONObject().put("cloud_games", games).put("show_download_pages", pages));
    }

    private static LocalServer.Response userProfile(LocalServer.Request request) throws Exception {
        String token = new JSONObject(request.bodyText()).getJSONObject("baseRequest").optString("token");
        JSONObject reply = new JSONObject();
        if (!token.isEmpty()) {
            reply.put("user_profile", new JSONObject()
                    .put("avatar", "https://cdn.example/icon/avatar.png")
                    .put("nickname", System.getProperty("localserver.userNickname", "Player")));
        }
        return LocalServer.Response.json(token.isEmpty() ? 40001 : 0, reply);
    }

    private static LocalServer.Response config(LocalServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        JSONObject reply = new JSONObject();
        if (body.optString("app_id").isEmpty()) {
            reply.put("code", 1001).put("errmsg", "app_id missing");
            return LocalServer.Response.json(reply.toString());
        }
        JSONObject data = new JSONObject()
                .put("ret", 0)
                .put("PlayDownloadType", Integer.getInteger("localserver.playDownloadType", 1))
                .put("speedLimitParams", new JSONObject(System.getProperty("localserver.speedLimitParams", "{}")));
        reply.put("code", 0).put("data", data.toString());
        return LocalServer.Response.json(reply.toString());
    }
}
