package com.tencent.assistant.cloudgame.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user's privilege cards as the card service returns them, summed up per kind.
 */
public class UserPrivilegeCards {

    @SerializedName("summaryPrivilege")
    private SummaryPrivilege summaryPrivilege;

    public SummaryPrivilege getSummaryPrivilege() {
        return summaryPrivilege;
    }
}
