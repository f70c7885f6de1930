/*
 * A message bean whose processing hook ignores the incoming message and whose display string is
 * always null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomEheGuideMessageBean extends TUIMessageBean {

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

    }

    @Override
    public String onGetDisplayString() {
        return null;
    }

}
