/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the one-to-one chat page, a chat view for the ChatInfo in its
 * "chatInfo" argument, joined to the presenter set on it.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

public class TUIC2CChatMinimalistFragment extends Fragment {
    private C2CChatPresenter presenter;

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChatInfo chatInfo = (ChatInfo) requireArguments().getSerializable("chatInfo");
        ChatView chatView = new ChatView(inflater.getContext());
        chatView.setChatInfo(chatInfo);
        if (presenter != null) {
            presenter.setChatInfo(chatInfo);
            chatView.setPresenter(presenter);
        }
        return chatView;
    }
}
