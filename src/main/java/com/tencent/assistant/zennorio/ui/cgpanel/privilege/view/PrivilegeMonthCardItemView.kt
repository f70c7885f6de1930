/*
 * Shows one month-card item in a ConstraintLayout and can look up the current user's openId
 * through the app-wide login helper.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import gf.ControlPage

import t8.AppContext

/**
 * title: 月卡item
 */
class PrivilegeMonthCardItemView protected constructor() :
    ConstraintLayout(null as Context), ControlPageAware { // null as Context 防止报错
    companion object

    /**
     * Gives an empty string, not null, when the login helper, its account or the account's openId
     * is null.
     */
    private fun getOpenId(): String {
        val loginHelper = AppContext.getInstance().loginHelper
        val account = if (loginHelper == null) {
            null
        } else {
            loginHelper.account
        }
        return account?.openId ?: ""
    }

    override fun setControlPage(requester: ControlPage) {
        super.setControlPage(requester)
    }
}
