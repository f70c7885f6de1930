/*
 * Builds a generic settings row with a title, privilege label, sub-page icon, red dot,
 * description, toggle and countdown area. Init inflates the layout, looks up the views, makes the
 * whole row clickable and wires the toggle callback. A row click is reported only when canToggle
 * allows it, and subclasses can override canToggle. The loading and sub-page callbacks passed
 * through the contract setters are kept in protected fields for subclasses.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.assistant.zennorio.ui.toggle.CGToggleView
import res.IdRes
import res.LayoutIds
import settings.LoadingCallback
import settings.SettingsTracker
import settings.SubPageCallback
import settingsdata.SettingsInfo

/**
 * 常规设置项, 具备特定子页面icon、提示信息、可配置的开关
 */
open class CgSettingsCommonSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), SettingsItemContract {
    protected val settingsTitleView: TextView
    protected val privilegeLabelView: ImageView
    protected val subPageIcon: ImageView
    protected var redDotLabelView: ImageView? = null
    protected val settingsDescriptionView: TextView
    protected val toggleView: CGToggleView
    protected var subpageCallback: SubPageCallback? = null
    protected var loadingCallback: LoadingCallback? = null
    protected var countDownContainer: View? = null
    protected var tvCountDown: TextView? = null

    // 不保存设置信息，读取始终为空
    protected var settingsInfo: SettingsInfo?
        get() = null
        set(value) {}

    /**
     * The base canToggle is true, so every click is reported, with the fixed value 250, empty
     * strings and false.
     */
    private fun onItemClick(context: Context, view: View) {
        if (canToggle()) {
            SettingsTracker.reportItemClick(250, context, "", "", false)
        }
    }

    private fun onToggleChanged(context: Context, isChecked: Boolean) {
        // do nothing
    }

    /**
     * Subclasses override this to stop row clicks from being reported.
     */
    open fun canToggle(): Boolean {
        return true
    }

    override fun setData(settingsInfo: SettingsInfo) {
        throw NullPointerException()
    }

    override fun setSettingsLoadingCallback(loadingCallback: LoadingCallback?) {
        this.loadingCallback = loadingCallback
    }

    override fun setSubPageCallback(subPageCallback: SubPageCallback?) {
        subpageCallback = subPageCallback
    }

    /**
     * Views are found right after inflation. The red dot and countdown fields are nullable vars
     * that subclasses can reassign.
     */
    init {
        View.inflate(context, LayoutIds.cg_settings_common_switch_item, this)
        settingsTitleView = findViewById(IdRes.settings_title)
        privilegeLabelView = findViewById(IdRes.privilege_label)
        subPageIcon = findViewById(IdRes.sub_page_icon)
        redDotLabelView = findViewById(IdRes.red_dot_label)
        settingsDescriptionView = findViewById(IdRes.settings_description)
        toggleView = findViewById(IdRes.cg_toggle_bot_device)
        // The listener covers the whole row, separately from the toggle's own callback.
        setOnClickListener { view -> onItemClick(context, view) }
        toggleView.applyState()
        toggleView.prepareAnimators()
        toggleView.setToggleCallback { b: Boolean ->
            onToggleChanged(
                context,
                b
            )
        }
        countDownContainer = findViewById(IdRes.count_down_container)
        tvCountDown = findViewById(IdRes.tv_count_down)
    }
}
