/*
 * Sends a booking status query. requestReserveStatus turns the request into JSON and hands it to
 * post under the QueryBookSingleGameStatus command. post, which ShareInfoRequester also uses,
 * parses the reply into the given class on OkHttp's callback thread. The callback then gets either
 * onResponse with the parsed object or onError.
 */
package request;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;

/** Asks the server whether the user has booked the game (ReserveResponse status 1). */
public class ReserveRequester {
    static final String CMD_QUERY_BOOK_STATUS = "QueryBookSingleGameStatus";

    public void requestReserveStatus(ReserveRequest request, ResponseCallback<ReserveResponse> callback) {
        post(JsonParser2.obj2Json(request), CMD_QUERY_BOOK_STATUS, ReserveResponse.class, callback);
    }

    /** Posts the JSON body under the command and hands the parsed reply, or the error, to the callback. */
    static <T> void post(String json, String cmd, Class<T> clazz, ResponseCallback<T> callback) {
        HttpClientManager.getInstance().postBody(json, cmd, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure becomes an HTTP_EXCEPTION error with code -4030 and the
                // exception's message.
                callback.onError(CGError.create(CGErrorType.HTTP_EXCEPTION, -4030, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body and an unparsable one both give null here, so both end in the same
                // -4031 error below.
                T rsp = response.body() == null ? null : JsonParser2.parse(response.body().string(), clazz);
                if (rsp == null) {
                    callback.onError(CGError.create(CGErrorType.HTTP_EXCEPTION, -4031, cmd + " reply unreadable"));
                    return;
                }
                callback.onResponse(rsp);
            }
        });
    }
}
