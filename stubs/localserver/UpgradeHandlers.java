/*
 * Stand-in for the upgrade server (sdk.example): keeps the releases published per app id and
 * answers a check with the newest release above the asking client's version code, or with none;
 * serves each release's APK bytes.
 */
package localserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpgradeHandlers {

    private static final class Release {
        final int versionCode;
        final String versionName;
        final String description;
        final byte[] apk;

        Release(int versionCode, String versionName, String description, byte[] apk) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.description = description;
            this.apk = apk;
        }
    }

    private static final Map<String, List<Release>> RELEASES = new ConcurrentHashMap<>();

    private UpgradeHandlers() {
    }

    public static void register() {
        LocalServer.register("/upgrade/", UpgradeHandlers::serve);
    }

    /** Publishes a release of the app with this id, as its maker does on the upgrade console. */
    public static void publish(String appId, int versionCode, String versionName, String description, byte[] apk) {
        RELEASES.computeIfAbsent(appId, k -> new CopyOnWriteArrayList<>())
                .add(new Release(versionCode, versionName, description, apk));
    }

    /** Withdraws every release of the app with this id. */
    public static void withdraw(String appId) {
        RELEASES.remove(appId);
    }

    private static Release newest(String appId, int above) {
        Release best = null;
        for (Release release : RELEASES.getOrDefault(appId, List.of())) {
            if (release.versionCode > above && (best == null || release.versionCode > best.versionCode)) {
                best = release;
            }
        }
        return best;
    }

    private static LocalServer.Response serve(LocalServer.Request request) throws Exception {
        if (request.path.equals("/upgrade/check")) {
            JSONObject body = new JSONObject(request.bodyText());
            String appId = body.optString("appId");
            Release release = newest(appId, body.optInt("versionCode"));
            JSONObject reply = new JSONObject();
            if (release != null) {
                reply.put("strategy", new JSONObject()
                        .put("apkBasicInfo", new JSONObject()
                                .put("versionName", release.versionName)
                                .put("versionCode", release.versionCode)
                                .put("downloadUrl", "https://" + request.host + "/upgrade/apk/" + appId + "/" + release.versionCode)
                                .put("fileSize", release.apk.length))
                        .put("clientInfo", new JSONObject().put("title", release.versionName).put("description", release.description))
                        .put("remindType", 1)
                        .put("popTimes", 3)
                        .put("popInterval", 24 * 3600 * 1000L));
            }
            return LocalServer.Response.json(reply.toString());
        }
        String[] parts = request.path.split("/");
        if (parts.length == 5 && parts[2].equals("apk")) {
            int versionCode = Integer.parseInt(parts[4]);
            for (Release release : RELEASES.getOrDefault(parts[3], List.of())) {
                if (release.versionCode == versionCode) {
                    return LocalServer.Response.bytes("application/vnd.android.package-archive", release.apk);
                }
            }
        }
        return new LocalServer.Response(404, "text/plain", "no release".getBytes(StandardCharsets.UTF_8));
    }
}
