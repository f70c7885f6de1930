/* Stand-in (WeChat mini-game runtime): the outcome of a launch. */
package com.tencent.luggage.wxaapi;

public enum LaunchWxaAppResult {
    OK,
    Fail
}
