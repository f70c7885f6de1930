/*
 * A settings row that chooses the streaming definition (SD, HD or FHD) with three radio buttons,
 * gated by privilege, plus a timed HD trial. Init wires up the click handlers, registers for
 * privilege changes, creates a single-thread scheduler and, unless the session is mid-game,
 * fetches float tip settings. The type in the response decides whether a delayed tip is shown,
 * whether the HD guidance is visible and whether a countdown runs each second; when the countdown
 * passes zero the row falls back to SD and shuts down the scheduler. A click goes through
 * selectOnly to keep one button checked, then onDefinitionSelected notifies the listener and saves
 * the choice. Becoming PREMIUM hides the guidance and also shuts down the scheduler.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cd.UserHistoryDefinitionModel
import com.tencent.assistant.zennorio.api.bean.Definition
import com.tencent.assistant.zennorio.api.bean.SetUserHistoryDefinitionReq
import com.tencent.assistant.cloudgame.api.login.LoginManager
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager
import com.tencent.assistant.cloudgame.core.daycard.PrivilegeChangeListener
import com.tencent.assistant.cloudgame.core.daycard.UserPrivilegeType
import com.tencent.assistant.zennorio.ui.cgpanel.settings.model.HDExperienceFloatType
import ja.IdRes
import ja.LayoutIds
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import app.zennorio.linker.GameSession
import pg.ControlPage
import vg.SettingsActionFactory
import wg.LoadingCallback
import wg.SettingsDialogCallback
import wg.SettingsEventReporter
import wg.SubPageCallback
import yg.DefinitionListener
import yg.FloatCallback
import yg.FloatTipRequest
import yg.FloatTipResponse
import yg.SettingsInfo

class CgSettingsDefinitionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), SettingsItemHost, PrivilegeChangeListener {

    /**
     * Kept so that when the countdown ends it can show the close tip from the same response.
     */
    private var settingsResponse: FloatTipResponse? = null

    /**
     * The last definition applied; used to put the radio selection back when a click is turned
     * into a purchase redirect, and null until the first selection.
     */
    private var currentDefinition: Definition? = null

    private var definitionListener: DefinitionListener? = null

    /**
     * Every use is a null-safe call, so tips and float states are skipped while it is unset.
     */
    private var floatCallback: FloatCallback? = null

    /**
     * Set by setControlPage; both the unlock button and the purchase redirect navigate through it
     * and do nothing while it is null.
     */
    private var controlPageCallback: ControlPage? = null

    /**
     * Created on the first saveDefinitionHistory call.
     */
    private val setUserHistoryDefinitionModel:
        UserHistoryDefinitionModel by lazy { UserHistoryDefinitionModel() }

    // The layout must be inflated before the views below are looked up
    init {
        View.inflate(context, LayoutIds.cg_settings_definition_item, this)
    }

    private val sdButton: RadioButton = findViewById(IdRes.sd_item)
    private val hdButton: RadioButton = findViewById(IdRes.hd_item)
    private val uhdButton: RadioButton = findViewById(IdRes.uhd_item)
    private val sdPrivilegeLabel: View = findViewById(IdRes.sd_privilege_label)
    private val uhdPrivilegeLabel: View = findViewById(IdRes.uhd_privilege_label)
    private val tipsView: TextView = findViewById(IdRes.tips)
    private val goToUnlockButton: Button = findViewById(IdRes.go_to_unlock)
    private val hdPrivilegeLabel: DefinitionLabelView = findViewById(IdRes.hd_privilege_label)
    private val hdPanelGuidance: ConstraintLayout = findViewById(IdRes.hd_panel_guidance)
    /**
     * The three buttons that selectOnly keeps mutually exclusive; assigned in init before any
     * click can happen.
     */
    private var radioButtons: List<RadioButton>

    /**
     * A single thread that runs the countdown ticks; once it is shut down, by the countdown ending
     * or by PREMIUM, startCountdown schedules nothing.
     */
    private var scheduler: ScheduledExecutorService

    init {
        sdButton.tag = ""
        hdButton.tag = ""
        uhdButton.tag = ""
        radioButtons = listOf(sdButton, hdButton, uhdButton)

        // One listener is shared by the three buttons; the cast holds because it is attached only
        // to RadioButtons.
        val listener = View.OnClickListener { v -> onButtonClicked(v as RadioButton) }
        sdButton.setOnClickListener(listener)
        hdButton.setOnClickListener(listener)
        uhdButton.setOnClickListener(listener)
        goToUnlockButton.setOnClickListener {
            SettingsEventReporter.reportClick(
                200, context, goToUnlockButton.text.toString(), ""
            )
            val unlockUri = SettingsActionFactory.pageUri("6")
            controlPageCallback?.navigate(unlockUri)
        }
        // Registration means onPrivilegeChanged receives later privilege type changes.
        DayCardPrivilegeDataManager.instance.addPrivilegeListener(this)
        scheduler = Executors.newSingleThreadScheduledExecutor()
        // Mid-game sessions skip the fetch, so they get no float tip, guidance or countdown.
        if (!isMidGame()) {
            fetchSettings()
        }
        // Called for every session, but it only hides the labels when the session is mid-game.
        hidePrivilegeLabels()
    }

    private fun fetchSettings() {
        val request = FloatTipRequest()
        request.request(object : FloatTipRequest.Callback {
            override fun onResponse(resp: FloatTipResponse) {
                // 设置核心数据
                settingsResponse = resp
                // The response type is an Int compared against enum ordinals, so the order of
                // HDExperienceFloatType constants must match what the response sends.
                when (resp.type()) {
                    HDExperienceFloatType.OPEN.ordinal -> {
                        scheduleFloatTip(HDExperienceFloatType.OPEN, resp.openTip(), "")
                        hdButton.tag = ""
                        // A countdown starts only for a positive value; zero or a negative value
                        // leaves the trial label as it is.
                        if (resp.countdown() > 0) startCountdown(resp.countdown())
                        hdPanelGuidance.visibility = VISIBLE
                        SettingsEventReporter.reportClick(
                            100,
                            context,
                            goToUnlockButton.text.toString(),
                            ""
                        )
                    }

                    HDExperienceFloatType.CLOSE.ordinal -> {
                        scheduleFloatTip(HDExperienceFloatType.CLOSE, resp.closeTip(), "")
                        hdButton.tag = ""
                        hdPanelGuidance.visibility = GONE
                    }

                    else -> {
                        hdButton.tag = ""
                        hdPanelGuidance.visibility = GONE
                        // Any unrecognized type clears both float states, so no open or close tip
                        // stays marked active.
                        floatCallback?.setFloatState(HDExperienceFloatType.OPEN, false)
                        floatCallback?.setFloatState(HDExperienceFloatType.CLOSE, false)
                    }
                }
            }

            // On failure the row keeps its initial state: guidance as inflated and no tip
            // scheduled.
            override fun onFailure() {
            }
        })
    }

    private fun scheduleFloatTip(type: HDExperienceFloatType, tips: String, btnTxt: String) {
        // Waits 10000 ms, i.e. 10 s, before showFloatTip, which passes this view in explicitly
        // because it lives in the companion object.
        MainThreadRunner.postDelayed({ showFloatTip(tips, this, type, btnTxt) }, 10000L)
    }

    private fun isMidGame(): Boolean {
        val engine = GameSession.getInstance().getEngine() ?: return false
        // True when either mid-game flag is set on the engine's record; false when no engine
        // exists yet.
        return engine.ccGameRecord.isMidgame || engine.ccGameRecord.isGenericMidGame
    }

    private fun openPurchasePage() {
        val actionUri =
            SettingsActionFactory.getBuilder().buildUri(
                "",
                SettingsActionFactory.defaultUri("")
            )
        controlPageCallback?.navigate(actionUri)
    }

    /**
     * do button click
     * @param button clicked button
     */
    private fun onButtonClicked(button: RadioButton) {
        val privileged = isPremium()
        // The report is sent before any branch, so a redirected click is also reported.
        SettingsEventReporter.reportExpose(250, context, button.tag.toString())
        if (button.tag == "" || button.tag == "") {
            selectOnly(button)
            onDefinitionSelected(button)
            return
        }
        // A RadioButton checks itself on click, so for users who are neither premium nor mid-game
        // the previous choice is re-applied before the purchase page opens; with no previous
        // choice the clicked button stays checked.
        if (!privileged && !isMidGame()) {
            currentDefinition?.let { syncSelection(it) }
            openPurchasePage()
            return
        }
        selectOnly(button)
        onDefinitionSelected(button)
    }

    private fun onDefinitionSelected(button: CompoundButton) {
        // The uhd button maps to Definition.FHD; for every branch the listener is notified, the
        // history is saved and currentDefinition is updated, and an unknown id does nothing.
        when (button.id) {
            IdRes.sd_item -> {
                definitionListener?.onDefinitionChanged(
                    "",
                    button.text.toString(),
                    Definition.SD
                )
                saveDefinitionHistory(Definition.SD)
                currentDefinition = Definition.SD
            }

            IdRes.hd_item -> {
                definitionListener?.onDefinitionChanged(
                    "已切换为高级特权专享",
                    button.text.toString(),
                    Definition.HD
                )
                saveDefinitionHistory(Definition.HD)
                currentDefinition = Definition.HD
            }

            IdRes.uhd_item -> {
                definitionListener?.onDefinitionChanged(
                    "已切换为高级特权专享",
                    button.text.toString(),
                    Definition.FHD
                )
                saveDefinitionHistory(Definition.FHD)
                currentDefinition = Definition.FHD
            }
        }
    }

    private fun selectOnly(button: RadioButton) {
        // Unchecks every other button and then checks the given one, so exactly one of the three
        // stays checked.
        radioButtons.forEach {
            if (it != button) {
                it.isChecked = false
            }
        }
        button.isChecked = true
    }

    override fun setSettingsLoadingCallback(callback: LoadingCallback?) {
        super.setSettingsLoadingCallback(callback)
    }

    override fun setSubPageCallback(callback: SubPageCallback?) {
        super.setSubPageCallback(callback)
    }

    override fun setSettingsDialogCallback(callback: SettingsDialogCallback?) {
        super.setSettingsDialogCallback(callback)
    }

    override fun setControlPage(controlPage: ControlPage?) {
        super.setControlPage(controlPage)
        // Passed to the interface default and also kept for navigation from this row.
        controlPageCallback = controlPage
    }

    private fun saveDefinitionHistory(definition: Definition) {
        val req = SetUserHistoryDefinitionReq()
        req.definition = definition.name
        // With no engine the request is dropped, so nothing is saved, but the caller still updates
        // currentDefinition.
        val engine = GameSession.getInstance().getEngine() ?: return
        val record = engine.ccGameRecord
        req.gameId = record.gameId
        req.appId = record.appid
        req.userId = LoginManager.getUserId()
        setUserHistoryDefinitionModel.save(req)
    }

    override fun setData(settingsInfo: SettingsInfo) {
        throw NullPointerException()
    }

    private fun hidePrivilegeLabels() {
        if (!isMidGame()) return
        hdPrivilegeLabel.visibility = GONE
        sdPrivilegeLabel.visibility = GONE
        uhdPrivilegeLabel.visibility = GONE
    }

    override fun onPrivilegeChanged(newPrivilegeType: UserPrivilegeType) {
        // Only PREMIUM reacts; shutting down the scheduler also cancels a countdown in progress,
        // since by default a periodic task stops on shutdown, and the label shows the privilege
        // state instead.
        if (newPrivilegeType == UserPrivilegeType.PREMIUM) {
            hdPanelGuidance.visibility = GONE
            hdButton.tag = ""
            hdPrivilegeLabel.showPrivilegeLabel()
            scheduler.shutdown()
        }
    }

    private fun isPremium(): Boolean {
        return DayCardPrivilegeDataManager.instance.privilegeType == UserPrivilegeType.PREMIUM
    }

    private fun syncSelection(definition: Definition) {
        // Definitions other than these three leave the radio selection unchanged.
        when (definition) {
            Definition.SD -> selectOnly(sdButton)
            Definition.HD -> selectOnly(hdButton)
            Definition.FHD -> selectOnly(uhdButton)
            else -> Unit
        }
    }

    private fun startCountdown(initialSeconds: Int) {
        // Example: 3 shows 3, 2, 1, 0 on ticks at 0 s, 1 s, 2 s and 3 s; after 0 is shown the
        // count is -1, so the end branch runs on that fourth tick.
        val count = AtomicInteger(initialSeconds)
        val task = Runnable {
            MainThreadRunner.post {
                hdPrivilegeLabel.showLabel(formatDuration(count.andDecrement))
                if (count.get() < 0) {
                    settingsResponse?.takeIf { !TextUtils.isEmpty(it.closeTip()) }
                        ?.let { floatCallback?.showTip(it.closeTip(), "", HDExperienceFloatType.CLOSE) }
                    // When the trial ends, SD is selected and reported like a user click, which
                    // also saves it to the history.
                    hdButton.tag = ""
                    selectOnly(sdButton)
                    onDefinitionSelected(sdButton)
                    floatCallback?.setFloatState(HDExperienceFloatType.OPEN, false)
                    floatCallback?.setFloatState(HDExperienceFloatType.CLOSE, false)
                    scheduler.shutdown()
                }
            }
        }
        // Prevents a RejectedExecutionException when the scheduler was already shut down, e.g.
        // after PREMIUM arrived first.
        if (!scheduler.isShutdown) {
            scheduler.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS)
        }
    }

    private fun formatDuration(sec: Int): String {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5.
        val h = sec / 3600
        val m = sec % 3600 / 60
        val s = sec % 60
        return String.format("", h, m, s)
    }

    companion object {
        private fun showFloatTip(
            tips: String,
            holder: CgSettingsDefinitionItemView,
            type: HDExperienceFloatType,
            btnTxt: String
        ) {
            // An empty tip is skipped; the tip is shown only when its type is not already active,
            // and it is then marked active, so repeated schedules do not stack the same tip.
            if (TextUtils.isEmpty(tips)) return
            holder.floatCallback?.takeIf { !it.isActive(type) }?.let {
                holder.floatCallback?.showTip(tips, btnTxt, type)
                holder.floatCallback?.setFloatState(type, true)
            }
        }
    }
}
