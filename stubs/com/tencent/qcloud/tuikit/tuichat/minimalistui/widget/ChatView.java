/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the one-to-one chat view, its message list above its input row.
 * A sent text carries the chat's cloud custom data; the presenter sends each message and adds each received one.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.a_2;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.EheStrategyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LoadingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends LinearLayout {
    public interface ForwardSelectActivityListener {
        void onStartForwardSelectActivity(int mode, List<TUIMessageBean> list);
    }

    private final ScrollView scrollView;
    private final MessageRecyclerView messageLayout;
    private final InputView inputLayout;
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private ChatInfo chatInfo;
    private C2CChatPresenter presenter;
    private ChatViewListener chatViewListener;
    private View.OnClickListener backClickListener;
    private ForwardSelectActivityListener forwardSelectActivityListener;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A ScrollView holds the rows here, and scrollToEnd scrolls it; the kit's message list is
        // a RecyclerView that scrolls by itself.
        scrollView = new ScrollView(context);
        messageLayout = new MessageRecyclerView(context);
        scrollView.addView(messageLayout);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputView(context);
        inputLayout.setOnSendListener(text -> sendMessage(ChatMessageBuilder.buildTextMessage(text), false));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The kit's default set-up: nothing to add here beyond the list and the input row. */
    public void initDefault(Object fragment) {
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void setForwardSelectActivityListener(ForwardSelectActivityListener listener) {
        this.forwardSelectActivityListener = listener;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setChatView(this);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatViewListener(ChatViewListener listener) {
        this.chatViewListener = listener;
    }

    public void sendMessage(TUIMessageBean bean, boolean retry) {
        V2TIMMessage message = bean.getV2TIMMessage();
        if (chatInfo != null && message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            message.setCloudCustomData(new Gson().toJson(chatInfo.getCloudCustomData()));
        }
        if (chatViewListener != null) {
            chatViewListener.beforeSendMessage(bean);
        }
        addMessage(bean);
        if (presenter != null) {
            presenter.sendMessage(bean);
        }
    }

    public void addMessage(TUIMessageBean bean) {
        messages.add(bean);
        messageLayout.setMessages(messages);
        scrollToEnd();
    }

    public int getMessageCount() {
        return messages.size();
    }

    public void deleteMessageInfos(List<TUIMessageBean> beans) {
        messages.removeAll(beans);
        messageLayout.setMessages(messages);
    }

    /** True while an answer is still loading (its placeholder is in the list). */
    public boolean getIsLoadingMessage() {
        for (TUIMessageBean bean : messages) {
            if (bean instanceof LoadingMessageBean) {
                return true;
            }
        }
        return false;
    }

    /** The latest received message whose cloud custom data has a tip not shown yet, or null. */
    public TUIMessageBean getLastGuideNotShowedAndNotSelfMessage() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            TUIMessageBean bean = messages.get(i);
            String data = bean.getV2TIMMessage() == null ? null : bean.getV2TIMMessage().getCloudCustomData();
            if (bean.isSelf() || data == null || data.isEmpty()) {
                continue;
            }
            a_2 customData = new Gson().fromJson(data, a_2.class);
            if (customData != null && !customData.h() && customData.c() != null && !customData.c().isEmpty()) {
                return bean;
            }
        }
        return null;
    }

    /** The strategy messages at the end of the chat, oldest first. */
    public List<TUIMessageBean> getLastStrategyMessageList() {
        List<TUIMessageBean> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && messages.get(i) instanceof EheStrategyMessageBean; i--) {
            list.add(0, messages.get(i));
        }
        return list;
    }

    public void scrollToEnd() {
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }
}
