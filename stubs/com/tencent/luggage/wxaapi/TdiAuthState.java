/* Stand-in (WeChat mini-game runtime): whether the runtime holds a WeChat authorization. */
package com.tencent.luggage.wxaapi;

public enum TdiAuthState {
    WechatTdi_Auth_State_OK,
    WechatTdi_Auth_State_NoAuth
}
