/*
 * Plain data holder for the reply to the GetExitGuide request that GetExitGuideModel sends. Each
 * field is bound to a JSON key through Gson's @SerializedName, and each has a getter and setter
 * pair.
 */
package com.tencent.assistant.cloudgame.privelin.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExitGuideRsp {

    /**
     * The JSON key is isNew, not the field name. Gson matches on the annotation value, so only
     * that string has to agree with the server reply.
     */
    @SerializedName("isNew")
    private boolean isNewGameUser;

    @SerializedName("isGoalUser")
    private boolean isGoalUser;

    /**
     * Gson leaves a field at its default when its key is absent, so this list and packageNames can
     * be null; check them before iterating.
     */
    @SerializedName("playRecords")
    private List<PlayRecord> playRecords;

    /**
     * 跳转应用宝链接
     */
    @SerializedName("jumpAppStoreLink")
    private String jumpAppStoreLink;

    /**
     * 未安装的游戏列表
     */
    @SerializedName("packageNames")
    private List<String> packageNames;

    /**
     * 弹框倒计时时长
     */
    @SerializedName("countDownTime")
    private int countDownTime;

    @SerializedName("operationGuideGif")
    private String operationGuideGif;

    /**
     * The accessors follow the boolean is/set style, which names them NewGameUser while the JSON
     * key is isNew.
     */
    public boolean isNewGameUser() {
        return isNewGameUser;
    }

    public void setNewGameUser(boolean newGameUser) {
        isNewGameUser = newGameUser;
    }

    public boolean isGoalUser() {
        return isGoalUser;
    }

    public void setGoalUser(boolean goalUser) {
        isGoalUser = goalUser;
    }

    public List<PlayRecord> getPlayRecords() {
        return playRecords;
    }

    public void setPlayRecords(List<PlayRecord> playRecords) {
        this.playRecords = playRecords;
    }

    public String getJumpAppStoreLink() {
        return jumpAppStoreLink;
    }

    public void setJumpAppStoreLink(String jumpAppStoreLink) {
        this.jumpAppStoreLink = jumpAppStoreLink;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getOperationGuideGif() {
        return operationGuideGif;
    }

    public void setOperationGuideGif(String operationGuideGif) {
        this.operationGuideGif = operationGuideGif;
    }
}
