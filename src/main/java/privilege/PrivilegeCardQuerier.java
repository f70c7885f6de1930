/*
 * Queries a user's privilege cards over HTTP and passes the parsed result or an error to a
 * callback. The request body is JSON with card_type and codes arrays built from each enum value's
 * type, plus open_id and app_id, sent as GetPrivilegeCard through HttpClientManager. The response
 * is checked at two levels, first the top-level code and then ret inside the data object, before
 * data is mapped to UserPrivilegeCards. Each failure point reports its own code, from -2071 to
 * -2075.
 */
package privilege;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.bean.UserPrivilegeCards;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.privilege.PrivilegeCardQueryType;
import com.tencent.assistant.cloudgame.api.privilege.PrivilegeCardType;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;

import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 特权卡查询
 */
public class PrivilegeCardQuerier {
    private static final String TAG = "b";

    /**
     * Any empty id, or a null or empty array, fails at once with -2071 on the caller's thread, and
     * no request is sent.
     */
    public void queryPrivilegeCards(String openId, String appId, PrivilegeCardType[] cardTypes,
                                    PrivilegeCardQueryType[] queryTypes,
                                    @NonNull ResponseCallback<UserPrivilegeCards> callback) {
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(appId)
                || cardTypes == null || cardTypes.length <= 0
                || queryTypes == null || queryTypes.length <= 0) {
            callback.onError(CGError.create(CGErrorType.IGNORE, -2071,
                    "params is invalid"));
            return;
        }

        // Covers building the JSON and any exception thrown synchronously by sendRequest, reported
        // as -2073 with the exception message appended.
        try {
            JSONArray cardTypesArr = new JSONArray();
            for (PrivilegeCardType type : cardTypes) {
                cardTypesArr.put(type.getType());
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card_type", cardTypesArr);
            jsonObject.put("open_id", openId);
            jsonObject.put("app_id", appId);

            JSONArray queryCodeArr = new JSONArray();
            for (PrivilegeCardQueryType type : queryTypes) {
                queryCodeArr.put(type.getType());
            }
            jsonObject.put("codes", queryCodeArr);

            HttpClientManager.getInstance().sendRequest("GetPrivilegeCard", jsonObject.toString(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure becomes -2072; the IOException detail is not passed on.
                    callback.onError(CGError.create(CGErrorType.IGNORE, -2072,
                            "query fail"));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once as a whole string before any parsing.
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject2 = new JSONObject(result);
                        // 请求错误
                        int ret = jsonObject2.optInt("code");
                        // optInt returns 0 when code is absent, so a response without it passes
                        // this check.
                        if (ret != 0) {
                            int subCode = jsonObject2.optInt("subcode");
                            String errMsg = jsonObject2.optString("errmsg");
                            Logger2.error(TAG, "ret= " + ret + " , errMsg= " + errMsg + " , subcode= " + subCode);

                            // Carries both the server code and subcode under -2074.
                            callback.onError(CGError.createWithCodes(CGErrorType.IGNORE, -2074,
                                    ret, subCode, "get card fail"));
                            return;
                        }

                        // 接口调用成功了，业务上报错
                        String data = jsonObject2.optString("data");
                        // A missing data field, or one that is not a JSON object, makes this
                        // constructor throw, which ends in -2075.
                        JSONObject dataJson = new JSONObject(data);
                        int dataRet = dataJson.optInt("ret");
                        if (dataRet != 0) {
                            // Also uses -2074, with the data-level ret and -1 in place of a
                            // subcode.
                            callback.onError(CGError.createWithCodes(CGErrorType.IGNORE, -2074,
                                    dataRet, -1, "ret not zero"));
                            return;
                        }

                        // 已经成功拿回数据
                        UserPrivilegeCards cards = JsonParser2.fromJson(dataJson.toString(), UserPrivilegeCards.class);
                        callback.onResponse(cards);
                    } catch (Throwable e) {
                        // Catches any throwable in the try, including one thrown from
                        // callback.onResponse, and reports -2075.
                        callback.onError(CGError.create(CGErrorType.IGNORE, -2075,
                                "parse fail"));
                    }
                }
            });
        } catch (Throwable e) {
            callback.onError(CGError.create(CGErrorType.IGNORE, -2073,
                    "parse fail" + e.getMessage()));
        }
    }
}
