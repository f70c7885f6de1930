/*
 * Stand-in for the Tencent IM SDK (the chat service the AI chat talks to): a logged-in user's C2C messages go to
 * the IM server stand-in (localserver.ImHandlers, POST https://api.example/im/send_c2c), and the replies it answers
 * with come back to the simple-message listeners as received messages.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }

    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }

    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
    }
}
