/*
 * Callback contract for recording named states, for example the login key with one of the nested
 * login values. One overload also carries extra values.
 */
package com.tencent.gamematrix.gmcg.sdk.service.yyb;

public interface ICGBusinessAdapter {
    interface CGBusinessAdapterConstants {
        String KEY_LOGIN = "loginState";

        String LOGIN_SEND_LOGIN_INFO = "sendLoginInfo";
        String CLOUD_LOGIN_SUCCESS = "cloudLoginSuccess";
        String CLOUD_LOGIN_FAIL = "cloudLoginFail";
    }

    void recordState(String key,String state);
    void recordState(String key,String state,Object ...extras);
}
