/*
 * Turns a JSON string into a message id plus a list of gateway URL entries, and hands the result
 * back only if it passes the nested holder's isValid check. parser rejects empty input, delegates
 * the JSON work to parseData, then validates, so callers get either null or a holder with a
 * non-empty msgId that also passed the gateway list check.
 */
package com.tencent.assistant.cloudgame.gamematrix.phone;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.zennorio.api.bean.GateWayUrlData;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGPhoneOauthLoginParamsParser {
    private static final String TAG = "CGPhoneOauthLoginCommand";
    private static final String YSDK_PHONE_MSG_ID = "ysdkMsgId";
    private static final String YSDK_PHONE_GW_URL_LIST = "ysdkPhoneGwUrlList";

    private CGPhoneOauthLoginParamsParser() {

    }

    /**
     * Returns null for null or empty input and for any parsed result that fails isValid. For
     * example, a JSON with a ysdkPhoneGwUrlList array but no ysdkMsgId key parses, yet optString
     * yields "" for the id, so the result is rejected.
     */
    public static CGPhoneOauthRemoteGwUrlData parser(String data) {
        if (TextUtils.isEmpty(data)) {
            Logger2.e(TAG, "execute but data is null");
            return null;
        }
        CGPhoneOauthRemoteGwUrlData dataObj = parseData(data);
        if (!CGPhoneOauthRemoteGwUrlData.isValid(dataObj)) {
            return null;
        }
        return dataObj;
    }

    /**
     * Never returns null. Only the JSONObject constructor can throw here, so malformed input is
     * logged and an untouched holder comes back whose msgId is still null, which isValid then
     * rejects.
     */
    private static CGPhoneOauthRemoteGwUrlData parseData(String data) {
        CGPhoneOauthRemoteGwUrlData out = new CGPhoneOauthRemoteGwUrlData();
        try {
            JSONObject dataObj = new JSONObject(data);
            JSONArray gwUrlJsonArray = dataObj.optJSONArray(YSDK_PHONE_GW_URL_LIST);
            // Stays null when the key is absent or not an array, whereas an array whose entries
            // are all invalid yields an empty list instead.
            List<GateWayUrlData> gateWayUrlDataList = null;
            if (gwUrlJsonArray != null) {
                gateWayUrlDataList = new ArrayList<>();
                for (int i = 0; i < gwUrlJsonArray.length(); i++) {
                    GateWayUrlData gateWayUrlData = GateWayUrlData.parse(gwUrlJsonArray.optJSONObject(i));
                    // Entries failing GateWayUrlData.isGwUrlValid are dropped, so the list may end
                    // up shorter than the JSON array, or empty.
                    if (GateWayUrlData.isGwUrlValid(gateWayUrlData)) {
                        gateWayUrlDataList.add(gateWayUrlData);
                    }
                }
            }
            out.msgId = dataObj.optString(YSDK_PHONE_MSG_ID);
            out.gateWayUrlDataList = gateWayUrlDataList;

        } catch (JSONException e) {
            Logger2.e(TAG, "parseData fail " + Log.getStackTraceString(e));
        }
        return out;
    }

    /**
     * 远程解析云端返回获取网关列表的结果
     */
    public static class CGPhoneOauthRemoteGwUrlData {
        private String msgId;
        private List<GateWayUrlData> gateWayUrlDataList;

        public List<GateWayUrlData> getGwUrlList() {
            return gateWayUrlDataList;
        }

        public String getMsgId() {
            return msgId;
        }

        /**
         * Static so it can take a null holder; it checks null, then an empty msgId, then the
         * gateway list, stopping at the first failure.
         */
        public static boolean isValid(CGPhoneOauthRemoteGwUrlData command) {
            if (command == null) {
                return false;
            }
            if (TextUtils.isEmpty(command.msgId)) {
                return false;
            }
            if (CollectionUtils.isEmpty(command.gateWayUrlDataList)) {
                return false;
            }
            return true;
        }
    }

}
