/*
 * A debug screen for the IM chat UI. It registers a simple-message listener, builds a fixed
 * one-to-one conversation with the user id "administrator" and places the minimalist C2C chat
 * fragment into R.id.chat_layout. Custom one-to-one messages are parsed as strategy messages, and
 * their title is sent as an event under the key "receive_im_msg_tips". The activity subscribes to
 * EventBus from onResume until onStop and removes the IM listener in onDestroy. Touch dispatch and
 * configuration changes are passed to ClickTracer, and user interaction goes to
 * CloudGameActivityHelper.
 */
package com.tencent.ehe.debug;

import event.EventMessage;
import event.EventSender;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tencent.ehe.R;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.EheStrategyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.page.TUIC2CChatMinimalistFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import conversation.ConversationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helpers.CloudGameActivityHelper;

import tracer.ClickTracer;

public class ImTestActivity extends AppCompatActivity {
    /**
     * Log tag used by the listener callbacks and the init error paths.
     */
    String tag = "ImTestActivity";
    /**
     * The listener is kept so onDestroy can remove the same instance it registered.
     */
    private V2TIMSimpleMsgListener simpleMsgListener;
    public void init() {
        // The listener is assigned inside the add call, so the field and the registered instance
        // are one object.
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener = new V2TIMSimpleMsgListener() {
                                                            @Override
                                                            public void onRecvC2CTextMessage(String msgID,
                                                                                             V2TIMUserInfo sender,
                                                                                             String text) {
                                                                // Text messages and group messages are only logged;
                                                                // only custom C2C messages produce an event.
                                                                super.onRecvC2CTextMessage(msgID, sender, text);
                                                                AALogUtil.debug(tag,"onRecvC2CTextMessage");
                                                            }

                                                            @Override
                                                            public void onRecvC2CCustomMessage(String msgID,
                                                                                               V2TIMUserInfo sender,
                                                                                               byte[] customData) {
                                                                super.onRecvC2CCustomMessage(msgID, sender, customData);
                                                                AALogUtil.debug(tag, "onRecvC2CCustomMessage");
                                                                try {
                                                                    // The bytes are decoded with the platform default
                                                                    // charset before being parsed as JSON.
                                                                    String msg = new String(customData);
                                                                    // The chain goes JSON to StrategyMessage, then
                                                                    // msgData, then title. Malformed JSON or a null step
                                                                    // throws, and the catch below logs it and drops the
                                                                    // message.
                                                                    EventSender.send("receive_im_msg_tips",new Gson().fromJson(msg, EheStrategyMessageBean.StrategyMessage.class).getMsgData().getTitle());
                                                                } catch (Exception e) {
                                                                    AALogUtil.error(tag, "onRecvC2CCustomMessage parse failed.");
                                                                }
                                                            }

                                                            @Override
                                                            public void onRecvGroupTextMessage(String msgID,
                                                                                               String groupID,
                                                                                               V2TIMGroupMemberInfo sender,
                                                                                               String text) {
                                                                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                                                                AALogUtil.debug(tag, "onRecvGroupTextMessage");
                                                            }

                                                            @Override
                                                            public void onRecvGroupCustomMessage(String msgID,
                                                                                                 String groupID,
                                                                                                 V2TIMGroupMemberInfo sender,
                                                                                                 byte[] customData) {
                                                                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                                                                AALogUtil.debug(tag, "onRecvGroupCustomMessage");
                                                            }
                                                        }
        );
        // The conversation is built by hand: type 0, no unread messages, conversation id
        // "c2c_administrator" for user "administrator", not a group, not pinned, last message time
        // set to now.
        ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setType(0);
        conversationInfo.setUnRead(0);
        conversationInfo.setConversationId("c2c_administrator");
        conversationInfo.setId("administrator");
        conversationInfo.setTitle("Test");
        conversationInfo.setIconPath("");
        conversationInfo.setGroup(false);
        conversationInfo.setTop(false);
        conversationInfo.setLastMessageTime(System.currentTimeMillis());
        conversationInfo.setStatusType(0);
        Bundle bundle = new Bundle();
        // Bundle装填聊天相关信息
        bundle.putInt("chatType",
                conversationInfo.isGroup() ? 2 : 1);

        // openChat receives the bundle before parseChatInfo reads ChatInfo from the same bundle on
        // the next line.
        ConversationHelper.getInstance().openChat(conversationInfo, bundle);
        ChatInfo chatInfo = getChatInfo(bundle);
        // A chat that is not C2C is only logged; the fragment is still created with that ChatInfo.
        if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
            AALogUtil.error(tag, "init c2c chat failed.");
        }
        TUIC2CChatMinimalistFragment chatFragment = new TUIC2CChatMinimalistFragment();
        Bundle fragmentArgs = new Bundle();
        // The fragment receives its ChatInfo as a serializable argument under the key "chatInfo".
        fragmentArgs.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(fragmentArgs);
        C2CChatPresenter c2CChatPresenter = new C2CChatPresenter();
        // The presenter's listeners are set up before the presenter is attached to the fragment.
        c2CChatPresenter.initListener();
        chatFragment.setPresenter(c2CChatPresenter);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, at the risk of the fragment not being restored.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.chat_layout, chatFragment)
                .commitAllowingStateLoss();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eheaa_activity_test_im);

        // init must come after setContentView because the fragment transaction targets
        // R.id.chat_layout in that layout.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, so the check lets onResume run
        // repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop means events are not delivered while the activity is stopped;
        // onResume registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener in onDestroy stops the IM SDK from calling back into a destroyed
        // activity.
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
    }

    private ChatInfo getChatInfo(Bundle bundle) {
        return ConversationHelper.getInstance().parseChatInfo(bundle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is traced twice: before dispatch, and after it with the dispatch result.
        ClickTracer.getInstance()
                .traceTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        ClickTracer.getInstance()
                .traceTouchEvent(this, ev, ret, false);
        return ret;
    }

    /**
     * Called through EventBus while the activity is registered; it compares the event key with the
     * one the custom-message listener sends.
     */
    @Subscribe
    public void handleEvent(EventMessage event) {
        String eventKey = event.key;
        if ("receive_im_msg_tips".equals(eventKey)) {
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration is passed to ClickTracer after the superclass has handled it.
        ClickTracer.getInstance()
                .traceConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // The helper is told about the interaction before the superclass callback runs.
        CloudGameActivityHelper.onUserInteraction();
        super.onUserInteraction();
    }
}
