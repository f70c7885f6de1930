/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a share service that can't be had here: the request
 * that shares a message into a chat (scene 0), the moments (1) or favourites (2).
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
        public String userOpenId;

        @Override
        public BaseResp answer(boolean approved) {
            return new Resp();
        }
    }

    public static class Resp extends BaseResp {
    }
}
