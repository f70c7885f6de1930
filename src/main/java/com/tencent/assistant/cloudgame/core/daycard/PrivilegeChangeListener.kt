package com.tencent.assistant.cloudgame.core.daycard

/**
 * 特权变化监听器
 */
interface PrivilegeChangeListener {
    /**
     * 特权变化
     */
    fun onPrivilegeChanged(userPrivilegeType: UserPrivilegeType)
}
