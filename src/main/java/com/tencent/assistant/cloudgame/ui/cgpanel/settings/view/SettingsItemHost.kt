/*
 * Lets settings items receive the control page and panel callbacks; every setter has an empty
 * default, so implementers override only what they use.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import control.ControlPage
import panel.LoadingCallback
import panel.SettingsDialogCallback
import panel.SubPageCallback

interface SettingsItemHost {

    fun setControlPage(controlPage: ControlPage?) {}

    fun setSettingsDialogCallback(callback: SettingsDialogCallback?) {}

    fun setLoadingCallback(callback: LoadingCallback?) {}

    fun setSubPageCallback(callback: SubPageCallback?) {}
}
