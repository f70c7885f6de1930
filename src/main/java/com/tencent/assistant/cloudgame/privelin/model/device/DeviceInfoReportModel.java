/*
 * Reports the device's login parameters to the server under the LoginDevice command and tells a
 * listener whether the server accepted them. The instance is itself the OkHttp callback.
 * reportPriveLinDeviceId2Server stores the listener, params and extra data in fields and sends the
 * body built by LoginDeviceParams. onFailure and onResponse then read those fields. Each call
 * overwrites the fields, so the listener notified is the one from the latest call, and one
 * instance should carry one report at a time.
 */
package com.tencent.assistant.cloudgame.privelin.model.device;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 上报设备的信息
 */
public class DeviceInfoReportModel implements Callback {
    private static final String TAG = "DeviceInfoReportModel";
    private static final String CMD_POST_DEVICE_LOGIN = "LoginDevice";

    //超时重试的最大次数
    private static final int MAX_RETRY_TIMES = 0;

    private DeviceInfoReportModel.OnReportPriveLinDeviceIdCallback callback;
    private LoginDeviceParams loginDeviceParams;
    private String extraData = "";
    private int tryCount = 0;
    /**
     * One Gson instance is reused for every response this object parses.
     */
    private Gson gsonParser = new Gson();

    public void reportPriveLinDeviceId2Server(
            LoginDeviceParams loginDeviceParams,
            OnReportPriveLinDeviceIdCallback callback) {
        // Without extra data, the body is built with an empty string in its place.
        reportPriveLinDeviceId2Server(loginDeviceParams, "", tryCount, callback);
    }

    public void reportPriveLinDeviceId2Server(
            LoginDeviceParams loginDeviceParams,
            String extraData,
            OnReportPriveLinDeviceIdCallback callback) {
        reportPriveLinDeviceId2Server(loginDeviceParams, extraData, tryCount, callback);
    }

    private void reportPriveLinDeviceId2Server(
            LoginDeviceParams loginDeviceParams,
            String extraData,
            int tryCount,
            OnReportPriveLinDeviceIdCallback callback) {
        // Fields are set before sending because onFailure and onResponse get only the call and
        // result, and need them to reach the listener or resend the same params.
        this.callback = callback;
        this.loginDeviceParams = loginDeviceParams;
        this.extraData = extraData;
        String requestBody = LoginDeviceParams.buildLoginDeviceRequestBody(loginDeviceParams, extraData);
        CGHttpClientManager.getInstance().sendRequest(requestBody, CMD_POST_DEVICE_LOGIN, this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e(TAG, "doReqLoginAuth onFailure,reason:" + Log.getStackTraceString(e));
        int tryCount = this.tryCount;

        // 超时且未达到最大重试次数时重试
        if (e instanceof SocketTimeoutException && tryCount < MAX_RETRY_TIMES) {
            reportPriveLinDeviceId2Server(
                    loginDeviceParams,
                    extraData,
                    ++tryCount,
                    this.callback);

            return;
        }

        // With no listener a failure is only logged; otherwise it becomes -2008 with the exception
        // message.
        if (callback != null) {
            callback.onFail(CGError.create(CGErrorType.SERVER_REQUEST, -2008, e.getLocalizedMessage()));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger2.d(TAG, "response :" + response);
        // Without a callback the body is closed unread.
        if (callback == null) {
            Logger2.e(TAG, "report deviceId callback is null");
            response.close();
            return;
        }

        try {
            // string() reads the whole body; a missing body throws here and, like a Gson syntax
            // error, is reported as -2009 by the catch below.
            String responseBody = response.body().string();
            Logger2.d(TAG, "response body:" + responseBody);
            LoginDeviceRsp loginDeviceRsp = gsonParser.fromJson(responseBody, LoginDeviceRsp.class);

            // Gson yields null for an empty body, which gives -2010.
            if (loginDeviceRsp == null) {
                callback.onFail(CGError.create(CGErrorType.SERVER_REQUEST, -2010, "report deviceId response null"));
                return;
            }

            // A nonzero ret becomes -4004, carrying the server's ret and msg.
            if (loginDeviceRsp.getRet() != 0) {
                callback.onFail(CGError.create(CGErrorType.SERVER_REQUEST, -4004, loginDeviceRsp.getRet(), -1,
                        loginDeviceRsp.getMsg()));
                return;
            }

            callback.onSucc();
        } catch (Exception e) {
            Logger2.e(TAG, Log.getStackTraceString(e));
            callback.onFail(CGError.create(CGErrorType.SERVER_REQUEST, -2009, e.getLocalizedMessage()));
        }
    }

    /**
     * Listener for the outcome of a report; onSucc fires only when the server answers with ret 0.
     */
    public interface OnReportPriveLinDeviceIdCallback {
        void onSucc();
        void onFail(CGError error);
    }
}
