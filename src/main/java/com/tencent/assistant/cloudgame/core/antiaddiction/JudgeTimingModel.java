/*
 * Sends a timing judgement request with the fact type, user id and duration to the "JudgeTiming"
 * endpoint, then gives the caller's listener either parsed JudgeLoginInstructions or a CGError.
 * The model is its own HTTP callback. judgeTiming stores the listener in a field, and onFailure
 * and onResponse read that field later, so a second call made before the first reply arrives
 * replaces the listener. A reply is checked in layers: the top-level code first, then the data
 * object, then its ret field. Instructions are parsed only after all three checks pass.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import java.io.IOException;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JudgeTimingModel implements Callback {

    /**
     * Listener for the request in flight. judgeTiming sets it only when it actually sends a
     * request, and both callbacks read it.
     */
    JudgeTimingListener listener;


    public void judgeTiming(int factType, String userId,
                            int duration, JudgeTimingListener listener) {
        Logger2.i("CGSdk.JudgeTimingModel", "judgeTiming factType = " + factType
                + " , duration = " + duration
                + " , userId = " + userId
                + " , userId is null " + TextUtils.isEmpty(userId)
        );

        // A null or empty user id ends the call here. No request is sent and the listener is not
        // notified.
        if(TextUtils.isEmpty(userId)) {
            return;
        }

        // The listener is stored before posting so that the callbacks find it once the reply
        // arrives.
        this.listener = listener;

        JSONObject params = new JSONObject();
        // If a put fails, the error is only logged and the request is still posted with whatever
        // fields were already set.
        try {
            params.put("factType", factType);
            params.put("userId", userId);
            params.put("duration", duration);
        } catch (Exception e) {
            Logger2.e("CGSdk.JudgeTimingModel", e.getLocalizedMessage());
        }
        HttpClientManager.getInstance().postJson(
                params, "JudgeTiming", this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("CGSdk.JudgeTimingModel", e.getLocalizedMessage());
        // Any transport failure is reported as -2019 and carries the IOException message.
        listener.onError(
                CGError.create(CGErrorType.JUDGE_TIME, -2019, e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read into a string once, before the try block. An IOException while reading
        // it propagates out of onResponse and is not passed to the listener.
        String responseStr = response.body().string();
        try {
            Logger2.i("CGSdk.JudgeTimingModel", "judgeLogin " + responseStr);
            JSONObject responseJson = new JSONObject(responseStr);
            // optInt gives 0 when "code" is missing, so a reply without a code passes this check.
            // For example, {"code":1,"subcode":7} becomes error -4009 with server code 1 and sub
            // code 7.
            int code     = responseJson.optInt("code");
            if(code != 0) {
                int subCode = responseJson.optInt("subcode");
                listener.onError(CGError.createWithServerCode(CGErrorType.JUDGE_TIME, -4009, code, subCode, ""));
                return;
            }

            JSONObject dataJson = responseJson.optJSONObject("data");
            // A missing "data" object, or one that is not an object, is reported as -2021.
            if(dataJson == null) {
                listener.onError(
                        CGError.create(CGErrorType.JUDGE_TIME, -2021, "data is null"));
                return;
            }

            // ret also defaults to 0 when it is missing. A non-zero ret becomes -4010, with ret as
            // the server code and -1 as the sub code.
            int ret = dataJson.optInt("ret");

            if(ret != 0) {
                Logger2.i("CGSdk.JudgeTimingModel", "hope ret " + ret);
                listener.onError(CGError.createWithServerCode(CGErrorType.JUDGE_TIME, -4010, ret, -1, ""));
                return;
            }
            JudgeLoginInstructions instructions = new JudgeLoginInstructions();
            // optJSONArray returns null when "instructions" is absent, and optString makes traceId
            // "" when that key is missing.
            JSONArray instructionsJsonArray = dataJson.optJSONArray("instructions");
            instructions.setTraceId(dataJson.optString("traceId"));
            instructions.parseInstructions(instructionsJsonArray);
            listener.onSuccess(instructions);
        } catch (JSONException e) {
            Logger2.e("CGSdk.JudgeTimingModel", "parse timing error", e.fillInStackTrace());
            listener.onError(CGError.create(CGErrorType.JUDGE_TIME, -2020, e.getLocalizedMessage()));
        }
    }


    /**
     * Receives the outcome of judgeTiming. Only one of the two methods is called per reply.
     */
    public interface JudgeTimingListener {
        /**
         * 返回游戏计时信息
         * */
        void onSuccess(JudgeLoginInstructions instructions);

        void onError(CGError error);
    }

}
