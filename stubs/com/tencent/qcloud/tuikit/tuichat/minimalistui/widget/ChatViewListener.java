/*
 * Stand-in for Tencent's chat UI kit (TUIKit): hears each message the chat view is about to send.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface ChatViewListener {
    void beforeSendMessage(TUIMessageBean bean);
}
