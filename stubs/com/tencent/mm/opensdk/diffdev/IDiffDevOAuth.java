/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a QR-code sign-in on another device. */
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener);

    boolean stopAuth();
}
