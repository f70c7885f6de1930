/*
 * Posts a GetConfigStrategy request built from a GetConfigStrategyReq and turns the JSON reply
 * into a GetConfigStrategyRsp for a ResponseCallback. getConfigStrategy writes the request fields
 * into a JSON body and hands it to HttpClientManager.postBody along with a new CallbackWrapper.
 * The wrapper checks, in order, the HTTP body, the envelope's code and the data object, and only
 * then parses. Every failure reports error code -2049; the type tells them apart: HTTP_EXCEPTION
 * for transport failures, CUSTOM for request building and IGNORE for reply problems. No state is
 * kept between calls.
 */
package com.tencent.assistant.cloudgame.privelin.model.config;

import android.text.TextUtils;

import com.tencent.assistant.zennorio.api.bean.GetConfigStrategyRsp;
import com.tencent.assistant.zennorio.api.bean.bitrate.BitrateConfig;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class GetConfigStrategyModel {

    private static final String CMD_GET_CONFIG_STRATEGY = "GetConfigStrategy";
    private static final String TAG = "CGSdk.GetBitRateStrategyModel";

    /**
     * Adapts the OkHttp callback to INetCallBack. It unwraps the envelope {code, subcode, errmsg,
     * data}, turns each failure into a CGError and hands a parsed GetConfigStrategyRsp to
     * the caller. When callBack is non-null, exactly one of onError or onResponse fires per call.
     */
    private static class CallbackWrapper implements Callback {

        /**
         * May be null; both callback entry points check it first and only log, so with a null
         * callback the result is dropped.
         */
        private final ResponseCallback<GetConfigStrategyRsp> callBack;

        CallbackWrapper(ResponseCallback<GetConfigStrategyRsp> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (null == callBack) {
                Logger2.e(TAG, "getConfigStrategy callback null");
                return;
            }
            // Transport failures such as timeouts or a refused connection arrive here as
            // IOException and are the only reply-side errors typed HTTP_EXCEPTION.
            callBack.onError(
                    CGError.create(CGErrorType.HTTP_EXCEPTION, -2049, e.getLocalizedMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (null == callBack) {
                Logger2.e(TAG, "getConfigStrategy callback null ");
                return;
            }

            // A reply without a body can't be parsed, so it is rejected before string() is
            // attempted.
            if (null == response.body()) {
                callBack.onError(CGError.create(CGErrorType.IGNORE, -2049, "body is null"));
                return;
            }

            GetConfigStrategyRsp getConfigStrategyRsp = null;

            try {
                // body().string() consumes the stream and can be read only once, so the text goes
                // straight into a JSONObject; a non-JSON body throws and lands in the catch below.
                JSONObject responseJSON = new JSONObject(response.body().string());
                Logger2.d(TAG, "" + responseJSON.toString());

                // optInt yields 0 for a missing key, so a reply with no code key counts as
                // success; subcode also defaults to 0.
                int code = responseJSON.optInt("code");
                int subCode = responseJSON.optInt("subcode");

                // Any non-zero code is a server-side failure. Code, subcode and errmsg (empty when
                // that key is missing) all go into the CGError.
                if (0 != code) {
                    callBack.onError(CGError
                            .create(CGErrorType.IGNORE, -2049, code, subCode,
                                    responseJSON.optString("errmsg")));
                    return;
                }

                // optJSONObject returns null when data is missing or not an object; for example,
                // {"code":0,"data":"x"} ends here with "data is null".
                JSONObject dataJSON = responseJSON.optJSONObject("data");
                if (null == dataJSON) {
                    callBack.onError(CGError.create(CGErrorType.IGNORE, -2049, "data is null"));
                    return;
                }

                getConfigStrategyRsp = parserFromJSON(dataJSON);
            } catch (Exception e) {
                // Catches JSON errors from the envelope and anything thrown while parsing the data
                // fields; onError then runs instead of onResponse.
                Logger2.e(TAG, "getConfigStrategy:" + e.getLocalizedMessage());
                callBack.onError(CGError.create(CGErrorType.IGNORE, -2049, e.getLocalizedMessage()));
                return;
            }
            if (null == getConfigStrategyRsp) {
                callBack.onError(CGError.create(CGErrorType.IGNORE, -2049, "body is null"));
                return;
            }
            Logger2.d(TAG, getConfigStrategyRsp.toString());
            // Reached only when code is 0, data is an object and parsing threw nothing.
            callBack.onResponse(getConfigStrategyRsp);
        }

        /**
         * Builds the result field by field. definition_bitrate, resolution_framerate and
         * bitrate_config are string values decoded by their own parsers, and only when non-empty,
         * so a missing key leaves the matching field unset.
         */
        private GetConfigStrategyRsp parserFromJSON(JSONObject dataJSON) {
            GetConfigStrategyRsp getConfigStrategyRsp = new GetConfigStrategyRsp();
            String definitionBitRate = dataJSON.optString("definition_bitrate");
            if (!TextUtils.isEmpty(definitionBitRate)) {
                getConfigStrategyRsp.setDefinitionBitRate(
                        GetConfigStrategyRsp.DefinitionBitRate.parseDefinitionBitRate(definitionBitRate));
            }

            String resolutionFrameRate = dataJSON.optString("resolution_framerate");
            if (!TextUtils.isEmpty(resolutionFrameRate)) {
                getConfigStrategyRsp.setResolutionFrameRate(
                        GetConfigStrategyRsp.ResolutionFrameRate.parseResolutionFrameRate(resolutionFrameRate));
            }

            // These two are always set: a missing exp_ids gives an empty string and a missing
            // use_roi gives 0.
            getConfigStrategyRsp.setExpIds(dataJSON.optString("exp_ids"));
            getConfigStrategyRsp.setUserROI(dataJSON.optInt("use_roi"));

            // bitrate_config holds JSON text, so JsonParser2 decodes it into BitrateConfig in a
            // second pass, and whatever it returns is stored.
            String bitrateConfig = dataJSON.optString("bitrate_config");
            if (!TextUtils.isEmpty(bitrateConfig)) {
                Logger2.d(TAG, "bitrateConfig = " + bitrateConfig);
                getConfigStrategyRsp.setBitrateConfig(JsonParser2.json2Obj(bitrateConfig, BitrateConfig.class));
            }

            return getConfigStrategyRsp;
        }
    }

    /**
     * Request values for getConfigStrategy, which reads the package-private fields directly; there
     * are no setters, so callers supply everything through the constructor.
     */
    public static class GetConfigStrategyReq {

        public GetConfigStrategyReq(String guid, int realTimeNetwork, String model, String gameID,
                String pkgName, String resolution) {
            this.guid = guid;
            this.realTimeNetwork = realTimeNetwork;
            this.model = model;
            this.gameID = gameID;
            this.pkgName = pkgName;
            this.resolution = resolution;
        }

        String guid;

        /**
         * 实时网络
         */
        int realTimeNetwork;

        /**
         * 机型
         */
        String model;

        /**
         * 游戏id
         */
        String gameID;

        String pkgName;
        /**
         * 分辨率，为空时不上报
         */
        String resolution;

        @Override
        public String toString() {
            return "GetBitRateStrategyReq{" +
                    "guid='" + guid + '\'' +
                    ", realTimeNetwork=" + realTimeNetwork +
                    ", model='" + model + '\'' +
                    ", gameID='" + gameID + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", resolution='" + resolution + '\'' +
                    '}';
        }
    }

    /**
     * Sends asynchronously; the result arrives later through CallbackWrapper. req must be
     * non-null. A null or empty resolution leaves that key out, so the body carries five keys
     * instead of six.
     */
    public void getConfigStrategy(GetConfigStrategyReq req, ResponseCallback<GetConfigStrategyRsp> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes the key when put is given a null value, so a null guid, model,
            // gameID or pkgName is absent from the body rather than sent as null.
            jsonObject.put("guid", req.guid);
            jsonObject.put("realTimeNetwork", req.realTimeNetwork);
            jsonObject.put("model", req.model);
            jsonObject.put("gameID", req.gameID);
            jsonObject.put("pkgName", req.pkgName);
            if (!TextUtils.isEmpty(req.resolution)) {
                jsonObject.put("resolution", req.resolution);
            }
        } catch (Exception e) {
            // A build failure is typed CUSTOM, and the method returns before anything is sent.
            callBack.onError(CGError.create(CGErrorType.CUSTOM, -2049, e.getLocalizedMessage()));
            return;
        }
        // CMD_GET_CONFIG_STRATEGY names the server command; the wrapper is created per call and
        // holds nothing but the callback.
        HttpClientManager.getInstance().postBody(jsonObject.toString(), CMD_GET_CONFIG_STRATEGY, new CallbackWrapper(callBack));
    }
}
