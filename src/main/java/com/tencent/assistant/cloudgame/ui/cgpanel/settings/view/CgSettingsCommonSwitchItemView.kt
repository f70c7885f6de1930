/*
 * A base settings row that inflates a shared layout and exposes its title, privilege label,
 * sub-page icon, description, toggle and countdown views to subclasses as protected fields.
 * Initialization order matters: the layout is inflated first, then the views are looked up, then
 * the row click and toggle are wired up. A row click reports through GameReporter only when
 * shouldReportClick allows it. The loading and sub-page callbacks arrive through the SettingsItem
 * setters and are stored so that subclasses, such as the hang-up row, can show loading or open a
 * sub-page.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.zennorio.callback.SettingsInfo
import app.report.ClickListener
import app.report.GameReporter
import app.report.VisibilityListener
import com.tencent.assistant.zennorio.ui.toggle.CGToggleView
import res.R

open class CgSettingsCommonSwitchItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    SettingsItem {
    init {
        // Must run before the findViewById properties below, which are initialized in declaration
        // order.
        inflate(context, R.layout.cg_settings_common_switch_item, this)
    }

    protected val settingsTitleView: TextView = findViewById(R.id.settings_title)
    protected val privilegeLabelView: ImageView = findViewById(R.id.privilege_label)
    protected val subPageIcon: ImageView = findViewById(R.id.sub_page_icon)
    protected val settingsDescriptionView: TextView = findViewById(R.id.settings_description)
    protected val toggleView: CGToggleView = findViewById(R.id.cg_toggle_bot_device)
    protected var settingsInfo: SettingsInfo?
        get() = null
        set(value) {}
    /**
     * Stored by setSubPageCallback, and subclasses call it to show or hide their sub-page.
     */
    protected var subpageCallback: ClickListener? = null
    /**
     * Stored by setSettingsLoadingCallback, so a subclass can show a spinner while a request is in
     * flight.
     */
    protected var loadingCallback: VisibilityListener? = null
    /**
     * Nullable and assigned in the second init block, after inflation, because the layout holds
     * these views.
     */
    protected var countDownContainer: View? = null
    protected var tvCountDown: TextView? = null

    init {
        // Clicking the whole row reports only when shouldReportClick returns true.
        this.setOnClickListener {
            if (shouldReportClick()) {
                // The value 250 and the empty strings are passed through to the reporter as they
                // are.
                GameReporter.instance.reportSwitchButton(250, context, "", "", false)
            }
        }
        // Setup comes before reset. The callback is left empty, so toggling does nothing at this
        // level.
        toggleView.setup()
        toggleView.reset()
        toggleView.setToggleCallback { }
        // Subclasses read these two views to show or hide the countdown and to update its text.
        countDownContainer = findViewById(R.id.count_down_container)
        tvCountDown = findViewById(R.id.tv_count_down)
    }

    /**
     * Subclasses override this to suppress the row-click report.
     */
    open fun shouldReportClick() = true

    override fun setData(settingsInfo: SettingsInfo) {
        throw NullPointerException()
    }

    override fun setSettingsLoadingCallback(listener: VisibilityListener?) {
        this.loadingCallback = listener
    }

    override fun setSubPageCallback(listener: ClickListener?) {
        this.subpageCallback = listener
    }
}
