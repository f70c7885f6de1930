/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a service that can't be had here: the request that
 * opens a mini program (its original id and page path) in WeChat.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public BaseResp answer(boolean approved) {
            return new Resp();
        }
    }

    public static class Resp extends BaseResp {
    }
}
