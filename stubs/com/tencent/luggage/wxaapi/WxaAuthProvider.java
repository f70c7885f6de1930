/* Stand-in (WeChat mini-game runtime): the host sends WeChat's authorization request for the runtime. */
package com.tencent.luggage.wxaapi;

public interface WxaAuthProvider {
    /** Returns whether the request went out. */
    boolean sendAuthRequest(String scope, String state);
}
