/*
 * A Gson-mapped privilege tab response. The JSON key privilegeModuleCard fills
 * privilegeModelCards, and morePrivilege is optional and defaults to null.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

import com.google.gson.annotations.SerializedName

data class PrivilegeTabFromPanelRsp(
    @SerializedName("privilegeModuleCard") val privilegeModelCards: List<Any>,
    @SerializedName("morePrivilege") val morePrivilege: Any? = null,
) {
    /**
     * The view's success log prints both fields through this.
     */
    override fun toString(): String {
        return "GetPrivilegeTabFromPanelRsp(privilegeModelCards=$privilegeModelCards, morePrivilege=$morePrivilege)"
    }
}
