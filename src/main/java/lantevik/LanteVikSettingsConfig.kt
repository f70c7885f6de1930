/*
 * Holds the settings config that Gson parses from the server, plus a main-switch flag kept only in
 * local key-value storage under a key scoped by open id.
 */
package lantevik

import com.google.gson.annotations.SerializedName
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.ehe.utils.SettingsUtils

// 王者辅助设置界面服务器配置数据信息
class LanteVikSettingsConfig {
    // 以下字段来自 v1/ai/assistant-get-setting-config 接口返回的配置
    // 这部分字段表示主开关，这个字段是服务器下发的
    @SerializedName("key")
    val key: String = ""

    @SerializedName("main_title")
    val mainTitle: String = ""

    // 主开关的状态属性
    // 这个字段保存在本地，并不是服务器下发
    var isMainEnable: Boolean
        get() = MmkvUtil.getBooleanWithDefault(
            buildItemKey("ehe_game_assistant_open_key"),
            false
        )
        set(enable) {
            // isMainEnable has no backing field, so Gson neither fills nor serializes it. Reads
            // return false until this write stores a value for the current open id.
            MmkvUtil.putBoolean(
                buildItemKey("ehe_game_assistant_open_key"),
                enable
            )
        }

    // 这个是服务器返回的具体可修改的开关分组列表
    @SerializedName("groups")
    var switchGroups: List<LanteVikSwitchGroup>? = null
        private set

    // 开关分组
    class LanteVikSwitchGroup {
        // 分组内的设置项，详细信息见GameAssistSettingConfigItem
        @SerializedName("items")
        var settingItems: List<LanteVikSettingConfigItem>? = null
            private set

        override fun toString(): String {
            return "LanteVikSwitchGroup{, assistSettingConfigItemList=" + settingItems + '}'
        }
    }

    override fun toString(): String {
        return "LanteVikSettingsConfig{" +
                "mainKey='" + key + '\'' +
                ", mainSwitchTitle='" + mainTitle + '\'' +
                ", isMainEnable=" + this.isMainEnable +
                ", assistSwitchGroupList=" + switchGroups +
                '}'
    }

    companion object {
        // 生成本地保存开关状态使用的key，参数key是服务器下发的
        @JvmStatic
        fun buildItemKey(key: String?): String {
            // The open id and key are joined with no separator. For open id abc and key x the
            // result is ehe_game_assistant_item_base_key_abcx, and a null key appends the text
            // null.
            return "ehe_game_assistant_item_base_key_" + SettingsUtils.getOpenId() + key
        }
    }
}
