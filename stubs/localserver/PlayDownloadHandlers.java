/*
 * Stand-in for the cloud-game server's play-download config (command server /cmd/GetPlayDownloadConfig):
 * how downloads may run while the requesting app's game plays. The type and the speed-limit params are
 * the settings localserver.playDownloadType (default 1) and localserver.speedLimitParams (a JSON object,
 * default none); a request without an app_id is refused.
 */
package localserver;

import org.json.JSONObject;

public final class PlayDownloadHandlers {

    private PlayDownloadHandlers() {
    }

    public static void install() {
        LocalServer.register("/cmd/GetPlayDownloadConfig", PlayDownloadHandlers::config);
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
