/*
 * Stand-in for Tencent's chat UI kit (TUIKit): a call record (1 audio, 2 video), read from the custom data's
 * call_type.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import org.json.JSONObject;

public class CallingMessageBean extends TUIMessageBean {
    private int callType;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        try {
            callType = new JSONObject(new String(v2TIMMessage.getCustomElem().getData())).optInt("call_type");
        } catch (Exception e) {
            callType = 0;
        }
        setExtra("[通话]");
    }

    @Override
    public String onGetDisplayString() {
        return "[通话]";
    }

    public int getCallType() {
        return callType;
    }
}
