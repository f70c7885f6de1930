/*
 * A settings row that inflates a single-line switch layout into itself and keeps its title, toggle
 * and sub-page icon. Toggle changes and clicks on the whole row go to two separate private
 * handlers.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.assistant.zennorio.ui.toggle.CGToggleView
import res.R
import callback.SubPageCallback
import model.SettingsInfo

/**
 * 组件: 单开关2
 */
class CgSettingsSingleLineSwitchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), SettingsItemHost {
    private val titleView: TextView
    private val toggleView: CGToggleView

    private val subPageIcon: ImageView

    init {
        // Inflation must come first, because the findViewById lookups below search only the
        // children that this call attaches to this view.
        inflate(context, R.layout.ccg_sdk_item_settings_single_line_switch2, this)
        titleView = findViewById(R.id.settings_title)
        toggleView = findViewById(R.id.cg_toggle)
        subPageIcon = findViewById(R.id.sub_page_icon)

        toggleView.applyState()
        toggleView.prepareAnimators()
        // The handler gets the constructor's context along with the toggle's new state.
        toggleView.setToggleCallback { state -> this.onSwitchToggled(context, state) }
        setOnClickListener { v -> this.onItemClick(v) }
    }

    private fun onItemClick(v: View) {

    }

    private fun onSwitchToggled(context: Context, state: Boolean) {

    }

    override fun setData(settingsInfo: SettingsInfo) {
        throw NullPointerException()
    }

    override fun setSubPageCallback(subPageCallback: SubPageCallback?) {}
}
