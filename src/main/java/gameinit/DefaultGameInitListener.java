/*
 * Asks the server for a game's share info and passes the outcome to the share listener. It builds
 * a JSON body from the package name and entrance id, posts it as GetShareInfo, and turns the reply
 * into either onShare with the parsed ShareInfoV2 or onShareError with a GET_SHARE_INFO error.
 * Each error path has its own code: -2012 for building the body, -2065 for the transport, and
 * -2050 for the reply.
 */
package gameinit;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.bean.share.ShareInfoV2;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.callback.GameInitListener;
import zennorio.callback.ShareListener;
import zennorio.http.HttpClientManager;

/**
 * Fetches a game's share info (GetShareInfo) for the running session.
 */
public class DefaultGameInitListener implements GameInitListener {

    @Override
    public void initGame(GameInitParams params, ShareListener listener) {
        JSONObject body = new JSONObject();
        // If a put fails, the listener gets error -2012 with the exception's message and no
        // request is sent.
        try {
            body.put("pkgname", params.getPackageName());
            body.put("entrance_id", params.getEntranceId());
        } catch (Exception e) {
            listener.onShareError(CGError.create(CGErrorType.GET_SHARE_INFO, -2012, e.getMessage()));
            return;
        }
        HttpClientManager.getInstance().postJson(body, "GetShareInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, where no reply arrived at all, maps to -2065.
                listener.onShareError(CGError.create(CGErrorType.GET_SHARE_INFO, -2065, "get share info fail"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body is read as empty text, which fails to parse and so ends as -2050.
                String text = response.body() == null ? "" : response.body().string();
                ShareInfoV2 info = null;
                try {
                    JSONObject outer = new JSONObject(text);
                    // Only code 0 counts as success; a reply with no code reads as -1 and is
                    // rejected.
                    if (outer.optInt("code", -1) == 0) {
                        info = JsonParser2.fromJson(outer.optString("data"), ShareInfoV2.class);
                    }
                } catch (Exception ignored) {
                    // An unparsable reply counts as no share info.
                }
                // Any reply that is not code 0, cannot be parsed, or yields no ShareInfoV2 from
                // its data ends here as -2050.
                if (info == null) {
                    listener.onShareError(CGError.create(CGErrorType.GET_SHARE_INFO, -2050, "share info invalid"));
                } else {
                    listener.onShare(info);
                }
            }
        });
    }
}
