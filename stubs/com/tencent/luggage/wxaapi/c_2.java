/* Stand-in (WeChat mini-game runtime): told when a game's container closes. */
package com.tencent.luggage.wxaapi;

public interface c_2 {
    void c(long closeTime, String appIdWithConfig);
}
