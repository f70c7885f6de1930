package app.settings

import config.KeyValueStore

/**
 * @Description 用于管理“应用个性化推荐”的软件内部开关。
 */
object PersonalizeSettings {
    /**
     * Reader and writer must share this exact key string, or the flag splits in two.
     */
    fun isPersonalizeDisabled(): Boolean {
        return KeyValueStore.getBoolean("mmkv_disable_personalize_key")
    }

    fun setPersonalizeDisabled(disabled: Boolean) {
        KeyValueStore.putBoolean("mmkv_disable_personalize_key", disabled)
    }
}
