/*
 * Queries the booking status of a single game by posting the request object as JSON to a fixed
 * endpoint, switching to the test endpoint when the environment is in debug mode. The request
 * carries the client cookie and device guid as headers. It runs asynchronously on the OkHttp
 * client the caller supplies. The reply body is deserialized straight into the response type, and
 * the callback receives that object only when its ret field is 0; every other outcome is reported
 * as an error.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle.utils;

import app.zennorio.linker.ZennoRioEnv;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.ResponseCallback;
import zennorio.tracking.ClientIdUtil;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetBookSingleGameStatusModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.QueryBookSingleGameStatusReq;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.QueryBookSingleGameStatusRsp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GetBookSingleGameStatusModelUtils {

    private static final String TAG = "CGSdk.GetBookSingleGameStatusModelUtils";

    /**
     * Replaces the production address only while debug mode is on; both addresses end in the same
     * service method path.
     */
    private static final String GET_BOOK_GAME_STATUS_REQUEST_TEST_URL =
            "https://book-test.example/trpc.game_community.yyb_page_mod.YybPageMod/QueryBookSingleGameStatus";
    private static final String GET_BOOK_GAME_STATUS_REQUEST_URL =
            "https://book.example/trpc.game_community.yyb_page_mod.YybPageMod/QueryBookSingleGameStatus";
    private static final String MEDIA_TYPE = "application/json";

    private GetBookSingleGameStatusModelUtils() {
    }

    /**
     * The beanService argument is not read; the result depends on the client, the request and the
     * environment at call time.
     */
    public static void getBookSingleGameStatus(
            GetBookSingleGameStatusModel beanService,
            OkHttpClient okHttpClient,
            QueryBookSingleGameStatusReq req,
            ResponseCallback<QueryBookSingleGameStatusRsp> callBack
    ) {
        // The whole request object is serialized, so the server receives every field the JSON
        // parser emits for it.
        String jsonStr = JsonParser2.obj2Json(req);
        String url = GET_BOOK_GAME_STATUS_REQUEST_URL;
        // Checked on every call, so a change of debug mode affects the next request without any
        // rebuild.
        if (ZennoRioEnv.isDebugMode()) {
            url = GET_BOOK_GAME_STATUS_REQUEST_TEST_URL;
        }
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), jsonStr);
        // The cookie and guid are read fresh for each request, and the query travels as a JSON
        // POST body.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", ClientIdUtil.getCookie())
                .addHeader("Guid", ZennoRioEnv.getGuid())
                .post(body)
                .build();
        Logger2.d(TAG, "getGameStatus Request Info:" + request.toString());
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, so
        // the caller's callback is invoked off the calling thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport and parse failures all share -4036; the type, HTTP_EXCEPTION here and
                // RSP_ERR below, tells them apart.
                callBack.onError(CGError.create(
                        CGErrorType.HTTP_EXCEPTION,
                        -4036,
                        e.getLocalizedMessage()
                ));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4036,
                            "body is null"
                    ));
                    Logger2.e(TAG, "onResponse: queryBookSingleGameStatus response.body() is null");
                    return;
                }
                // string() consumes the body, so it is read once and the same text is both logged
                // and parsed.
                final String responseBodyStr = response.body().string();
                Logger2.d(TAG, "onResponse: queryBookSingleGameStatus response: " + responseBodyStr);
                QueryBookSingleGameStatusRsp queryBookSingleGameStatusRsp = null;
                try {
                    // Parse errors are caught separately so that the exception text, not a generic
                    // message, reaches the caller.
                    queryBookSingleGameStatusRsp = JsonParser2.json2Obj(responseBodyStr, QueryBookSingleGameStatusRsp.class);
                } catch (Exception e) {
                    Logger2.e(TAG, "onResponse: queryBookSingleGameStatus data is null", e);
                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4036,
                            e.getLocalizedMessage()
                    ));
                    return;
                }
                // A null result is reported with the same type, code and text as a missing body.
                if (queryBookSingleGameStatusRsp == null) {
                    Logger2.e(TAG, "onResponse: getMidGameShareLinkRsp is null");
                    callBack.onError(CGError.create(
                            CGErrorType.RSP_ERR,
                            -4036,
                            "body is null"
                    ));
                } else {
                    // A non-zero ret replaces -4036 as the error code; for example, ret 1001
                    // reaches the callback as code 1001 with the message "sever error".
                    if (queryBookSingleGameStatusRsp.getRet() != 0) {
                        Logger2.e(TAG, "onResponse: queryBookSingleGameStatusRsp error ret = "
                                + queryBookSingleGameStatusRsp.getRet());
                        callBack.onError(CGError.create(
                                CGErrorType.RSP_ERR,
                                queryBookSingleGameStatusRsp.getRet(),
                                "sever error"
                        ));
                    } else {
                        Logger2.d(TAG, "onResponse: queryBookSingleGameStatusRsp = " + queryBookSingleGameStatusRsp);
                        callBack.onResponse(queryBookSingleGameStatusRsp);
                    }
                }
            }
        });
    }
}
