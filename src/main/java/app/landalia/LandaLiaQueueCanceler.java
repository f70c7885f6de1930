/*
 * Asks the server to drop a queue entry by posting "CancelLandaLiaQueue" with the guid, open id,
 * queue id and the session's provider user id. It is fire-and-forget: the method takes no
 * callback, and both outcomes are ignored.
 */
package app.landalia;

import app.zennorio.linker.GameSession;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class LandaLiaQueueCanceler {

    private static final String TAG = "LandaLiaQueueCanceler";

    public void cancelQueue(String guid, String landaLiaId, String queueId) {
        JSONObject params = new JSONObject();
        try {
            params.put("guid", guid);
            // org.json's put removes the key for a null value, so a null argument leaves that key
            // out of the body rather than sending null.
            params.put("open_id", landaLiaId);
            params.put("landalia_queue_id", queueId);
            params.put("user_id",
                    GameSession.getInstance().getProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.error(TAG, "cancelLandaLiaQueue exception " + e.getMessage());
        }
        HttpClientManager.getInstance().postBody(params.toString(), "CancelLandaLiaQueue",
                new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 不做任何处理
                    }

                    // The body is never read, so the response is closed here to release it.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // 不做任何处理
                        response.close();
                    }
                });
    }
}
