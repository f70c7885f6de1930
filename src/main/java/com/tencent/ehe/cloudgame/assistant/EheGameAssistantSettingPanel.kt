/*
 * Settings panel for the assistant, with a close button, a master toggle and a list of per-item
 * switches. The master state starts from a flag stored through MmkvUtil. Switching on sets
 * isMainEnable in LanteVikConfigManager's config at once, while switching off first asks for
 * confirmation in a ConfirmDialog and restores the toggle if the user backs out. Both confirmed
 * paths call updateConfig, show a toast, report the change and rebuild the item list. The
 * companion accessors let GameAssistantSettingListener read and change the panel's state.
 */
package com.tencent.ehe.cloudgame.assistant

import com.tencent.ehe.zennorio.assistant.GameAssistantSettingListener

import adapter.GameAssistItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle3.ActivityMonitor
import zennorio.tracking.DialogUtils
import com.tencent.ehe.R
import com.tencent.assistant.zennorio.ui.toggle.CGToggleView
import com.tencent.assistant.zennorio.ui.toggle.ToggleStateListener
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.ehe.utils.ToastUtils
import lantevik.AssistantPanelHelper
import lantevik.LanteVikConfigManager
import lantevik.LanteVikSettingConfigItem
import lantevik.LanteVikSettingsConfig
import ui.dialog.ConfirmDialog

/**
 * Assistant settings panel: a master toggle plus per-item switches built from
 * LanteVikConfigManager.config.
 */
class EheGameAssistantSettingPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The panel's own copy of the master switch state; after construction it is never read back
     * from the config.
     */
    private var assistantOpen// 默认关闭,设置当前状态
            = false

    /**
     * Declared before the init block so that it is already set when initView builds the first
     * adapter; moving it below init would hand the adapter an unset listener.
     */
    private val settingListener = GameAssistantSettingListener(this)

    init {
        initView(context)
    }

    /**
     * A fresh list and a fresh adapter are built on each call, so the recycler shows the config as
     * it stands at that moment.
     */
    private fun initItemAdapter() {
        val allItems = ArrayList<LanteVikSettingConfigItem>()
        collectSettingItems(allItems)
        val adapter = GameAssistItemAdapter(allItems, settingListener)
        itemRecyclerView.adapter = adapter
    }

    /**
     * Flattens every group's items in order; a missing config, group list or item list adds
     * nothing. Example: groups holding [a1, a2], null and [c1] yield a1, a2, c1.
     */
    private fun collectSettingItems(allItems: ArrayList<LanteVikSettingConfigItem>) {
        val config = LanteVikConfigManager.config ?: return
        val groups = config.switchGroups
        if (groups != null) {
            for (group in groups) {
                val items = group.settingItems
                if (items != null) {
                    allItems.addAll(items)
                }
            }
        }
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true the inflater returns this panel, so curView is the panel
        // itself.
        val curView = inflater.inflate(R.layout.layout_game_assist_setting_panel, this, true)
        // Hiding goes through the overridden setVisibility, which reports only on VISIBLE, so
        // closing the panel sends no report.
        curView.findViewById<ImageView>(R.id.ehe_game_assistant_setting_close)!!
                .setOnClickListener { _: View ->
                    visibility = GONE
                }
        mainToggleView = curView.findViewById(R.id.game_assistant_toggle)!!
        // Initial state is read from MMKV with a key from LanteVikSettingsConfig.getStorageKey;
        // a missing value means off.
        assistantOpen = MmkvUtil.getBooleanWithDefault(LanteVikSettingsConfig.buildItemKey("ehe_game_assistant_open_key"), false)
        mainToggleView.setSwitchState(assistantOpen)
        mainToggleView.setToggleCallback(object : ToggleStateListener {
            override fun setSwitchState(isActivated: Boolean) {
                // Switching off changes nothing yet: assistantOpen and the config keep their
                // values until the dialog's OK button runs.
                if (!isActivated) {
                    // 这里是关闭时的处理逻辑
                    showCloseConfirmDialog()
                } else {
                    // 这里是开启时的处理逻辑
                    assistantOpen = true
                    // The enable steps run in order: set the flag, call updateConfig, show the
                    // toast, report with assistantOpen true, then rebuild the items.
                    val configInstance = LanteVikConfigManager
                    val localGameAssistantSettingConfig = configInstance.config
                    localGameAssistantSettingConfig?.isMainEnable = true
                    configInstance.updateConfig()
                    ToastUtils.showToast(ActivityMonitor.getResumedActivity(), "启动成功")
                    AssistantPanelHelper.reportPanelToggleEvent(false, assistantOpen)
                    initItemAdapter()
                }
            }
        })
        val assistantTip = curView.findViewById<TextView>(R.id.ehe_game_assistant_setting_title)!!
        val configInstance = LanteVikConfigManager
        val localGameAssistantSettingConfig = configInstance.config
        assistantTip.text = localGameAssistantSettingConfig?.mainTitle
        itemRecyclerView = curView.findViewById(R.id.game_assistant_item_rv)!!
        val layoutManager = LinearLayoutManager(context)
        itemRecyclerView.setLayoutManager(layoutManager)
        initItemAdapter()
    }

    private fun showCloseConfirmDialog() {
        // Both the dialog and its owner are taken from the activity that is resumed when the
        // toggle is switched off.
        val confirmDialog = ConfirmDialog(ActivityMonitor.getResumedActivity())
        confirmDialog.setOwnerActivity(ActivityMonitor.getResumedActivity())
        confirmDialog.setSecondaryText("确定关闭对战助手吗？")
        confirmDialog.setContent("对战助手可以提高游戏体验\n 助手反馈QQ群：123456789")
        confirmDialog.setContentAlignmentCenter()
        confirmDialog.setOkButtonText("关闭助手")
        // The confirm path mirrors enabling, with isMainEnable and assistantOpen set to false; the
        // report carries false and the item list is rebuilt.
        confirmDialog.setOkButtonClickListener { _: View? ->
            val configInstance = LanteVikConfigManager
            val config = configInstance.config
            config?.isMainEnable = false
            assistantOpen = false
            confirmDialog.dismiss()
            ToastUtils.showToast(ActivityMonitor.getResumedActivity(), "关闭成功")
            configInstance.updateConfig()
            // 上报关闭事件
            AssistantPanelHelper.reportPanelToggleEvent(false, assistantOpen)
            initItemAdapter()
        }
        confirmDialog.setCancelButtonText("再想想")
        // The toggle already shows off when this dialog opens, so backing out sets assistantOpen
        // back to true and pushes that value to the view; the config is not touched.
        confirmDialog.setCancelButtonClickListener { _: View? ->
            confirmDialog.dismiss()
            assistantOpen = true
            // mainToggleView 不得不管
            mainToggleView.setSwitchState(assistantOpen)
        }
        DialogUtils.showDialog(confirmDialog)
    }

    private lateinit var mainToggleView: CGToggleView

    /**
     * Every call with VISIBLE reports an exposure with the current master state, including
     * repeated calls while the panel is already visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            AssistantPanelHelper.reportPanelToggleEvent(true, assistantOpen)
        }
    }

    private lateinit var itemRecyclerView: RecyclerView

    companion object {
        // Accessors used by the settings listener
        @JvmStatic
        fun isAssistantOpen(panel: EheGameAssistantSettingPanel): Boolean {
            return panel.assistantOpen
        }

        @JvmStatic
        fun getMainToggleView(panel: EheGameAssistantSettingPanel): CGToggleView {
            return panel.mainToggleView
        }

        /**
         * Rebuilds the adapter from the current config, the same way a toggle change does.
         */
        @JvmStatic
        fun refreshItems(panel: EheGameAssistantSettingPanel) {
            panel.initItemAdapter()
        }

        /**
         * Changes only the field; the toggle view and the config keep their values, so callers
         * must update those themselves.
         */
        @JvmStatic
        fun setAssistantOpen(panel: EheGameAssistantSettingPanel, value: Boolean) {
            panel.assistantOpen = value
        }
    }
}
