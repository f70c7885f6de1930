/*
 * Fetches the role list for a logged-in user over the common request channel under the GetRole
 * command. getRole packs the credentials and server id into a JSON body and hands it to
 * CGHttpClientManager together with a GetRoleNetCallBack. That callback turns the raw string reply
 * into a GetRoleRsp or a CGError. Each path shown ends in a single call to the caller's callback.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.assistant.cloudgame.api.errcode.CGCommonErrCode;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRoleModel {

    private static final String TAG = "CGSdk.GetRoleModel";
    /**
     * 根据鉴权信息获取角色列表
     */
    private static final String CMD_GET_ROLE = "GetRole";

    public void getRole(
            String appId,
            String openId,
            String accessToken,
            int userType,
            String pkgName,
            String svrId,
            final INetCallBack<GetRoleRsp> callBack) {

        // The keys are the wire field names the server reads; the debug log below echoes every
        // field except the access token.
        JSONObject data = new JSONObject();

        try {
            data.put("appid", appId);
            data.put("openid", openId);
            data.put("access_token", accessToken);
            data.put("user_type", userType);
            data.put("pkg_name", pkgName);
            data.put("svr_id", svrId);

            Logger2.d(TAG, CMD_GET_ROLE + "请求数据：" +
                    " appId: " + appId +
                    " openId: " + openId +
                    " useType: " + userType +
                    " pkgName: " + pkgName +
                    " serverId: " + svrId);
        } catch (JSONException e) {
            // If a put fails, no request is sent; the caller gets a CUSTOM error with code -3603
            // and the exception's message.
            Logger2.e(TAG, CMD_GET_ROLE + "请求数据异常" + e.toString());
            callBack.onError(
                    CGError.create(CGErrorType.CUSTOM, -3603, e.getLocalizedMessage()));
            return;
        }

        CGHttpClientManager.getInstance().sendCommonRequest(CMD_GET_ROLE, data.toString(), new GetRoleModel.GetRoleNetCallBack(callBack));
    }

    /**
     * Adapts the string-level network callback to the typed one, so transport and parse failures
     * both reach the caller as a CGError.
     */
    private class GetRoleNetCallBack implements INetCallBack<String> {
        private INetCallBack<GetRoleRsp> mCallBack;

        public GetRoleNetCallBack(INetCallBack<GetRoleRsp> callback) {
            this.mCallBack = callback;
        }

        @Override
        public void onSuccess(String data) {
            // A null body is reported as an invoke exception rather than handed to Gson.
            if (data == null) {
                mCallBack.onError(CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_INVOKE_EXCEPTION, "data is null"));
                return;
            }
            Logger2.d(TAG, CMD_GET_ROLE + "返回：" + data);
            GetRoleRsp rsp;
            try {
                Gson gson = new Gson();
                rsp = gson.fromJson(data, GetRoleRsp.class);
            } catch (JsonSyntaxException e) {
                Logger2.e(TAG, CMD_GET_ROLE + "解析异常" + e.toString());
                mCallBack.onError(
                        CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_INVOKE_EXCEPTION, e.getLocalizedMessage()));
                return;
            }
            // Gson returns null for an empty body, so a reply of "" lands here instead of in the
            // catch above.
            if (rsp == null) {
                Logger2.e(TAG, CMD_GET_ROLE + "解析结果为null");
                mCallBack.onError(
                        CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_INVOKE_EXCEPTION, "data is null"));
            } else {
                // Any nonzero ret is a server-side refusal: the error carries
                // COMMON_RETCODE_RET_NOT_OK plus the server's own ret and message, with -1 between
                // them; only ret 0 counts as success.
                if (0 != rsp.getRet()) {
                    mCallBack.onError(
                            CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_RET_NOT_OK, rsp.getRet(), -1,
                                    rsp.getErrMsg()));
                } else {
                    mCallBack.onSuccess(rsp);
                }
            }
        }

        @Override
        public void onError(CGError error) {
            // Transport errors are passed through unchanged, with no logging or recoding here.
            mCallBack.onError(error);
        }
    }

}
