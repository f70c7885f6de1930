/*
 * Stand-in for TUIKit, the Tencent IM chat UI kit the AI chat is built on: the chat and conversation descriptions
 * the app fills in and reads back.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.timcommon.bean.a_2;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    /** Sent along with each text message of the chat. */
    private final a_2 cloudCustomData = new a_2();
    private int type;
    private String id;
    private String chatName;
    private String gamePkgName;
    private String sessionId;
    private DraftInfo draft;
    private boolean topChat;

    public a_2 getCloudCustomData() {
        return cloudCustomData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getGamePkgName() {
        return gamePkgName;
    }

    public void setGamePkgName(String gamePkgName) {
        this.gamePkgName = gamePkgName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }
}
