/*
 * The getter and setter use the same MmkvUtil boolean key, so the setter's value is what the
 * getter later returns.
 */
package app.settings

import com.tencent.ehe.utils.MmkvUtil

/**
 * @Description 用于管理“应用个性化推荐”的软件内部开关。
 */
object PersonalizeSettings {
    fun isPersonalizeDisabled(): Boolean {
        return MmkvUtil.getBoolean("mmkv_disable_personalize_key")
    }

    fun setPersonalizeDisabled(disabled: Boolean) {
        MmkvUtil.putBoolean("mmkv_disable_personalize_key", disabled)
    }
}
