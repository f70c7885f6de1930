/*
 * Carries a conversation into a chat screen through a Bundle: openChat writes the id, title,
 * draft, top flag and icon path under fixed keys, and parseChatInfo reads them back into a
 * ChatInfo. openChat never writes chatType, so whoever fills the bundle must also put chatType 1
 * (one-to-one) or 2 (group), or parseChatInfo returns null.
 */
package conversation;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

/**
 * Opens a conversation as a chat: its id, name, draft and top flag go into the chat's bundle, from
 * which the ChatInfo is read back: a one-to-one chat (chatType 1) or a group (2), none without an id.
 */
public class ConversationHelper {
    private static final ConversationHelper INSTANCE = new ConversationHelper();

    public static ConversationHelper getInstance() {
        return INSTANCE;
    }

    public void openChat(ConversationInfo conversationInfo, Bundle bundle) {
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        // With no draft the draft keys stay absent, and parseChatInfo then reads a null text and a
        // time of 0.
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        bundle.putString("faceUrl", conversationInfo.getIconPath());
    }

    public ChatInfo parseChatInfo(Bundle bundle) {
        int type = bundle.getInt("chatType", 0);
        ChatInfo chatInfo;
        if (type == 1) {
            chatInfo = new ChatInfo();
        } else if (type == 2) {
            chatInfo = new GroupInfo();
        } else {
            return null;
        }
        chatInfo.setType(type);
        chatInfo.setId(bundle.getString("chatId"));
        chatInfo.setChatName(bundle.getString("chatName"));
        // A DraftInfo is attached in every case, even when the bundle held no draft.
        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setDraftText(bundle.getString("draftText"));
        draftInfo.setDraftTime(bundle.getLong("draftTime", 0L));
        chatInfo.setDraft(draftInfo);
        chatInfo.setTopChat(bundle.getBoolean("isTopChat", false));
        // An id that is null or empty, as when chatId was never written, gives null even though
        // the ChatInfo was already filled.
        return TextUtils.isEmpty(chatInfo.getId()) ? null : chatInfo;
    }
}
