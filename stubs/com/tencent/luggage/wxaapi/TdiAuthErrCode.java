/* Stand-in (WeChat mini-game runtime): the outcome of the runtime's WeChat authorization. */
package com.tencent.luggage.wxaapi;

public enum TdiAuthErrCode {
    WechatTdi_Auth_Err_OK,
    WechatTdi_Auth_Err_Failed
}
