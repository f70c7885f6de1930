/*
 * Shows one privilege description item in a ConstraintLayout. When a control panel is attached it
 * is kept in a field, and the class can read an image loader from the app config.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.assistant.zennorio.ui.cgpanel.privilege.view.ControlPageAware

import gf.ControlPage

import j9.ImageLoader

import t8.AppContext

/**
 * title: 权益说明
 */
class PrivilegeInfoItemView protected constructor() :
    ConstraintLayout(null as Context), ControlPageAware { // null as Context 防止报错
    companion object

    private var controlPage: ControlPage? = null // 当前的控制面板

    /**
     * Returns null when AppContext has no config.
     */
    private fun getGlide(): ImageLoader? {
        return AppContext.getInstance().config?.glide
    }

    /**
     * Runs the ControlPageAware default first, then stores the panel for later use by this view.
     */
    override fun setControlPage(panel: ControlPage) {
        super.setControlPage(panel)
        controlPage = panel
    }
}
