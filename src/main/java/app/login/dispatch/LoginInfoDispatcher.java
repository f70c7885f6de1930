/*
 * Reads the signed-in user from the game session's login helper and posts the game app id, open id
 * and access token as JSON to DispatchLoginInfo. It calls onSuccess only when the reply's code
 * field is 0, passing back the same open id and token. Errors reach onError with -1012 before
 * anything is sent, -2065 when the call itself fails, and -1013 with the code for any other reply.
 */
package app.login.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import org.json.JSONObject;

import java.io.IOException;

import app.zennorio.linker.GameSession;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;

/**
 * Hands the host's login to the cloud-game server for a free-login game (DispatchLoginInfo), so
 * that the game logs the player in by itself.
 */
public class LoginInfoDispatcher {

    public interface DispatchCallback {
        void onError(@NonNull CGError error);

        void onSuccess(@Nullable String openId, @Nullable String accessToken);
    }

    public void dispatch(String gameAppId, DispatchCallback callback) {
        ICGLoginHelper helper = GameSession.getInstance().getLoginHelper();
        LoginUserInfo user = helper == null ? null : helper.getLoginUserInfo();
        // Nothing is posted unless the user is logged in.
        if (!LoginUserInfo.isLoggedIn(user)) {
            callback.onError(CGError.create(CGErrorType.LOGIN_FAIL, -1012, "not logged in"));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_appid", gameAppId);
            body.put("open_id", user.getOpenId());
            body.put("access_token", user.getAccessToken());
        } catch (Exception e) {
            callback.onError(CGError.create(CGErrorType.LOGIN_FAIL, -1012, e.getMessage()));
            return;
        }
        HttpClientManager.getInstance().postJson(body, "DispatchLoginInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(CGError.create(CGErrorType.HTTP_EXCEPTION, -2065, "dispatch login fail"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body reads as empty text, which fails to parse, so code stays -1 and
                // is reported as a -1013 error.
                String text = response.body() == null ? "" : response.body().string();
                int code = -1;
                try {
                    code = new JSONObject(text).optInt("code", -1);
                } catch (Exception ignored) {
                    // An unparsable reply is a failure.
                }
                // Only code 0 counts as success; a reply with no code field defaults to -1.
                if (code == 0) {
                    // These are the credentials that were sent, read again from the same user
                    // object.
                    callback.onSuccess(user.getOpenId(), user.getAccessToken());
                } else {
                    callback.onError(CGError.create(CGErrorType.LOGIN_FAIL, -1013, "dispatch login code " + code));
                }
            }
        });
    }
}
