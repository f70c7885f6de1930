/* Stand-in (WeChat mini-game runtime): the result of a launch started with WxaApi.r(). */
package com.tencent.luggage.wxaapi;

public interface j_2 {
    void b(String appIdWithConfig, int err, long launchEventReceiveAt, LaunchWxaAppResult res);
}
