/*
 * Shows the privilege title row; attaching a control panel only forwards to the ControlPageAware
 * default.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import gf.ControlPage

/**
 * describe: 显示权益标题
 */
class PrivilegeTaskTitleItemView protected constructor() :
    ConstraintLayout(null as Context), ControlPageAware {

    override fun setControlPage(requester: ControlPage) {
        super.setControlPage(requester)
    }
}
