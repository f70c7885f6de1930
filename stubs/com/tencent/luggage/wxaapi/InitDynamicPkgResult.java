/* Stand-in (WeChat mini-game runtime): the outcome of loading the runtime's dynamic package. */
package com.tencent.luggage.wxaapi;

public enum InitDynamicPkgResult {
    OK,
    Fail
}
