/*
 * Requests a mid-game share link and unwraps the reply in stages. The request object is serialized
 * to JSON and posted through the shared HttpClientManager under a command name. HttpResponseParser
 * first extracts the data object from the reply envelope. Only then is that data mapped to
 * GetMidGameShareLinkRsp and its ret checked. Every failing stage reports -4030, except a non-zero
 * ret, which is reported under its own value.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle.utils;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.common.utils.HttpResponseParser;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkReq;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkRsp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class GetMidGameShareLinkModelUtils {
    private static final String TAG = "CGSdk.GetMidGameShareLinkModelUtils";

    /**
     * Command name passed to postBody along with the serialized request.
     */
    public static final String CMD_GET_MID_GAME_SHARE_LINK = "GetMidgameShareLink";

    private GetMidGameShareLinkModelUtils() {
    }

    /**
     * Takes no client and no model; the manager issues the call, and the outcome reaches the
     * caller only through callBack.
     */
    public static void getMidGameShareInfo(GetMidGameShareLinkReq req, ResponseCallback<GetMidGameShareLinkRsp> callBack) {
        String jsonStr = JsonParser2.obj2Json(req);
        HttpClientManager.getInstance().postBody(jsonStr, CMD_GET_MID_GAME_SHARE_LINK, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failure uses the same -4030 as the reply failures below; its type,
                // HTTP_EXCEPTION, distinguishes it from their RSP_ERR.
                callBack.onError(CGError.create(
                        CGErrorType.HTTP_EXCEPTION,
                        -4030,
                        e.getLocalizedMessage()
                ));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4030,
                            "body is null"
                    ));
                    Logger2.e(TAG, "onResponse: getMidGameShareInfo response.body() is null");
                    return;
                }
                // The body can be consumed only once, so the text is kept and every parser call
                // below re-reads this string.
                final String responseBodyStr = response.body().string();

                // A null here means no data object was obtained. The envelope's code, sub code and
                // message are then read separately from the same text and forwarded under -4030,
                // so the caller sees the server's own codes.
                JSONObject dataJson = HttpResponseParser.getDataFromResponseJson(responseBodyStr);
                if (dataJson == null) {
                    int code = HttpResponseParser.getHttpCode(responseBodyStr);
                    int subCode = HttpResponseParser.getHttpSubCode(responseBodyStr);
                    String errMsg = HttpResponseParser.getHttpErrMsg(responseBodyStr);

                    Logger2.e(TAG, "onResponse: getMidGameShareInfo data is null, responseBody = "
                            + responseBodyStr);

                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4030,
                            code,
                            subCode,
                            errMsg
                    ));
                    return;
                }

                GetMidGameShareLinkRsp getMidGameShareLinkRsp = null;
                try {
                    // The data object is turned back into text because the parser works on
                    // strings; only the inner data is mapped, not the envelope.
                    getMidGameShareLinkRsp = JsonParser2.json2Obj(dataJson.toString(), GetMidGameShareLinkRsp.class);
                } catch (Exception e) {
                    Logger2.e(TAG, "onResponse: getMidGameShareUrl data is null", e);
                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4030,
                            e.getLocalizedMessage()
                    ));
                    return;
                }
                // Null and a non-zero ret are checked apart: a null result keeps -4030, while a
                // non-zero ret is used as the code itself, so ret 3 reports code 3 with the
                // message "sever error".
                if (getMidGameShareLinkRsp == null) {
                    Logger2.e(TAG, "onResponse: getMidGameShareLinkRsp is null");
                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4030,
                            "body is null"
                    ));
                } else {
                    if (getMidGameShareLinkRsp.getRet() != 0) {
                        Logger2.e(TAG, "onResponse: getMidGameShareLinkRsp error ret = "
                                + getMidGameShareLinkRsp.getRet());
                        callBack.onError(CGError.create(
                                CGErrorType.RSP_ERR,
                                getMidGameShareLinkRsp.getRet(),
                                "sever error"
                        ));
                    } else {
                        Logger2.d(TAG, "onResponse: getMidGameShareLinkRsp = " + getMidGameShareLinkRsp.toString());
                        callBack.onResponse(getMidGameShareLinkRsp);
                    }
                }
            }
        });
    }
}
