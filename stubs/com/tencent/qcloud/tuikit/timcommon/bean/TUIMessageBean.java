/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the base of a chat message bean. A bean reads its IM message in
 * onProcessMessage and keeps the text the chat list shows for it as its extra.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private String extra;

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public abstract String onGetDisplayString();

    public boolean isSelf() {
        return true;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
