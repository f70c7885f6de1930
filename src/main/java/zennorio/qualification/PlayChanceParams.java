/*
 * Holds the getChance, masterAddChance and costChance objects of one parameter JSON, each
 * re-serialized as a JSON string, plus its own HTTP client.
 */
package zennorio.qualification;

import logging.Logger2;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class PlayChanceParams {

    private String getChanceJson;
    private String masterAddChanceJson;
    private String costChanceJson;

    private final OkHttpClient httpClient;

    /**
     * A parse failure, such as a missing key or non-JSON input, is logged and leaves the later
     * strings null; strings parsed before the failure keep their values, and the client is created
     * either way.
     */
    public PlayChanceParams(String paramJson) {
        try {
            JSONObject qualificationJson = new JSONObject(paramJson);
            getChanceJson = qualificationJson.getJSONObject("getChance").toString();
            masterAddChanceJson = qualificationJson.getJSONObject("masterAddChance").toString();
            costChanceJson = qualificationJson.getJSONObject("costChance").toString();
        } catch (Exception e) {
            Logger2.warn("PlayQualificationsManager", "Exception=" + e.getMessage() + ", chanceParams is null, is not problem, is all ok");
        }
        httpClient = new OkHttpClient();
    }
}
