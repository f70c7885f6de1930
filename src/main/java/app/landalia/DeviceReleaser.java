/*
 * Tells the server to stop a game session by posting a "StopGame" request. The JSON body carries
 * the entrance id, the caller's userId under "guid", the session id and the provider identity's
 * user id from GameSession. The outcome is only logged, and nothing is returned to the caller.
 */
package app.landalia;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.zennorio.linker.GameSession;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceReleaser {

    private static final String TAG = "DeviceReleaser";

    public void releaseDevice(int entranceId, @NonNull String userId, @NonNull String sessionId) {
        Logger2.info(TAG, "releaseDevice");
        JSONObject params = new JSONObject();
        try {
            params.put("entrance_id", entranceId);
            params.put("guid", userId);
            params.put("session_id", sessionId);
            params.put("user_id",
                    GameSession.getInstance().getProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.error(TAG, "releaseDevice generate params exception " + e.getMessage());
        }
        HttpClientManager.getInstance().postBody(params.toString(), "StopGame",
                new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // In OkHttp, string() reads the whole body and closes it; a missing
                            // body or read error falls into the catch below and is only logged.
                            String responseStr = response.body().string();
                            Logger2.debug(TAG, "onResponse " + responseStr);
                        } catch (Exception e) {
                            Logger2.exception(TAG, "onResponse exception", e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.error(TAG, "releaseDevice fail " + e.getMessage());
                    }
                });
    }
}
