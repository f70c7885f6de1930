/*
 * Parameters for a privilege-task request. isValid decides whether a set of parameters is usable
 * before it is sent.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.text.TextUtils;

public class CGGetPrivilegeTaskParams {

    private String guid;

    private String gamePkgName;

    private int queueWaitTimeMins;

    private int privilegeCardVersion;

    /**
     * Returns false for null params, or for a null or empty guid or package name.
     * queueWaitTimeMins and privilegeCardVersion are not checked, so their default of 0 still
     * passes.
     */
    public static boolean isValid(CGGetPrivilegeTaskParams params) {
        if (params == null) {
            return false;
        }

        if (TextUtils.isEmpty(params.getGuid())) {
            return false;
        }

        return !TextUtils.isEmpty(params.getGamePkgName());
    }

    public String getGamePkgName() {
        return gamePkgName;
    }

    public String getGuid() {
        return guid;
    }

    public int getPrivilegeCardVersion() {
        return privilegeCardVersion;
    }

    public int getQueueWaitTimeMins() {
        return queueWaitTimeMins;
    }

    public void setGamePkgName(String gamePkgName) {
        this.gamePkgName = gamePkgName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPrivilegeCardVersion(int privilegeCardVersion) {
        this.privilegeCardVersion = privilegeCardVersion;
    }

    public void setQueueWaitTimeMins(int queueWaitTimeMins) {
        this.queueWaitTimeMins = queueWaitTimeMins;
    }

    @Override
    public String toString() {
        return "CGGetPrivilegeTaskParams{" +
                "guid='" + guid + '\'' +
                ", queueWaitTimeMins=" + queueWaitTimeMins +
                ", privilegeCardVersion=" + privilegeCardVersion +
                ", gamePkgName='" + gamePkgName + '\'' +
                '}';
    }
}
