/*
 * Requests queue information for a game. fetchQueue turns a LandaLiaQueueRequest into the body
 * string with JsonParser2.toJson and posts it as "GetLandaLiaQueue", and QueueResponseHandler
 * checks the reply and reports through GetQueueCallback. The reply is an envelope with a numeric
 * "code" whose "data" field is itself a JSON string holding a "ret". Only when both are zero is
 * that data string mapped to LandaLiaQueueInfo and passed to onSuccess. Every other outcome (a
 * transport failure, a non-zero code or ret, or a parse error) ends in onError with a CGError.
 */
package app.landalia;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import zennorio.landalia.LandaLiaQueueInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class LandaLiaQueueFetcher {

    public void fetchQueue(@NonNull LandaLiaQueueRequest request, @NonNull GetQueueCallback callback) {
        final String TAG = "GetLandaLiaQueueModel";
        Logger2.debug(TAG, "getLandaLiaQueue");
        final String paramsStr = JsonParser2.toJson(request);
        Logger2.debug(TAG, "paramsStr= " + paramsStr);
        HttpClientManager.getInstance().postBody(paramsStr, "GetLandaLiaQueue",
                new QueueResponseHandler(callback));
    }

    private static class QueueResponseHandler implements Callback {

        private final String TAG = "GetLandaLiaQueueModel";

        private final GetQueueCallback callback;

        QueueResponseHandler(GetQueueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Logger2.exception(TAG, "onFailure", e);
            // Transport failures are reported as DEVICE_ALLOCATE with -2087, which sets them apart
            // from the parse failures below.
            callback.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -2087,
                    "getLandaLiaQueue exception " + e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                String responseStr = response.body().string();

                Logger2.debug(TAG, "getLandaLiaQueue result " + responseStr);
                JSONObject outerResponseJson = new JSONObject(responseStr);
                // optInt yields 0 when "code" is missing or not numeric, so a reply without it
                // passes this check.
                int ret = outerResponseJson.optInt("code");
                if (ret != 0) {
                    Logger2.error(TAG, "get landaLia fail code= " + ret + " ,errMsg= "
                            + outerResponseJson.optString("errmsg"));
                    // Both envelope checks report PARAMS_INVALID_CAN_RETRY with -4031 plus the
                    // server's value; for example, an inner ret of 5 gives the codes -4031 and 5.
                    callback.onError(CGError.createWithCodes(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4031, ret,
                            -1, "get landaLia queue fail"));
                    return;
                }
                // When "data" is absent, the parse on the next line throws, and the catch below
                // reports -4034.
                String dataJson = outerResponseJson.optString("data");
                JSONObject innerResponseJson = new JSONObject(dataJson);
                int ret2 = innerResponseJson.optInt("ret");
                if (ret2 != 0) {
                    Logger2.error(TAG, "get landaLia fail ret= " + ret2 + " ,dataErrMsg= "
                            + innerResponseJson.optString("err_msg"));
                    callback.onError(CGError.createWithCodes(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4031, ret2,
                            -1, "get landaLia queue fail"));
                    return;
                }

                // The whole data string, not just its ret, is mapped to LandaLiaQueueInfo.
                final LandaLiaQueueInfo landaLiaQueueInfo = JsonParser2.fromJson(dataJson, LandaLiaQueueInfo.class);
                Logger2.debug(TAG, "landaLiaQueueInfo= " + landaLiaQueueInfo);
                callback.onSuccess(landaLiaQueueInfo);
                Logger2.info(TAG, "finish");
            } catch (Throwable e) {
                Logger2.exception(TAG, "exception", e);
                callback.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -4034,
                        "parse landaLia exception " + e.getMessage()));
            }
        }
    }

    public interface GetQueueCallback {

        void onSuccess(LandaLiaQueueInfo result);

        void onError(CGError error);
    }
}
