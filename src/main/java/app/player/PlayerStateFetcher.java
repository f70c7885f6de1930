package app.player;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.zennorio.api.bean.CGPlayerInfo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;

/**
 * Fetches the player's cloud-game state (GetPlayerInfo): hang-up allowance and such.
 */
public class PlayerStateFetcher {

    public interface PlayerInfoCallback {
        void onSuccess(CGPlayerInfo playerInfo);

        void onError(CGError error);
    }

    public void fetch(PlayerInfoCallback callback) {
        HttpClientManager.getInstance().postJson(new JSONObject(), "GetPlayerInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(CGError.create(CGErrorType.HTTP_EXCEPTION, -2065, "get player info fail"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                CGPlayerInfo info = null;
                try {
                    JSONObject reply = new JSONObject(text);
                    if (reply.optInt("code", -1) == 0) {
                        info = JsonParser2.fromJson(reply.optString("data"), CGPlayerInfo.class);
                    }
                } catch (Exception ignored) {
                    // An unparsable reply counts as no player info.
                }
                if (info == null) {
                    callback.onError(CGError.create(CGErrorType.RSP_ERR, -2050, "player info invalid"));
                } else {
                    callback.onSuccess(info);
                }
            }
        });
    }
}
