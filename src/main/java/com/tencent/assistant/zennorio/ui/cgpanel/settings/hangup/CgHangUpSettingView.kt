/*
 * Lets the player pick a hang-up length on a snapping endless wheel and start hang-up through
 * HangUpManager. Scrolling updates the adapter's selected index, restyles rows through
 * AnimManager, copies the derived hours into hangUpDeviceHours and refreshes the end-time label.
 * The start button reports the click, shows the loading callback and asks HangUpManager to start.
 * HangUpManager's listener callbacks then hide loading and toast errors; on success they fill
 * hangUpInfo and trigger the back view. Callbacks that arrive while the view is detached are
 * ignored.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.hangup

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.assistant.zennorio.api.bean.CGPlayerInfo
import com.tencent.assistant.cloudgame.api.errcode.CGError
import app.hangup.HangUpListener
import app.hangup.HangUpManager
import app.hangup.PlayerInfoListener
import loading.LoadingCallback
import logging.Logger2
import res.IdRes
import res.LayoutIds
import res.StringRes
import zennorio.tracking.ReportDelegate
import zennorio.tracking.ToastUtils
import util.runOnMainThread
import java.util.Calendar
import java.util.Locale

class CgHangUpSettingView(context: Context) : FrameLayout(context), HangUpListener, PlayerInfoListener {

    private var backView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: HangUpTimeAdapter? = null
    private var animManager: AnimManager? = null
    private var settingsLoadingCallback: LoadingCallback? = null
    /**
     * Hours to hang up; it stays 1 until the scroll listener replaces it with the wheel's
     * selection.
     */
    private var hangUpDeviceHours: Int
    private var startButton: View? = null
    private var hangUpTimeText: TextView? = null
    /**
     * Local record of hang-up state, refreshed from player info updates and filled in when a start
     * succeeds.
     */
    private var hangUpInfo: CGPlayerInfo.UserHangUpInfo

    /**
     * Treats the view as shown whenever it has a parent; each check also logs the caller's stack
     * trace.
     */
    private val isViewShown: Boolean
        get() {
            Log.d("CgHangUpSettingView", "isViewShown: ${parent != null}", Exception())
            return parent != null
        }

    init {
        Logger2.log("CgHangUpSettingView", "init start")
        hangUpDeviceHours = 1
        inflate(context, LayoutIds.hang_up_setting_view, this)
        setOnClickListener { onRootClick(it) }

        backView = findViewById(IdRes.back_view)
        initRecyclerView(context)
        startButton = findViewById(IdRes.start_button)
        startButton?.setOnClickListener {
            onStartButtonClick(context, this, it)
        }

        hangUpTimeText = findViewById(IdRes.hang_up_time_text)
        hangUpTimeText?.setText(formatHangUpTime(hangUpDeviceHours))

        // Registered with the HangUpManager singleton, so its callbacks decide what this view does
        // after a start request.
        HangUpManager.getInstance().addHangUpListener(this)
        HangUpManager.getInstance().addPlayerInfoListener(this)
        hangUpInfo = CGPlayerInfo.UserHangUpInfo()
        Logger2.log("CgHangUpSettingView", "init end")
    }

    companion object {

        // Consumes clicks so they do not reach views underneath
        private fun onRootClick(view: View) {
        }

        /**
         * Loading is shown before the start request so that a fast result callback can hide it.
         * The hours reported and requested are whatever the wheel last selected.
         */
        private fun onStartButtonClick(context: Context, view: CgHangUpSettingView, v: View) {
            val reportName = context.getString(StringRes.cloud_hang_up_start_btn)
            HangUpReporter.reportHangUpClickPrimary(
                context,
                reportName,
                true,
                view.hangUpDeviceHours
            )
            view.showSettingsLoading()
            HangUpManager.getInstance().startHangUp(view.hangUpDeviceHours)
        }

    }

    override val view: View
        get() = this

    override fun onCancelHangUpFail(error: CGError) {
        // Each listener callback returns early while detached, so results that arrive after the
        // panel is removed neither toast nor touch loading.
        if (!isViewShown) {
            return
        }
        Logger2.log("CgHangUpSettingView", "onCancelHangUpDeviceFail")
        hideSettingsLoading()
        showToast(error.message)
    }

    override fun onCancelHangUpSucc() {
        if (!isViewShown) {
            return
        }
        Logger2.log("CgHangUpSettingView", "init onCancelHangUpDeviceSucc")
        hideSettingsLoading()
    }

    override fun onPlayerInfoError(error: CGError) {
        if (!isViewShown) {
            return
        }
        Logger2.log("CgHangUpSettingView", "notifyPlayerInfoError")
        hideSettingsLoading()
        showToast(error.message)
    }

    override fun onPlayerInfoUpdate(playerInfo: CGPlayerInfo) {
        if (!isViewShown) {
            return
        }
        Logger2.log("CgHangUpSettingView", "notifyPlayerInfoUpdate")
        hideSettingsLoading()
        // Only the bot device part of the player info is copied into hangUpInfo.
        hangUpInfo.copy(playerInfo.botDeviceInfo)
    }

    override fun onStartBotDeviceFail(error: CGError) {
        if (!isViewShown) {
            return
        }
        Logger2.log("CgHangUpSettingView", "onStartBotDeviceFail")
        hideSettingsLoading()
        showToast(error.message)
    }

    override fun onStartHangUpSucc() {
        if (!isViewShown) {
            return
        }
        hideSettingsLoading()
        showToast("已开始挂机，游戏将在云端继续运行")
        Logger2.log("CgHangUpSettingView", "onStartHangUpDeviceSucc")
        // Begin time is the report timestamp divided by 1000, and both duration fields get hours ×
        // 3600; for example, 3 hours gives 10800.
        hangUpInfo.beginTime = ReportDelegate.getInstance().timestamp / 1000
        hangUpInfo.setHangingUp(1)
        val duration = hangUpDeviceHours * 60 * 60
        hangUpInfo.remainHangUpDurSeconds = duration
        hangUpInfo.hangUpDurSeconds = duration
        // Clicking the back view runs whatever listener setBackClickListener installed.
        runOnMainThread {
            clickBackView(this@CgHangUpSettingView)
        }
    }

    /**
     * Adds the selected hours to the current time and formats the resulting clock time, using the
     * second format for any result that is not today. Example: at 22:30 with 3 hours the end is
     * 01:30, which is not today.
     */
    private fun formatHangUpTime(selectTime: Int): String {
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(now)

        calendar.add(Calendar.HOUR, selectTime)
        calendar.add(Calendar.MINUTE, 0)

        val futureTime = calendar.getTime()
        val hours = futureTime.hours
        val minutes = futureTime.minutes

        val dayDesc: String = if (DateUtils.isToday(futureTime.getTime())) {
            String.format(Locale.CHINA, "至今天%02d:%02d", hours, minutes)
        } else {
            String.format(Locale.CHINA, "至明天%02d:%02d", hours, minutes)
        }

        return dayDesc
    }

    private fun initRecyclerView(context: Context?) {
        adapter = HangUpTimeAdapter()
        recyclerView = findViewById(IdRes.time_list)
        recyclerView?.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        recyclerView?.setAdapter(adapter)
        animManager = AnimManager()

        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so it
        // is cleared first; snapping then settles one row at the centre.
        recyclerView?.onFlingListener = null
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(HangUpScrollListener(snapHelper, this))

        adapter?.notifyDataSetChanged()

        // Start deep inside the endless list so it can be scrolled both ways
        val initialSelectedIndex = 1198
        recyclerView?.scrollToPosition(initialSelectedIndex)

        // Styling is posted so it runs after the scroll has laid out rows; called at once,
        // findViewByPosition would find none.
        recyclerView?.post {
            animManager?.updateItemStyles(recyclerView, initialSelectedIndex, 1.0f)
        }
    }

    class HangUpScrollListener(
        private val helper: PagerSnapHelper,
        private val hangUpView: CgHangUpSettingView
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.getLayoutManager()
            // With no snapped view the position falls back to -1, which the adapter turns into 0
            // hours.
            val centerView = helper.findSnapView(layoutManager)
            val centerPosition = centerView?.let {
                recyclerView.getChildAdapterPosition(centerView)
            } ?: -1

            hangUpView.adapter?.setSelectedIndex(centerPosition)
            hangUpView.animManager?.apply {
                updateItemStyles(recyclerView, centerPosition, 1.0f)
            }

            // The chosen hours come from the adapter rather than the position, so the label and
            // the started hang-up use the same value.
            hangUpView.setHangUpDeviceHours(hangUpView.adapter?.getHangUpHours() ?: 0)
            hangUpView.hangUpTimeText?.text = hangUpView.formatHangUpTime(hangUpView.hangUpDeviceHours)

            Logger2.log("CgHangUpSettingView", "选择的挂机时间：" + hangUpView.hangUpDeviceHours)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    
    private fun hideSettingsLoading() {
        settingsLoadingCallback?.hide()
    }

    private fun showSettingsLoading() {
        settingsLoadingCallback?.show()
    }

    private fun showToast(text: String) {
        ToastUtils.show(text)
    }

    private fun clickBackView(view: CgHangUpSettingView) {
        view.backView?.performClick()
    }

    fun getHangUpDeviceHours() : Int {
        return hangUpDeviceHours
    }

    /**
     * Replaces any click listener on the back view; onStartHangUpSucc triggers this listener after
     * a successful start.
     */
    fun setBackClickListener(listener: View.OnClickListener) {
        backView?.setOnClickListener(listener)
    }
    

    fun setHangUpDeviceHours(hangUpDeviceHours: Int) {
        this.hangUpDeviceHours = hangUpDeviceHours
    }

    /**
     * Without a callback set, show and hide calls do nothing.
     */
    fun setSettingsLoadingCallback(loadingCallback: LoadingCallback?) {
        this.settingsLoadingCallback = loadingCallback
    }
}
