/*
 * Shows one description line of a recharge player's privileges; setting its control panel only
 * forwards to the ControlPageAware default.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import gf.ControlPage

/**
 * title: 一个充值玩家权益的一个description
 */
class PrivilegeRechargeConsumptionItemView protected constructor() :
    ConstraintLayout(null as Context), ControlPageAware { // null as Context 防止报错

    override fun setControlPage(requester: ControlPage) {
        super.setControlPage(requester)

    }
}
