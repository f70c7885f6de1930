/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and share service that can't be had here:
 * a request the app hands to WeChat. Written from the app's callers.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** WeChat's answer to this request; its error code is set by the caller. */
    public abstract BaseResp answer(boolean approved);
}
