/*
 * Placeholder message bean that holds a text and a loading or timeout state. The text is taken
 * from the message's text element and serves as both the extra and the display string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class LoadingMessageBean extends TUIMessageBean {
    public static final int STATE_LOADING = 0;
    public static final int STATE_TIMEOUT = 1;
    /**
     * Starts in STATE_LOADING. setState accepts any int without checking it.
     */
    private int state = STATE_LOADING;
    private String text;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getTextElem() != null) {
            text = v2TIMMessage.getTextElem().getText();
        }

        // When the message has no text element, text keeps its earlier value, which is null for a
        // new bean, so the extra can be null.
        setExtra(text);
    }

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public boolean isSelf() {
        return false;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
