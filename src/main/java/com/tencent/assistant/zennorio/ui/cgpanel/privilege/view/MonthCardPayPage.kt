/*
 * Holds the month-card purchase page as a FrameLayout that returns itself from getView and keeps a
 * back-click listener that its owner sets through setBackClickListener.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import hf.BackClickListener

/**
 * title: 用户购买月卡的界面
 */
@SuppressLint("ViewConstructor")
class MonthCardPayPage protected constructor() : FrameLayout(null as Context) { // null as Context 防止报错

    private var backClickListener: BackClickListener? = null

    fun getView(): View {
        return this
    }

    fun setBackClickListener(listener: BackClickListener) {
        backClickListener = listener
    }
}
