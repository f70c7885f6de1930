/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): how a QR-code sign-in ended. */
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_Cancel,
    WechatAuth_Err_Timeout
}
