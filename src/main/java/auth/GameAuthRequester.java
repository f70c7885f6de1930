/*
 * Builds a JSON login body from an AuthRequest and sends it asynchronously through
 * HttpClientManager, then turns the reply's "data" object into a typed result for a
 * ResponseCallback. requestGameAuth and requestOneClickAuth follow the same path, differing only
 * in operation name and result type. Each call builds its own body and OkHttp Callback, and no
 * state is shared between calls. Each outcome reaches the caller through onResponse or onError. A
 * transport failure gives HTTP_EXCEPTION, while a missing body, a reply without a "data" object or
 * a parse failure gives RSP_ERR.
 */
package auth;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import java.io.IOException;

import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;

import logging.Logger2;

import authmodel.AuthApi;
import authmodel.AuthRequest;
import authmodel.GameAuthResult;
import authmodel.OneClickAuthResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取游戏登录授权凭证请求器
 */
public class GameAuthRequester implements AuthApi {

    /**
     * Sends the GetGameAuth body: user_login_info with the four login fields, app_ids holding only
     * the game app id, and an empty business_id.
     */
    @Override
    public void requestGameAuth(@NonNull final AuthRequest request,
                                @NonNull final ResponseCallback<GameAuthResult> callback) {
        JSONObject userLoginInfo = new JSONObject();
        JSONObject requestParamJson = new JSONObject();
        JSONArray appIdsArray = new JSONArray();
        // appIdsArray is built outside the try and kept in its own variable so the log line after
        // the try can print the app ids without the token fields.
        appIdsArray.put(request.getGameAppId());
        try {
            userLoginInfo.put("user_type", request.getUserType());
            userLoginInfo.put("appid", request.getAppId());
            userLoginInfo.put("openid", request.getOpenId());
            userLoginInfo.put("access_token", request.getAccessToken());
            requestParamJson.put("user_login_info", userLoginInfo);
            requestParamJson.put("app_ids", appIdsArray);
            requestParamJson.put("business_id", "");
        } catch (JSONException e) {
            // The exception is only logged, and execution still reaches sendRequest with whatever
            // fields were put before the failing call.
            Logger2.debug("Security_GetGameAuthModel", e.toString());
        }
        // 不输出包含 access_token 的完整请求
        Logger2.debug("Security_GetGameAuthModel", "request app_ids = " + appIdsArray);
        // The body is turned into a string here, so the request carries exactly the fields present
        // at this point.
        HttpClientManager.getInstance().sendRequest("GetGameAuth",
                requestParamJson.toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.error("Security_GetGameAuthModel", e.getMessage());
                        // @NonNull is not enforced at runtime, so a null callback is checked here
                        // and the result is dropped.
                        if (callback == null) {
                            // Leaving here means no error is delivered for this failure.
                            return;
                        }
                        // Every error from this requester uses code -2050. HTTP_EXCEPTION marks a
                        // transport failure and RSP_ERR marks an unusable response.
                        callback.onError(
                                CGError.create(CGErrorType.HTTP_EXCEPTION, -2050,
                                        e.getLocalizedMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (callback == null) {
                            return;
                        }
                        // This checks both a null Response object and a response with no body, and
                        // reports either as the same RSP_ERR error.
                        if (response == null || response.body() == null) {
                            Logger2.error("Security_GetGameAuthModel",
                                    "GetGameAuthModel获取数据失败");
                            callback.onError(
                                    CGError.create(CGErrorType.RSP_ERR, -2050,
                                            "response.body为空"));
                            return;
                        }
                        // The catch covers each step inside: IOException from reading the body,
                        // JSONException when the text is not a JSON object, and
                        // JsonSyntaxException or IllegalStateException from Gson when "data" does
                        // not fit GameAuthResult. For example, a reply of "[]" fails in the
                        // JSONObject constructor and ends in onError.
                        try {
                            // OkHttp lets a response body be read only once, so the text is kept
                            // in rspStr for logging and parsing.
                            String rspStr = response.body().string();
                            Logger2.debug("Security_GetGameAuthModel", "response: " + rspStr);
                            JSONObject jsonObject = new JSONObject(rspStr);
                            // optJSONObject returns null both when the key is absent and when its
                            // value is not an object, so {"data":"x"}, {"data":null} and {} all
                            // take the branch below.
                            JSONObject data = jsonObject.optJSONObject("data");
                            // When the response has no "data" object, this branch logs and reports
                            // it through onError.
                            if (data == null) {
                                Logger2.error("Security_GetGameAuthModel",
                                        "返回数据异常:未包含data");
                                callback.onError(
                                        CGError.create(CGErrorType.RSP_ERR, -2050,
                                                "返回数据异常:未包含data"));
                                return;
                            }
                            // Only the "data" object is mapped by Gson. Other top-level fields of
                            // the response are not read.
                            GameAuthResult gameAuthResult = new Gson()
                                    .fromJson(data.toString(), GameAuthResult.class);
                            // callback.onResponse runs inside the try, so if it throws one of the
                            // caught exception types the same callback then also receives onError.
                            callback.onResponse(gameAuthResult);
                        } catch (IOException | JsonSyntaxException | JSONException | IllegalStateException e) {
                            // Concatenating e logs its toString, including its class name, rather
                            // than a stack trace.
                            Logger2.error("Security_GetGameAuthModel", "数据解析异常:" + e);
                            callback.onError(
                                    CGError.create(CGErrorType.RSP_ERR, -2050,
                                            e.getLocalizedMessage()));
                        }
                    }
                });
    }

    /**
     * Builds the same body and parses the response the same way as requestGameAuth, but sends
     * OneClickAuth and maps to OneClickAuthResult. Its transport failures are not logged, and it
     * uses the same log tag.
     */
    @Override
    public void requestOneClickAuth(@NonNull final AuthRequest request,
                                    @NonNull final ResponseCallback<OneClickAuthResult> callback) {
        JSONObject userLoginInfo = new JSONObject();
        JSONObject requestParamJson = new JSONObject();
        JSONArray appIdsArray = new JSONArray();
        appIdsArray.put(request.getGameAppId());
        try {
            userLoginInfo.put("user_type", request.getUserType());
            userLoginInfo.put("appid", request.getAppId());
            userLoginInfo.put("openid", request.getOpenId());
            userLoginInfo.put("access_token", request.getAccessToken());
            requestParamJson.put("user_login_info", userLoginInfo);
            requestParamJson.put("app_ids", appIdsArray);
            requestParamJson.put("business_id", "");
        } catch (JSONException e) {
            Logger2.debug("Security_GetGameAuthModel", e.toString());
        }
        // 不输出包含 access_token 的完整请求
        Logger2.debug("Security_GetGameAuthModel", "request app_ids = " + appIdsArray);
        // Only the operation name "OneClickAuth" and the result type differ from requestGameAuth,
        // so a change to the body or error handling usually has to be made in both methods.
        HttpClientManager.getInstance().sendRequest("OneClickAuth",
                requestParamJson.toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // @NonNull is not enforced at runtime, so a null callback is checked here
                        // and the result is dropped.
                        if (callback == null) {
                            return;
                        }
                        // As in requestGameAuth, a transport failure is reported as HTTP_EXCEPTION
                        // with code -2050 and the exception's localized message.
                        callback.onError(
                                CGError.create(CGErrorType.HTTP_EXCEPTION, -2050,
                                        e.getLocalizedMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (callback == null) {
                            return;
                        }
                        // A null Response object and a missing body are reported as the same
                        // RSP_ERR error.
                        if (response == null || response.body() == null) {
                            Logger2.error("Security_GetGameAuthModel",
                                    "GetGameAuthModel获取数据失败");
                            callback.onError(
                                    CGError.create(CGErrorType.RSP_ERR, -2050,
                                            "response.body为空"));
                            return;
                        }
                        try {
                            // The body text is read once into rspStr and reused for both the log
                            // line and the parse.
                            String rspStr = response.body().string();
                            Logger2.debug("Security_GetGameAuthModel", "response: " + rspStr);
                            JSONObject jsonObject = new JSONObject(rspStr);
                            // A non-object "data" value, such as a string or an array, yields null
                            // here, the same as a missing key.
                            JSONObject data = jsonObject.optJSONObject("data");
                            // As in requestGameAuth, a response without "data" is reported through
                            // onError.
                            if (data == null) {
                                Logger2.error("Security_GetGameAuthModel",
                                        "返回数据异常:未包含data");
                                callback.onError(
                                        CGError.create(CGErrorType.RSP_ERR, -2050,
                                                "返回数据异常:未包含data"));
                                return;
                            }
                            // Only the "data" object is mapped, now into OneClickAuthResult, and a
                            // mismatch with that type surfaces as JsonSyntaxException or
                            // IllegalStateException in the catch below.
                            OneClickAuthResult gameAuthResult = new Gson()
                                    .fromJson(data.toString(), OneClickAuthResult.class);
                            // Because this call sits inside the try, an exception of a caught type
                            // thrown by the callback leads to a second notification through
                            // onError.
                            callback.onResponse(gameAuthResult);
                        } catch (IOException | JsonSyntaxException | JSONException | IllegalStateException e) {
                            Logger2.error("Security_GetGameAuthModel", "数据解析异常:" + e);
                            // Every parse-stage failure here uses RSP_ERR with the exception's
                            // localized message, so callers cannot tell from the error code which
                            // step failed.
                            callback.onError(
                                    CGError.create(CGErrorType.RSP_ERR, -2050,
                                            e.getLocalizedMessage()));
                        }
                    }
                });
    }
}
