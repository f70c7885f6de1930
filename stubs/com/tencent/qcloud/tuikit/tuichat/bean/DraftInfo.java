/*
 * Stand-in for TUIKit, the Tencent IM chat UI kit the AI chat is built on: the chat and conversation descriptions
 * the app fills in and reads back.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class DraftInfo implements java.io.Serializable {
    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }
}
