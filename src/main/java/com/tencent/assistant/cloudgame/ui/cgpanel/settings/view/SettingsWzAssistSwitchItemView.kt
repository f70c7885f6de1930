/*
 * A settings switch row that turns an assist feature on only once the user is logged in and an
 * AssistController check succeeds. A toggle goes to handleToggle, which does one of three things:
 * opens a login page, reverts the switch and starts a check, or applies the new state. A
 * successful login reruns the check through loginListener. The controller answers through the
 * callback set in init: errors become toasts, onShowSecondDialog starts the dialog chain, and
 * onSuccess turns the switch on. Dialogs appear only after setSettingsDialogCallback has been
 * called, and the login page opens only after setControlPage.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.login.LoginAccount
import com.tencent.assistant.cloudgame.ui.cgpanel.settings.assist.AssistController
import com.tencent.assistant.cloudgame.ui.cgpanel.settings.assist.CgAssistTabContentView

import control.ControlPage

import toast.ToastUtils

import kotlin.jvm.JvmOverloads

import route.PrivilegeHelper

import settings.SettingsDialogCallback
import settings.SettingsReporter

import report.AssistReporter

import login.LoginCallbackHub
import login.LoginListener

import settingsinfo.SettingsItemInfo

import res.LayoutIds
import res.ResourceIds

import app.AppContext

import tracing.ClickTracer

import prefs.ClickPrefs

internal class SettingsWzAssistSwitchItemView @JvmOverloads constructor(
    context: Context, attr: AttributeSet?
) : CgSettingsCommonSwitchItemView(context, attr) {

    /**
     * Set whenever a check starts from a toggle-on or from a login. onSuccess turns the switch on
     * only while this is true, then clears it.
     */
    private var waitingForLogin = false
    private var controlPage: ControlPage? = null
    private var tabContentView: CgAssistTabContentView? = null
    private var settingsDialogCallback: SettingsDialogCallback? = null
    private var assistController = AssistController()

    init {
        // Clicking the row stores a flag in ClickPrefs, so setData keeps the red dot hidden from
        // then on. It also opens the tab content view as a sub-page and binds the control page to
        // it. When tabContentView is null, no sub-page opens.
        setOnClickListener { face ->
            ClickTracer.instance.onClickStart(face)
            ClickPrefs.put(KEY_HAS_CLICK_WZ_ASSIST, true)
            redDotLabelView?.visibility = GONE
            tabContentView?.let {
                subpageCallback?.onSubpageOpened(it)
            }

            controlPage?.let { tabContentView?.bindControlPage(it, true) }
            ClickTracer.instance.onClickEnd(face)
        }
        toggleView.setToggleCallback { enable ->
            handleToggle(enable)
            SettingsReporter.report(
                250,
                context,
                "对战助手开关",
                settingsInfo?.title ?: "",
                enable
            )
        }
        assistController.setCallback(object : AssistController.Callback {
            override fun onError(error: CGError) {
                // Each callback returns early while the row is GONE, so a hidden row shows no
                // toast or dialog.
                if (visibility == GONE) return
                ToastUtils.show(error.errorMsg)
            }

            override fun onShowSecondDialog() {
                if (visibility == GONE) return
                postSecondDialog()
            }

            override fun onSuccess() {
                if (visibility == GONE) return
                if (waitingForLogin) {

                    // 恢复switch
                    waitingForLogin = false
                    postSwitchState(true)
                }

            }
        })
    }

    private fun postSwitchState(isOn: Boolean) {
        // Posting defers the change to the view's message queue, so it runs after the toggle
        // callback that caused it has returned.
        post {
            settingsInfo?.clearPending()
            toggleView.switchState = isOn
            tabContentView?.setChecked(isOn)

        }
    }

    /**
     * Example: the user is logged in, the assist is closed, and the user turns the switch on. The
     * switch goes off at once and a check starts, and onSuccess later posts it back on. If the
     * assist is already open, or the user turns the switch off, the switch simply follows enable.
     */
    private fun handleToggle(enable: Boolean) {
        val isLogin = isLoggedIn()
        if (!isLogin) {
            launchAssistLogin()
            postSwitchState(false)
            return
        }
        val isAssistOpen = assistController.isAssistOpen()
        if (!isAssistOpen && enable) {
            // 助手未开启，先恢复toggle，等开启成功后再打开
            toggleView.switchState = false
            waitingForLogin = true
            checkAssist()
        } else {
            postSwitchState(enable)
        }
    }

    /**
     * Login is checked again here because loginListener also calls this method. If the user is not
     * logged in, the switch is posted off and waitingForLogin keeps its current value.
     */
    private fun checkAssist() {
        val isLogin = isLoggedIn()
        if (!isLogin) {
            postSwitchState(false)
            return
        }
        assistController.checkAssist()
    }

    private fun isLoggedIn(): Boolean {
        // Returns false when the login helper or its account is null, or when the account is not
        // valid.
        return AppContext.instance.getLoginHelper()?.account?.let {
            LoginAccount.isValid(it)
        } ?: false
    }

    private fun launchAssistLogin() {
        val params = mutableMapOf("source" to "settings")
        val page = PrivilegeHelper.buildPageUrl("", params)
        val uri = PrivilegeHelper.buildUri(page)
        // The listener is registered before the page opens, so a login that succeeds calls
        // checkAssist. If controlPage is null, the listener is still registered but no page opens.
        LoginCallbackHub.addListener(loginListener)
        controlPage?.openUrl(uri)
    }

    /**
     * This property is initialized after the init block runs, so init must not read it. It is read
     * only from launchAssistLogin, which is reached from the toggle callback.
     */
    private val loginListener = object : LoginListener {
        override fun onSuccess() {
            // 重新检查开关状态
            waitingForLogin = true
            checkAssist()
        }
    }

    override fun setControlPage(controlPage: ControlPage?) {
        this.controlPage = controlPage
        // The control page is also passed on to the tab content view, which uses it when the row
        // is clicked.
        tabContentView?.setControlPage(controlPage)
    }

    override fun setData(data: SettingsItemInfo) {
        super.setData(data)
        data.clearPending()
        // Every bind starts with the switch off. It turns on only through postSwitchState.
        toggleView.switchState = false
        data.clearPending()
        redDotLabelView?.visibility =
            if (ClickPrefs.get(KEY_HAS_CLICK_WZ_ASSIST, false)) GONE else VISIBLE
    }

    private fun postFirstDialog() {
        post {
            showFirstDialog()
        }
    }

    /**
     * Confirm dismisses the dialog and asks the controller to confirm the assist; cancel only
     * dismisses it. If settingsDialogCallback is null, the buttons are wired but the dialog is
     * never shown.
     */
    private fun showFirstDialog() {
        val dialogView =
            ViewGroup.inflate(context, LayoutIds.ASSIST_FIRST_DIALOG, null)
        AssistReporter.reportShow(context)
        dialogView.findViewById<TextView>(ResourceIds.CONFIRM_BUTTON)
            .setOnClickListener {
                ClickTracer.instance.onClickStart(it)
                AssistReporter.reportConfirm(context)
                settingsDialogCallback?.dismiss()
                assistController.confirmAssist()
                ClickTracer.instance.onClickEnd(it)
            }
        dialogView.findViewById<TextView>(ResourceIds.CANCEL_BUTTON)
            .setOnClickListener {
                ClickTracer.instance.onClickStart(it)
                AssistReporter.reportCancel(context)
                settingsDialogCallback?.dismiss()
                ClickTracer.instance.onClickEnd(it)
            }
        settingsDialogCallback?.show(dialogView)
    }

    private fun postSecondDialog() {
        post {
            showSecondDialog()
        }
    }

    private fun showSecondDialog() {
        val dialogView =
            ViewGroup.inflate(context, LayoutIds.ASSIST_SECOND_DIALOG, null)
        AssistReporter.reportShow(context)

        dialogView.findViewById<TextView>(ResourceIds.CANCEL_BUTTON)
            .setOnClickListener {
                ClickTracer.instance.onClickStart(it)
                settingsDialogCallback?.dismiss()
                // Cancel does not end the chain: it falls back to the first dialog. That dialog is
                // posted, so it opens after this dismiss has run.
                postFirstDialog()
                ClickTracer.instance.onClickEnd(it)
            }
        dialogView.findViewById<TextView>(ResourceIds.CONFIRM_BUTTON)
            .setOnClickListener {
                ClickTracer.instance.onClickStart(it)
                AssistReporter.reportConfirm(context)
                settingsDialogCallback?.dismiss()
                assistController.confirmAssist()
                ClickTracer.instance.onClickEnd(it)
            }
        settingsDialogCallback?.show(dialogView)
    }

    override fun setSettingsDialogCallback(settingsDialogCallback: SettingsDialogCallback?) {
        this.settingsDialogCallback = settingsDialogCallback
    }

    companion object {
        private const val KEY_HAS_CLICK_WZ_ASSIST = "key_has_click_wz_assist"
    }
}
