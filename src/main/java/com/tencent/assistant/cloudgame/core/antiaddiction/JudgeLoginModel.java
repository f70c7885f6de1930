/*
 * Sends a login judge request over HTTP and turns the JSON reply into JudgeLoginInstructions or a
 * CGError for the caller's JudgeLoginCallback. judgeLogin stores the callback, builds the body and
 * posts it with this object as the OkHttp callback. onFailure and onResponse then report through
 * that stored callback. A success needs code 0 at the top level, a data object, and ret 0 inside
 * that object.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zennorio.http.HttpClientManager;

import logging.Logger2;

public class JudgeLoginModel implements Callback {

    /**
     * Replaced on every judgeLogin call; each reply is reported to whichever callback was stored
     * last.
     */
    private JudgeLoginCallback callback;

    public void judgeLogin(@NonNull JudgeLoginParams loginParams, @NonNull JudgeLoginCallback callback) {
        this.callback = callback;
        JSONObject data = new JSONObject();
        JSONObject authInfoJson = new JSONObject();
        // If building the body throws, the error is logged and the request is still posted with
        // the fields set so far. The manager validates params first, so authInfo is non-null when
        // called from there.
        try {
            data.put("userId", loginParams.getUserId());
            authInfoJson.put("authAppid", loginParams.getAuthInfo().getAuthAppid());
            authInfoJson.put("authKey", loginParams.getAuthInfo().getAuthKey());
            authInfoJson.put("authUserId", loginParams.getAuthInfo().getAuthUserId());
            authInfoJson.put("authUserType", loginParams.getAuthInfo().getAuthUserType());
            data.put("authInfo", authInfoJson);
        } catch (Exception e) {
            Logger2.error("CGSdk.JudgeLoginModel", e.getLocalizedMessage());
        }
        HttpClientManager.getInstance().postJson(data, "JudgeLogin", this);

    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error("CGSdk.JudgeLoginModel", e.getLocalizedMessage());
        callback.onError(CGError.of(CGErrorType.JUDGE_LOGIN,
                -2016,
                e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read outside the try, so an IOException here leaves the method without calling the
        // callback.
        String result = response.body().string();
        try {
            Logger2.debug("CGSdk.JudgeLoginModel", "judgeLogin " + result);
            JSONObject rsp = new JSONObject(result);

            // A missing code reads as 0 and counts as success. For example, {"code":3,"subcode":7}
            // reports code 3 with subcode 7.
            int code = rsp.optInt("code");
            if (code != 0) {
                int subCode = rsp.optInt("subcode");
                callback.onError(CGError.ofWithSubcode(CGErrorType.JUDGE_LOGIN,
                        -4007, code, subCode, ""));
                return;
            }
            JSONObject data = rsp.optJSONObject("data");
            if (data == null) {
                callback.onError(CGError.of(CGErrorType.JUDGE_LOGIN,
                        -2017,
                        "data is null"));
                return;
            }
            // ret is the inner result code; a non-zero value is reported with subcode -1.
            int ret = data.optInt("ret");
            if (ret != 0) {
                Logger2.debug("CGSdk.JudgeLoginModel", "hope ret " + ret);
                callback.onError(CGError.ofWithSubcode(CGErrorType.JUDGE_LOGIN,
                        -4008, ret, -1, ""));
                return;
            }
            JudgeLoginInstructions loginInstructions = new JudgeLoginInstructions();
            // A missing instructions array leaves the list null, which the manager treats as a
            // pass.
            JSONArray instructions = data.optJSONArray("instructions");
            loginInstructions.setTraceId(data.optString("traceId"));
            loginInstructions.parseInstructions(instructions);
            callback.onSuccess(loginInstructions);
        } catch (JSONException e) {
            // Malformed JSON, including a body that is not an object, becomes an error carrying
            // the parser's message.
            Logger2.errorWithCause("CGSdk.JudgeLoginModel", "Parse login error", e.fillInStackTrace());
            callback.onError(CGError.of(CGErrorType.JUDGE_LOGIN,
                    -2018,
                    e.getLocalizedMessage()));
        }
    }

    /**
     * At most one method is called per reply.
     */
    public interface JudgeLoginCallback {

        void onSuccess(@NonNull JudgeLoginInstructions instructions);

        void onError(@NonNull CGError error);
    }
}
