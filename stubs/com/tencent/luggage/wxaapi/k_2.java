/* Stand-in (WeChat mini-game runtime): a game started from another game. */
package com.tencent.luggage.wxaapi;

public interface k_2 {
    void d(String fromAppIdWithVersion, String toAppIdWithVersion, long launchEventReceiveAt);
}
