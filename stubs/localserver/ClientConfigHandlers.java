/*
 * Stand-in for the client-config command (api.example /v1/activity/get-client-config): answers
 * with the experiment layers published here, each layer's experiment picked for the asking device
 * by a stable hash of its qimei36 (from the request's baseRequest), and the other published
 * config entries.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientConfigHandlers {

    private static final Map<String, List<JSONObject>> LAYERS = new ConcurrentHashMap<>();
    private static final Map<String, Object> CONFIG = new ConcurrentHashMap<>();

    private ClientConfigHandlers() {
    }

    public static void register() {
        LocalServer.register("/v1/activity/get-client-config", ClientConfigHandlers::serve);
        LocalServer.register("//v1/activity/get-client-config", ClientConfigHandlers::serve);
    }

    /** Adds an experiment to a layer: its id and its parameters. */
    public static void publishExperiment(String layer, long expId, Map<String, String> params) {
        LAYERS.computeIfAbsent(layer, k -> new CopyOnWriteArrayList<>())
                .add(experiment(expId, params));
    }

    private static JSONObject experiment(long expId, Map<String, String> params) {
        try {
            return new JSONObject().put("exp_id", String.valueOf(expId)).put("params", new JSONObject(params));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A config entry that every client gets, e.g. "dayu_report_game_pkgs". */
    public static void publishConfig(String key, Object value) {
        CONFIG.put(key, value);
    }

    private static LocalServer.Response serve(LocalServer.Request request) throws Exception {
        String body = request.bodyText();
        JSONObject json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        JSONObject base = json.optJSONObject("baseRequest");
        String device = base == null ? "" : base.optString("qimei36");
        JSONObject layers = new JSONObject();
        for (Map.Entry<String, List<JSONObject>> layer : LAYERS.entrySet()) {
            List<JSONObject> exps = layer.getValue();
            int bucket = Math.floorMod((device + layer.getKey()).hashCode(), exps.size());
            layers.put(layer.getKey(), exps.get(bucket));
        }
        JSONObject reply = new JSONObject()
                .put("base_response", new JSONObject().put("ret_code", 0).put("err_msg", ""))
                .put("layer_exps", layers);
        for (Map.Entry<String, Object> entry : CONFIG.entrySet()) {
            Object value = entry.getValue();
            reply.put(entry.getKey(), value instanceof List ? new JSONArray((List<?>) value) : value);
        }
        return LocalServer.Response.json(reply.toString());
    }
}
