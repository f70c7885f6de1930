/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the chat's message list, one line per message. A click or long click
 * on a line goes to the item listener; a strategy message shows its strategies, each exposed when shown and sent
 * as the player's text when clicked. It has no pop-up menu.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatlistener.MessageExposureListener;
import chatlistener.MessageItemClickListener;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.EheStrategyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.List;

/**
 * The kit's class of this name is a RecyclerView fed by an adapter; this one is a LinearLayout
 * that removes and rebuilds every row on each setMessages call, so a selected position set later
 * shows only after the next call.
 */
public class MessageRecyclerView extends LinearLayout {
    private MessageItemClickListener itemClickListener;
    private MessageExposureListener exposureListener;
    private int selectedPosition = -1;

    public MessageRecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(MessageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemExposureListener(MessageExposureListener listener) {
        this.exposureListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void showItemPopMenu(TUIMessageBean bean, View view) {
    }

    public void setMessages(List<TUIMessageBean> messages) {
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            TUIMessageBean bean = messages.get(i);
            int position = i;
            TextView line = new TextView(getContext());
            line.setText(bean.onGetDisplayString());
            line.setSelected(position == selectedPosition);
            line.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onMessageClick(v, position, bean);
                }
            });
            line.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onMessageLongClick(v, position, bean);
                }
                return true;
            });
            addView(line);
            if (bean instanceof EheStrategyMessageBean && ((EheStrategyMessageBean) bean).getStrategyMessage() != null) {
                addStrategies((EheStrategyMessageBean) bean);
            }
        }
    }

    private void addStrategies(EheStrategyMessageBean bean) {
        for (EheStrategyMessageBean.StrategyBean strategy : bean.getStrategyMessage().getMsgData().getStrategy()) {
            TextView item = new TextView(getContext());
            item.setText(strategy.getName());
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClickStrategyItem(v, ChatMessageBuilder.buildTextMessage(strategy.getName()));
                }
            });
            addView(item);
            if (exposureListener != null) {
                exposureListener.onExposureStrategyItem(item, strategy.getName());
            }
        }
    }
}
