/*
 * Reacts to setting-item changes by calling LanteVikConfigManager.updateConfig after every toggle
 * or value change, first switching the assistant on when an item is enabled while it is off.
 */
package com.tencent.ehe.zennorio.assistant

import com.tencent.ehe.cloudgame.assistant.EheGameAssistantSettingPanel

import lantevik.LanteVikConfigManager
import lantevik.LanteVikSettingListener

class GameAssistantSettingListener internal constructor(
    private val settingPanel: EheGameAssistantSettingPanel
) : LanteVikSettingListener{
    override fun onItemToggled(itemKey: String, enabled: Boolean) {
        // Enabling an item while the assistant is closed opens it and sets the config flag, switch
        // view and item list together; disabling an item never closes it.
        if (enabled && !EheGameAssistantSettingPanel.isAssistantOpen(settingPanel)) {
            EheGameAssistantSettingPanel.setAssistantOpen(settingPanel, true)
            LanteVikConfigManager.config?.isMainEnable = true
            EheGameAssistantSettingPanel.getMainToggleView(settingPanel).setSwitchState(true)
            EheGameAssistantSettingPanel.refreshItems(settingPanel)
        }
        LanteVikConfigManager.updateConfig()
    }

    override fun onItemValueChanged(itemKey: String, value: Int) {
        LanteVikConfigManager.updateConfig()
    }

}
