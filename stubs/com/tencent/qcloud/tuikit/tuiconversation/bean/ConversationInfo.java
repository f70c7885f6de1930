/*
 * Stand-in for TUIKit, the Tencent IM chat UI kit the AI chat is built on: the chat and conversation descriptions
 * the app fills in and reads back.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private int type;
    private int unRead;
    private String conversationId;
    private String id;
    private String title;
    private String iconPath;
    private boolean group;
    private boolean top;
    private long lastMessageTime;
    private int statusType;
    private DraftInfo draft;
    private String groupType;
    private final List<Object> iconUrlList = new ArrayList<>();
    private final List<Object> groupAtInfoList = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public String getGroupType() {
        return groupType;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public List<Object> getGroupAtInfoList() {
        return groupAtInfoList;
    }
}
