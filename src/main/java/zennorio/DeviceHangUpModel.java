/*
 * Sends start and cancel hang-up requests for the current cloud game device by posting JSON
 * through the shared HTTP client manager. Both public methods need an engine, a login helper and a
 * logged-in user from the game session, and report a CGError at once when any of these is missing.
 * They then build a body from the user and the engine's record and send it under an action name. A
 * matching OkHttp callback turns transport errors, bad bodies and nonzero codes into distinct
 * error codes, and calls onSuccess otherwise.
 */
package zennorio;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import java.io.IOException;

import app.zennorio.linker.GameSession;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceHangUpModel {
    private static final String TAG = "CGSdk.DeviceHangUpModel";

    /**
     * duration is sent as duration_sec without any range check. Each failure path below calls
     * onFailure once and returns before any request is sent.
     */
    public void startHangUp(int duration,@NonNull DeviceHangUpModel.StartCallback callback) {
        JSONObject body = new JSONObject();
        GameEngine engine = GameSession.getInstance().getEngine();
        // -1001 marks a missing engine, and -2065 a missing login helper or user; all three use
        // the HTTP_EXCEPTION type.
        if (engine == null) {
            callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -1001,
                    "getUserState engine not found"));
            return;
        }

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper == null) {
            callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -2065,
                    "loginHelper empty"));
            return;
        }

        LoginUserInfo userInfo = loginHelper.getLoginUserInfo();
        if (userInfo == null) {
            callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -2065,
                    "no login when hang up"));
            return;
        }

        String guid = GameSession.getInstance().getConfig().getGuid();
        CGRecord record = engine.getRecord();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // put before it.
        try {
            body.put("open_id", userInfo.getOpenId());
            body.put("guid", guid);
            body.put("open_app_id", record.getOpenAppid());
            body.put("cg_game_id", record.getCgYybGameId());
            body.put("app_id", record.getAppid());
            body.put("pkg_name", record.getPackageName());
            body.put("app_name", record.getGameAppName());
            body.put("game_id", record.getGameId());
            body.put("device_id", record.getCgDeviceId());
            body.put("duration_sec", duration);
        } catch (JSONException e) {
            Logger2.error(TAG, "startHangUp fail= " + e.getMessage());
        }

        // From here on, the outcome reaches the caller only through createStartCallback.
        HttpClientManager.getInstance().sendRequest("StartHangUp",
                body.toString(),
                this.createStartCallback(callback));
    }

    /**
     * Same precondition checks and error codes as startHangUp, but the body carries only open_id
     * and device_id.
     */
    public void cancelHangUp(DeviceHangUpModel.CancelCallback callback) {
        JSONObject body = new JSONObject();
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -1001,
                    "getUserState engine not found"));
            return;
        }

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper == null) {
            callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -2065,
                    "loginHelper empty"));
            return;
        }

        LoginUserInfo userInfo = loginHelper.getLoginUserInfo();
        if (userInfo == null) {
            callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -2065,
                    "no login when hang up"));
            return;
        }

        CGRecord record = engine.getRecord();
        try {
            body.put("open_id", userInfo.getOpenId());
            body.put("device_id", record.getCgDeviceId());
        } catch (JSONException e) {
            Logger2.error(TAG, "cancelHangUp fail= " + e.getMessage());
        }

        // Handled by createCancelCallback, which checks only the outer code.
        HttpClientManager.getInstance().sendRequest("CancelHangUp",
                body.toString(),
                this.createCancelCallback(callback));
    }

    /**
     * Handles the start reply. A network failure gives -2057 with HTTP_EXCEPTION, and a missing
     * body or empty data gives -2056. A nonzero outer code or unparsable JSON gives -2053, and a
     * nonzero ret inside data gives -2061. Only code 0 together with ret 0 reaches onSuccess.
     */
    private Callback createStartCallback(DeviceHangUpModel.StartCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(CGError.create(CGErrorType.HTTP_EXCEPTION, -2057,
                        "start hangUp fail"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Checked before reading, since the body is read with string() below.
                if (response.body() == null) {
                    Logger2.info(TAG, "response is null");
                    callback.onFailure(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -2056,
                            "body is null"));
                    return;
                }

                // string() consumes the body, so it is read once and then reused from jsonStr.
                String jsonStr = response.body().string();
                Logger2.info(TAG, "response, body=" + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // optInt yields 0 when code is absent, so a reply without code counts as
                    // success.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");

                    if (code != 0) {
                        Logger2.error(TAG, "getUserInfo fail code= " + code + " , msg= " + msg);
                        callback.onFailure(CGError.createWithSubCode(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                                -2053,
                                code,
                                -1,
                                "getUserInfo fail code= " + code));
                    } else {
                        // data is read as text and parsed again, so it can be a nested object or a
                        // JSON string. A missing key gives an empty string and fails with -2056.
                        String data = jsonObject.optString("data");
                        if (TextUtils.isEmpty(data)) {
                            callback.onFailure(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                                    -2056,
                                    "data is null"));
                            return;
                        }

                        JSONObject dataObj = new JSONObject(data);
                        // A missing ret also reads as 0 and counts as success.
                        int ret = dataObj.optInt("ret");
                        if (ret != 0) {
                            String errMsg = dataObj.optString("errMsg");
                            Logger2.error(TAG, "startHangUp fail ret= " + ret + " , errMsg= " + errMsg);
                            callback.onFailure(CGError.createWithSubCode(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                                    -2061, ret, -1,
                                    "ret not zero"));
                            return;
                        }
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    // Any exception ends here with -2053 and the parse message, for example
                    // invalid JSON in the body or in data.
                    Logger2.error(TAG, "getUserInfo fail " + e.getMessage());
                    callback.onFailure(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -2053,
                            "parse fail " + e.getMessage()));
                }
            }
        };
    }

    /**
     * Handles the cancel reply using only the outer code. A missing body gives -2058, a nonzero
     * code -2059, a parse failure -2060 and a network failure -2055. All four are typed
     * PARAMS_INVALID_CAN_RETRY, unlike the start path's network error.
     */
    private Callback createCancelCallback(DeviceHangUpModel.CancelCallback callback) {
        return new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() == null) {
                    Logger2.info(TAG, "response is dnull");
                    callback.onFailure(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -2058,
                            "body is null"));
                    return;
                }

                String jsonStr = response.body().string();
                Logger2.info(TAG, "response, body=" + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // As in the start path, an absent code reads as 0 and reports success, and
                    // neither data nor ret is inspected.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");

                    if (code != 0) {
                        Logger2.error(TAG, "getUserInfo fail code= " + code + " , msg= " + msg);
                        callback.onFailure(CGError.createWithSubCode(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                                -2059,
                                code,
                                -1,
                                "getUserInfo fail code= " + code));
                    } else {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "getUserInfo fail " + e.getMessage());
                    callback.onFailure(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -2060,
                            "parse fail " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                        -2055,
                        "cancel hangup fail"));
            }
        };
    }

    /**
     * Receives the outcome of startHangUp, either directly from its precondition checks or from
     * the HTTP callback.
     */
    public interface StartCallback {
        void onSuccess();

        void onFailure(CGError error);
    }

    /**
     * Receives the outcome of cancelHangUp in the same two ways.
     */
    public interface CancelCallback {
        void onSuccess();

        void onFailure(CGError error);
    }
}
