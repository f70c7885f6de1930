/*
 * Fetches remaining play-time limits from the "GetLimitTimeInfo" endpoint and passes a parsed
 * GetLimitTimeInfoRsp to the callback. The request carries the app id from the session's training
 * detail, the device guid and the login open id. Every failure path calls onFailure2: building the
 * request, transport, empty response, missing data, or a failed conversion. Success is posted to
 * the main thread through MainThreadRunner, while onFailure2 runs on whichever thread reaches the
 * failure.
 */
package com.tencent.assistant.cloudgame.core.limittime;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.login.LoginManager;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.common.utils.HttpResponseParser;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import java.io.IOException;

import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GetLimitTimeInfoModel {

    /**
     * Returns 0 when the session has no training detail, so the request then goes out with app_id
     * 0.
     */
    private long getAppId() {
        GameSession gameSession = GameSession.getInstance();
        GameTrainDetailInfo gameTrainDetailInfo = gameSession.getTrainDetail();
        if (gameTrainDetailInfo == null) {
            return 0;
        }
        return gameTrainDetailInfo.getAppid();
    }


    public void getLimitTimeInfo(final GetLimitTimeInfoCallback callback) {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("app_id", getAppId());
            requestJson.put("guid", ZennoRioEnv.getGuid());
            requestJson.put("open_id", LoginManager.getOpenId());
        } catch (Exception e) {
            Logger2.e("GetLimitTimeInfoModel", "build req json error", e);
            callback.onFailure2();
            return;
        }
        HttpClientManager clientManager = HttpClientManager.getDefault();
        clientManager.sendRequest("GetLimitTimeInfo", requestJson.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.e("GetLimitTimeInfoModel", "request error");
                callback.onFailure2();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null response or null body is treated as a request failure.
                if (response == null || response.body() == null) {
                    Logger2.e("GetLimitTimeInfoModel", "request error, response = null");
                    callback.onFailure2();
                    return;
                }
                // No data (a non-zero code or a missing data object) counts as failure, and the response body can be
                // read only once.
                JSONObject dataJsonObj = HttpResponseParser.getDataFromResponseJson(response.body().string());
                if (dataJsonObj == null) {
                    Logger2.e("GetLimitTimeInfoModel", "request error, data = null");
                    callback.onFailure2();
                    return;
                }
                // The data object is turned back into a string so that JsonParser2 can map it onto
                // the SerializedName fields of GetLimitTimeInfoRsp.
                String jsonStr = dataJsonObj.toString();
                GetLimitTimeInfoRsp getLimitTimeInfoRsp = JsonParser2.fromJson(jsonStr, GetLimitTimeInfoRsp.class);
                // A null result from the parser counts as failure.
                if (getLimitTimeInfoRsp == null) {
                    Logger2.e("GetLimitTimeInfoModel", "request error, convert rsp = null");
                    callback.onFailure2();
                    return;
                }
                // Only the success result is posted to the main thread, which keeps onSuccess on
                // that thread as its annotation says.
                MainThreadRunner.run(() -> dispatch(callback, getLimitTimeInfoRsp));
            }

            private static void dispatch(GetLimitTimeInfoCallback callback, GetLimitTimeInfoRsp rsp) {
                callback.onSuccess(rsp);
            }
        });
    }

    /**
     * Receives either the parsed limits or a failure signal, never both. onFailure2 carries no
     * error details.
     */
    public interface GetLimitTimeInfoCallback {
        @MainThread
        void onSuccess(@NonNull GetLimitTimeInfoRsp getLimitTimeInfoRsp);

        @MainThread
        void onFailure2();
    }
}
