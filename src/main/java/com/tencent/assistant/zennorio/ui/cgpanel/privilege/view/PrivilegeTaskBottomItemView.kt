/*
 * Shows the footer of the privilege description list; its setControlPage only forwards to the
 * ControlPageAware default.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import gf.ControlPage

/**
 * title: 权益说明底部
 */
class PrivilegeTaskBottomItemView protected constructor() :
    ConstraintLayout(null as Context), ControlPageAware { // null as Context 防止报错

    override fun setControlPage(requester: ControlPage) {
        super.setControlPage(requester)

    }
}
