/*
 * Callback interface that receives the new UserPrivilegeType through onPrivilegeTypeChanged.
 */
package com.tencent.assistant.cloudgame.core.daycard

interface UserPrivilegeListener {
    fun onPrivilegeTypeChanged(type: UserPrivilegeType)
}
