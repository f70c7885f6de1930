/*
 * A settings row, built on the common switch row, that turns a timed hang-up on or off; its own
 * text describes this as the game staying online after the player leaves. Both a row click and the
 * toggle first check for PREMIUM and show a bubble tip otherwise. Toggling on calls
 * HangUpManager.startHangUp with the chosen hours, and toggling off opens a confirm dialog.
 * HangUpManager reports back through the HangUpListener callbacks, which update hangUpActive,
 * botDeviceStatus and the views, and pass userHangUpInfo to BotDeviceManager, whose listener
 * updates the countdown text. setData builds the duration sub-page once and starts the refresh,
 * and onDisconnected stops the polling.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import hangup.HangUpManager
import android.content.Context
import android.graphics.Rect
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.assistant.zennorio.api.bean.CGPlayerInfo
import com.tencent.assistant.cloudgame.api.connection.CGConnection
import com.tencent.assistant.cloudgame.api.engine.ICGEngine
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.common.utils.TimeFormatUtils
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager
import com.tencent.assistant.cloudgame.core.daycard.UserPrivilegeType
import com.tencent.assistant.zennorio.ui.cgpanel.settings.hangup.CgHangUpSettingView
import com.tencent.assistant.cloudgame.ui.cgpanel.settings.hangup.HangUpToaster
import com.tencent.assistant.cloudgame.ui.cgpanel.settings.model.ItemType
import com.tencent.assistant.cloudgame.ui.panel.privilege.botdevice.BotDeviceManager
import com.tencent.assistant.cloudgame.ui.panel.privilege.botdevice.BotDeviceStatus
import com.tencent.assistant.zennorio.ui.toggle.CGToggleView
import controlpage.ControlPage
import java.util.Calendar
import java.util.Locale
import utils.TimeProvider
import utils.ToastUtils
import kotlin.jvm.JvmOverloads
import privilege.PrivilegeHelper
import callback.BubbleTipsCallback
import callback.SettingsDialogCallback
import logging.Logger2
import settings.SettingsItemEntry
import settings.SettingsItemInfo
import res.LayoutIds
import res.ResourceIds
import res.StringIds
import listener.HangUpListener
import listener.ItemListener
import thread.ThreadUtils

/**
 * 挂机开关设置项
 */
class CgSettingsHangUpSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    CgSettingsCommonSwitchItemView(context, attrs), ICGEngine.ConnectionCallback, HangUpListener,
    ItemListener {

    private val tag = "CgSettingsHangUpSwitchItemView"

    /**
     * True while a hang-up is believed to be running; it blocks the duration sub-page, and the
     * start, cancel, player-info and countdown callbacks move it with each result.
     */
    private var hangUpActive = false
    private var settingsDialogCallback: SettingsDialogCallback? = null
    private var bubbleTipsCallback: BubbleTipsCallback? = null
    private var hangUpSettingView: CgHangUpSettingView? = null

    /**
     * True while the duration sub-page is open; start failure, cancel results and player-info
     * errors return early while it is set, and the back click clears it.
     */
    private var subpageShown = false
    /**
     * These flags make each notice show at most once for the life of this view.
     */
    private var startToastShown = false
    private var stopToastShown = false
    private var hangUpToastShown = false

    private var controlPage: ControlPage? = null


    private val itemKey = ""

    /**
     * Drives updateBotDeviceStatus: BOTING shows the countdown, DEFAULT shows the label and the
     * sub-page icon.
     */
    private var botDeviceStatus: BotDeviceStatus = BotDeviceStatus.DEFAULT

    /**
     * Hours requested on start; 1 until read from the duration sub-page.
     */
    private var hangUpHours = 1

    //用户挂机信息
    private val userHangUpInfo = CGPlayerInfo.UserHangUpInfo()

    /**
     * Adds the hours to the current time, e.g. at 22:30 with 1 hour it gives today 23:30, and with
     * 3 hours it gives 01:30 on the next day, which is not today, so that branch is used.
     */
    private fun buildHangUpText(hours: Int): String {
        val now = System.currentTimeMillis()
        // 计算挂机结束时间
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        calendar.add(Calendar.HOUR, hours) //添加挂机时间
        calendar.add(Calendar.MINUTE, 0)

        val hangUpEndDate = calendar.time
        val hangUpEndHour = calendar[Calendar.HOUR_OF_DAY]
        val hangUpEndMinute = calendar[Calendar.MINUTE]
        return if (DateUtils.isToday(hangUpEndDate.time)) {
            String.format(
                Locale.CHINA,
                "挂机时长%d小时，至今天%02d:%02d",
                hours,
                hangUpEndHour,
                hangUpEndMinute
            )
        } else {
            String.format(
                Locale.CHINA,
                "挂机时长%d小时，至明天%02d:%02d",
                hours,
                hangUpEndHour,
                hangUpEndMinute
            )
        }
    }

    init {
        setOnClickListener {
            // Users without PREMIUM only get the bubble tip over the toggle.
            if (DayCardPrivilegeDataManager.getPrivilegeType() != UserPrivilegeType.PREMIUM) {
                showPrivilegeTip(toggleView)
                return@setOnClickListener
            }
            // While hanging up the duration cannot be changed, so the click only logs.
            if (hangUpActive) {
                Logger2.i(tag, "正在挂机中，不允许设置")
            } else {
                HangUpToaster.showToast(
                    context, context.getString(StringIds.hang_up_settings),
                    false, hangUpHours
                )
                if (!hangUpToastShown) {
                    HangUpToaster.showNotice(
                        context, context.getString(StringIds.hang_up_duration),
                        false, hangUpHours
                    )
                    hangUpToastShown = true
                }
                // The sub-page exists only after the first setData; before that the click shows
                // the toasts but opens nothing.
                hangUpSettingView?.let {
                    subpageShown = true
                    subpageCallback?.showSubpage(it)
                }
            }
        }
        // Registering makes the connection and hang-up result callbacks on this view receive
        // HangUpManager events.
        HangUpManager.getInstance().addConnectionCallback(this)
        HangUpManager.getInstance().addHangUpListener(this)
        toggleView.setToggleCallback { enable ->
            if (DayCardPrivilegeDataManager.getPrivilegeType() != UserPrivilegeType.PREMIUM) {
                // The toggle has already flipped visually, so for users without PREMIUM it is
                // forced back off.
                hangUpActive = false
                toggleView.setSwitchState(false)
                showPrivilegeTip(toggleView)
                return@setToggleCallback
            }
            // The requested state is recorded at once; the start or cancel callbacks correct it
            // after the server answers.
            hangUpActive = enable
            if (enable) {
                HangUpToaster.showToast(
                    context,
                    context.getString(StringIds.hang_up_switch),
                    true, hangUpHours
                )
                // The loading shown here is hidden in onStartHangUpSuccess or onStartHangUpFail.
                loadingCallback?.showLoading()
                HangUpManager.getInstance().startHangUp(hangUpHours)
            } else {
                // Switching off does not cancel yet; the dialog's buttons decide.
                showHangUpPrompt()
            }
        }
    }

    override fun setControlPage(page: ControlPage?) {
        controlPage = page
    }

    private fun showHangUpPrompt() {
        post {
            val view = ViewGroup.inflate(context, LayoutIds.hang_up_cancel_dialog, null)
            // An empty listener makes the dialog root clickable, so taps on its background are
            // consumed and do not reach views behind it.
            view.setOnClickListener {}
            view.findViewById<TextView>(ResourceIds.btn_keep_hang_up).setOnClickListener {
                // Keep hang-up: both the flag and the switch go back to on, because the toggle had
                // already turned them off.
                hangUpActive = true
                toggleView.setSwitchState(true)
                // 保持挂机，恢复开关状态，弹窗消失
                settingsDialogCallback?.dismissDialog()
            }
            view.findViewById<TextView>(ResourceIds.btn_cancel_hang_up).setOnClickListener {
                // 确认关闭挂机，弹窗消失
                HangUpToaster.showToast(
                    context,
                    context.getString(StringIds.hang_up_switch), false, hangUpHours
                )
                // The result comes back through onCancelHangUpSuccess or onCancelHangUpFail.
                HangUpManager.getInstance().cancelHangUp()
                settingsDialogCallback?.dismissDialog()
            }
            settingsDialogCallback?.showDialog(view)
        }
    }

    private fun showPrivilegeTip(view: CGToggleView) {
        val viewLoc = Rect()
        val currentViewLoc = Rect()
        view.getGlobalVisibleRect(viewLoc)
        this.getGlobalVisibleRect(currentViewLoc)
        // The arrow x is the toggle's centre relative to this row, e.g. toggle left 900, row left
        // 100 and width 80 give 840; tapping the bubble shows a privilege tip on the control page.
        val settingsItemEntry = SettingsItemEntry(
            ItemType.HANG_UP.code, itemKey, "", viewLoc.left - currentViewLoc.left + view.measuredWidth / 2
        ) {
            controlPage?.showTip(PrivilegeHelper.buildTip(PrivilegeHelper.buildSource("")))
        }
        bubbleTipsCallback?.showBubbleTips(settingsItemEntry)
    }

    private val botDeviceManager = BotDeviceManager.getInstance()

    /**
     * Called with the remaining time; the UI work runs on the main thread, and at zero or below it
     * stops polling, clears the state and resets HangUpManager.
     */
    private val botDeviceListener = BotDeviceManager.BotDeviceListener { timeMills ->
        ThreadUtils.runOnMain {
            Logger2.i(tag, "IHangUpCountdownListener")
            val timeText = TimeFormatUtils.formatDuration(timeMills)
            String.format(Locale.CHINA, "", timeText).let {
                tvCountDown?.text = it
            }
            if (timeMills <= 0) {
                botDeviceManager.stopPolling()
                hangUpActive = false
                botDeviceStatus = BotDeviceStatus.DEFAULT
                updateBotDeviceStatus(botDeviceStatus)
                HangUpManager.getInstance().resetHangUp()
            }
        }
    }

    /**
     * Only BOTING and DEFAULT change the views; any other status is logged and ignored.
     */
    private fun updateBotDeviceStatus(status: BotDeviceStatus) {
        Logger2.i(tag, "switchBotDeviceStatus, ${status.name}")
        ThreadUtils.runOnMain {
            when (status) {
                BotDeviceStatus.BOTING -> {
                    toggleView.setSwitchState(true)
                    countDownContainer?.visibility = View.VISIBLE
                    privilegeLabelView.visibility = View.GONE
                    subPageIcon.visibility = View.GONE
                }

                BotDeviceStatus.DEFAULT -> {
                    countDownContainer?.visibility = View.GONE
                    privilegeLabelView.visibility = View.VISIBLE
                    subPageIcon.visibility = View.VISIBLE
                    toggleView.setSwitchState(false)
                }

                else -> {}
            }
        }

    }

    /**
     * Synchronized on this view, because both setData and onPlayerInfoUpdate call it.
     */
    @Synchronized
    private fun updateHangUpConfig(info: CGPlayerInfo) {
        Logger2.i(tag, "updateHangUpConfig")
        val isHanging = info.botDeviceInfo.isHangingUp
        // When not hanging up, the hours are read again from the sub-page (1 if it is absent) and
        // the end time text is rebuilt; botDeviceStatus stays as it was.
        if (isHanging) {
            hangUpActive = true
            botDeviceStatus = BotDeviceStatus.BOTING
            updateBotDeviceStatus(botDeviceStatus)
            ThreadUtils.runOnMain {
                settingsDescriptionView.text = "正在挂机中 | 退出游戏后将保持在线"
            }
        } else {
            hangUpHours = hangUpSettingView?.getHangUpDeviceHours() ?: 1
            ThreadUtils.runOnMain {
                settingsDescriptionView.text = buildHangUpText(hangUpHours)
                updateBotDeviceStatus(botDeviceStatus)
            }
        }
    }

    override fun setData(settingsInfo: SettingsItemInfo) {
        super.setData(settingsInfo)
        Logger2.i(tag, "setData")
        // Runs the config update with a new CGPlayerInfo before the real status arrives through
        // refreshHangUpStatus.
        updateHangUpConfig(CGPlayerInfo())
        toggleView.setSwitchState(hangUpActive)
        // Everything below runs only on the first setData, so the sub-page and the countdown
        // listener are created and registered once.
        if (hangUpSettingView != null) {
            return
        }
        hangUpSettingView = CgHangUpSettingView(context)
        // Leaving the sub-page clears subpageShown and re-reads the chosen hours, so the next
        // start uses them.
        hangUpSettingView?.setBackClickListener {
            subpageShown = false
            subpageCallback?.hideSubpage()
            // 时长设置页未初始化时默认1小时
            hangUpHours = hangUpSettingView?.getHangUpDeviceHours() ?: 1
            settingsDescriptionView.text = buildHangUpText(hangUpHours)
        }
        hangUpSettingView?.setSettingsLoadingCallback(loadingCallback)

        post {
            // Posted so the refresh starts after setData returns; the result arrives in
            // onPlayerInfoUpdate or onPlayerInfoError.
            HangUpManager.getInstance().refreshHangUpStatus()
        }
        // Removed again in onDisconnected.
        botDeviceManager.addListener(botDeviceListener)
    }

    override fun onStartHangUpSuccess() {
        // 开始挂机成功
        Logger2.i(tag, "onStartHangUpDeviceSucc")
        ThreadUtils.runOnMain {
            countDownContainer?.visibility = View.VISIBLE
            privilegeLabelView.visibility = View.GONE
            settingsDescriptionView.text = "正在挂机中 | 退出游戏后将保持在线"
        }
        loadingCallback?.hideLoading()
        ToastUtils.show("已开始挂机，游戏将在云端继续运行")
        hangUpActive = true
        botDeviceStatus = BotDeviceStatus.BOTING
        updateBotDeviceStatus(botDeviceStatus)
        // The begin time is stored in seconds; the duration is hours times 3600, e.g. 2 hours
        // gives 7200 seconds for both the remaining and the total time.
        userHangUpInfo.setBeginTime(
            TimeProvider.getInstance().currentTimeMillis() / 1000L)
        userHangUpInfo.setHangingUp(1)
        val durSeconds = hangUpHours * 60 * 60
        userHangUpInfo.setRemainHangUpDurSeconds(durSeconds)
        userHangUpInfo.setHangUpDurSeconds(durSeconds)

        //设备管理器 更新倒计时
        botDeviceManager.updateInfo(userHangUpInfo)
    }

    override fun onStartHangUpFail(errorInfo: CGError) {
        // While the sub-page is open the whole handler is skipped, including hiding the loading
        // indicator.
        if (subpageShown) return
        // 开始挂机失败
        ThreadUtils.runOnMain {
            settingsDescriptionView.text = buildHangUpText(hangUpHours)
        }
        Logger2.i(tag, "onStartBotDeviceFail")
        hangUpActive = false
        botDeviceStatus = BotDeviceStatus.DEFAULT
        updateBotDeviceStatus(botDeviceStatus)
        loadingCallback?.hideLoading()
        ToastUtils.show(errorInfo.message)
    }

    override fun onCancelHangUpSuccess() {
        if (subpageShown) return
        ThreadUtils.runOnMain {
            settingsDescriptionView.text = buildHangUpText(hangUpHours)
        }
        Logger2.i(tag, "onCancelHangUpDeviceSucc")
        hangUpActive = false
        botDeviceStatus = BotDeviceStatus.DEFAULT
        updateBotDeviceStatus(botDeviceStatus)
        loadingCallback?.hideLoading()
        hangUpActive = false
        botDeviceStatus = BotDeviceStatus.DEFAULT
        updateBotDeviceStatus(botDeviceStatus)

        // 停止挂机就停止Polling
        botDeviceManager.stopPolling()
    }

    override fun onCancelHangUpFail(error: CGError) {
        if (subpageShown) return
        ThreadUtils.runOnMain {
            settingsDescriptionView.text = "正在挂机中 | 退出游戏后将保持在线"
        }
        Logger2.i(tag, "onCancelHangUpDeviceFail")
        // The cancel failed, so the row goes back to the hanging-up state.
        hangUpActive = true
        botDeviceStatus = BotDeviceStatus.BOTING
        updateBotDeviceStatus(botDeviceStatus)
        loadingCallback?.hideLoading()
        ToastUtils.show(error.message)
    }

    override fun onPlayerInfoUpdate(cgPlayerInfo: CGPlayerInfo) {
        // 挂机信息更新
        Logger2.i(tag, "notifyPlayerInfoUpdate")
        val hangUpInfo = cgPlayerInfo.botDeviceInfo
        // The local copy is what BotDeviceManager receives when the countdown restarts below.
        userHangUpInfo.copy(hangUpInfo)

        updateHangUpConfig(cgPlayerInfo)

        // The notices use hangUpActive as updateHangUpConfig just left it.
        if (!startToastShown) {
            HangUpToaster.showNotice(
                context, context.getString(StringIds.hang_up_settings),
                hangUpActive, hangUpHours
            )
            startToastShown = true
        }
        if (!stopToastShown) {
            HangUpToaster.showNotice(
                context, context.getString(StringIds.hang_up_switch),
                hangUpActive, hangUpHours
            )
            stopToastShown = true
        }

        //如果正在挂机中，启动轮询倒计时
        if (hangUpActive) {
            // 先停止polling
            botDeviceManager.stopPolling()
            // 更新挂机信息
            botDeviceManager.updateInfo(userHangUpInfo)
        }
    }

    override fun onPlayerInfoError(errorInfo: CGError?) {
        // While the sub-page is open the error is ignored, and the notices stay pending.
        if (subpageShown) return
        if (!startToastShown) {
            HangUpToaster.showNotice(
                context, context.getString(StringIds.hang_up_settings),
                hangUpActive, hangUpHours
            )
            startToastShown = true
        }
        if (!stopToastShown) {
            HangUpToaster.showNotice(
                context, context.getString(StringIds.hang_up_switch),
                hangUpActive, hangUpHours
            )
            stopToastShown = true
        }
        Logger2.i(tag, "notifyPlayerInfoError")
        ToastUtils.show(errorInfo?.message)
    }

    /**
     * 停止轮询并移除倒计时监听
     */
    override fun onDisconnected() {
        Logger2.i(tag, "onReleasePlay")
        botDeviceManager.stopPolling()
        // Stops the countdown updates; the HangUpManager registrations made in init are left in
        // place.
        botDeviceManager.removeListener(botDeviceListener)
    }

    override fun onConnectionChanged(connection: CGConnection?) {}

    /**
     * Reported as false; privilege checks for this row are done in its own click and toggle
     * handlers.
     */
    override val isPrivilegeRequired: Boolean
        get() = false

    override fun setSettingsDialogCallback(callback: SettingsDialogCallback?) {
        // Used by showHangUpPrompt to show and dismiss the cancel dialog.
        settingsDialogCallback = callback
    }

    override fun setBubbleTipsCallback(callback: BubbleTipsCallback?) {
        super.setBubbleTipsCallback(callback)
        // Kept locally for showPrivilegeTip, after being passed to the parent.
        bubbleTipsCallback = callback
    }

}
