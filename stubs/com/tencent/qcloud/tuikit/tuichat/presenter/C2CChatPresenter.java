/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the one-to-one chat's link to the IM SDK. It sends the chat view's
 * messages to the chat's partner and adds the partner's messages to the chat view.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class C2CChatPresenter {
    private static final String TAG = "C2CChatPresenter";
    private ChatInfo chatInfo;
    private ChatView chatView;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || chatView == null || !chatInfo.getId().equals(msg.getSender())) {
                return;
            }
            TUIMessageBean bean = ChatMessageBuilder.buildMessage(msg);
            if (bean != null) {
                chatView.addMessage(bean);
            }
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public void sendMessage(TUIMessageBean bean) {
        V2TIMMessage message = bean.getV2TIMMessage();
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "send failed " + code + " " + desc);
            }
        };
        // The IM SDK's simple C2C send calls take only the text or the custom bytes and make a new
        // message, so cloud custom data set on this one is not sent; the kit sends the message
        // object.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            V2TIMManager.getInstance().sendC2CTextMessage(message.getTextElem().getText(), chatInfo.getId(), callback);
        } else {
            V2TIMManager.getInstance().sendC2CCustomMessage(message.getCustomElem().getData(), chatInfo.getId(),
                    callback);
        }
    }
}
