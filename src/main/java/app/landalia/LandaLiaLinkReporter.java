/*
 * Reports to the server whether linking to a game succeeded, posting a "ReportLandaLiaLink" body
 * built from the user id, the optional open and queue ids, the success flag, the game id and the
 * session's provider user id. The server's reply is only logged. The caller hears through
 * LinkReportCallback.onDone on both failure and response, so the callback signals completion, not
 * outcome.
 */
package app.landalia;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.zennorio.linker.GameSession;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class LandaLiaLinkReporter {

    private static final String TAG = "LandaLiaLinkReporter";

    public void reportLink(@NonNull String userId, @Nullable String landaLiaId,
            @Nullable String queueId, @NonNull String gameId, boolean isSucc,
            @NonNull LinkReportCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("guid", userId);
            // A null or empty landaLiaId or queueId leaves its key out of the body entirely.
            if (!TextUtils.isEmpty(landaLiaId)) {
                params.put("open_id", landaLiaId);
            }
            if (!TextUtils.isEmpty(queueId)) {
                params.put("queue_id", queueId);
            }
            params.put("is_link_succ", isSucc);
            params.put("game_id", gameId);
            params.put("user_id",
                    GameSession.getInstance().getProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.error(TAG, "reportLandaLiaLink generate json fail " + e.getMessage());
        }
        HttpClientManager.getInstance().postBody(params.toString(), "ReportLandaLiaLink",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.error(TAG, "reportLandaLiaLink fail " + e.getMessage());
                        // onDone is called on failure too, so a caller waiting on it can carry on.
                        callback.onDone();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String responseText = response.body().string();
                            Logger2.info(TAG, "reportLandaLiaLink result " + responseText);
                        } catch (Throwable e) {
                            Logger2.error(TAG,
                                    "reportLandaLiaLink result exception " + e.getMessage());
                        }
                        // This sits after the try/catch so that a body which cannot be read still
                        // ends in onDone.
                        callback.onDone();
                    }
                });
    }

    /**
     * onDone takes no arguments, so the caller learns only that the report has finished.
     */
    public interface LinkReportCallback {

        void onDone();
    }
}
