/*
 * Stand-in for Tencent's chat UI kit (TUIKit): a forwarded bundle of messages.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class MergeMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra("[聊天记录]");
    }

    @Override
    public String onGetDisplayString() {
        return "[聊天记录]";
    }
}
