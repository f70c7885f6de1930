/*
 * Acts as the OkHttp callback for one WebRTC report request. A transport failure becomes a
 * SUGGEST_SWITCH_NETWORK error with code -2000 on the net callback. Any server response, with this
 * model, goes to a utility to read.
 */
package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.WebRtcReportModelUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.ResponseCallback;

/**
 * One WebRTC event report: the request's own callback, which hands the server's answer to the
 * report's net callback.
 */
public class WebRtcReportModel implements Callback {

    private final ResponseCallback<Object> netCallback;

    public WebRtcReportModel(ResponseCallback<Object> netCallback) {
        this.netCallback = netCallback;
    }

    public ResponseCallback<Object> getNetCallback() {
        return netCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null net callback means a failed request is dropped without notice.
        if (netCallback != null) {
            netCallback.onError(CGError.create(CGErrorType.SUGGEST_SWITCH_NETWORK, -2000, e.getLocalizedMessage()));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Unlike onFailure, this makes no null check on the net callback; the whole model goes to
        // the utility.
        WebRtcReportModelUtils.handleWebRtcReportModelResponse(this, call, response);
    }
}
