/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the cloud custom data the AI chat's messages carry (the chat's
 * session, the answer's ids, a tip for the float ball and whether it was shown, the player's evaluation), read and
 * written as JSON.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class a_2 implements Serializable {
    @SerializedName("answer_id")
    private String answerId;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("tips")
    private String tips;
    @SerializedName("qa_id")
    private String qaId;
    @SerializedName("tips_showed")
    private boolean tipsShowed;
    @SerializedName("evaluation")
    private int evaluation;

    public String a() {
        return answerId;
    }

    public String b() {
        return sessionId;
    }

    public String c() {
        return tips;
    }

    public String f() {
        return qaId;
    }

    public boolean h() {
        return tipsShowed;
    }

    public void j(boolean showed) {
        this.tipsShowed = showed;
    }

    public void k(String sessionId) {
        this.sessionId = sessionId;
    }

    public void l(int evaluation) {
        this.evaluation = evaluation;
    }
}
