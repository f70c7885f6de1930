/*
 * Builds a JSON body from a LoginRequest and the caller's extra data, posts it as LoginDevice
 * through the shared HTTP client, and turns the outcome into one callback. Each failure has its
 * own code: -2009 when the body cannot be built, -2008 when the network call fails, -4004 when the
 * server answers with a non-zero result, and -2010 when the reply is not valid JSON.
 */
package devicereport;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;

/**
 * Tells the server which device a game was allocated and who logs in on it (LoginDevice).
 */
public class DeviceIdReporter {

    public interface DeviceIdCallback {
        void onError(CGError error);

        void onSuccess();
    }

    public void report(LoginRequest request, String extraData, DeviceIdCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", request.deviceId);
            body.put("appid", request.appId);
            body.put("screenWidth", request.screenWidth);
            body.put("screenHeight", request.screenHeight);
            body.put("clientId", request.clientId);
            body.put("loginType", request.loginType);
            // The package name and entrance id are sent only when game init params are set;
            // otherwise those keys are left out of the body.
            if (request.gameInitParams != null) {
                body.put("pkgname", request.gameInitParams.getPackageName());
                body.put("entranceid", request.gameInitParams.getEntranceId());
            }
            putUser(body, "loginInfo", request.loginUser);
            putUser(body, "freeLoginInfo", request.freeLoginUser);
            // A null extraData is sent as an empty string, so this key is always present.
            body.put("extraData", extraData == null ? "" : extraData);
        } catch (Exception e) {
            // Returns before any request is sent, so the callback hears only this error.
            callback.onError(CGError.create(CGErrorType.SERVER_REQUEST, -2009, e.getMessage()));
            return;
        }
        HttpClientManager.getInstance().postJson(body, "LoginDevice", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(CGError.create(CGErrorType.SERVER_REQUEST, -2008, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body becomes "", which fails JSON parsing and ends as a -2010 error.
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject reply = new JSONObject(text);
                    // The result is read from "ret", then from "code", and is -1 when neither is
                    // present. For example, {"code":0} counts as success, while {} gives a -4004
                    // error that carries -1.
                    int ret = reply.optInt("ret", reply.optInt("code", -1));
                    if (ret != 0) {
                        callback.onError(CGError.create(CGErrorType.SERVER_REQUEST, -4004, ret, -1, reply.optString("msg")));
                        return;
                    }
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(CGError.create(CGErrorType.SERVER_REQUEST, -2010, "report deviceId response invalid"));
                }
            }
        });
    }

    private static void putUser(JSONObject body, String key, LoginUserInfo user) throws Exception {
        // A missing user leaves its key out of the body instead of writing a null.
        if (user == null) {
            return;
        }
        JSONObject info = new JSONObject();
        info.put("openid", user.getOpenId());
        info.put("accessToken", user.getAccessToken());
        info.put("appid", user.getAppId());
        body.put(key, info);
    }
}
