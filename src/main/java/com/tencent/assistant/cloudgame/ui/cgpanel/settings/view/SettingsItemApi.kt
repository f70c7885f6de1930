package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import control.ControlPage
import app.report.ClickListener
import panel.SettingsItemData
import app.report.ViewListener

/**
 * 设置项视图可选实现的回调接口，默认实现均不做处理。
 */
interface SettingsItemApi {
    /**
     * 设置云游面板控制页面引用。
     *
     * @param controlPage 云游面板控制页面接口
     */
    fun setControlPage(controlPage: ControlPage?) {

    }

    /**
     * 设置弹窗回调。
     * 处理弹窗相关的操作。
     *
     * @param clickListener 弹窗回调
     */
    fun setSettingsDialogCallback(clickListener: ViewListener?) {

    }

    /**
     * 设置数据。
     *
     * @param cgSettingsCommonSwitchItem 数据对象
     */
    fun setData(cgSettingsCommonSwitchItem: SettingsItemData?) {

    }

    /**
     * 设置子页面回调。
     * 当需要显示子页面时，通过此回调通知父容器。
     *
     * @param reportClickListener 子页面回调
     */
    fun setSubpageCallback(reportClickListener: ClickListener?) {

    }
}
