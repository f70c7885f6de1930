/*
 * Describes one setting item from the server config and keeps its user state. Gson fills the
 * server fields, while the on/off state and the scroller value live in local storage under keys
 * from LanteVikSettingsConfig.buildItemKey, which include the open id, so each user has separate
 * state. LanteVikConfigManager.buildExtInfo reads isEnabled and getScrollerValue to report each
 * item to the server.
 */
package lantevik

import com.google.gson.annotations.SerializedName
import com.tencent.ehe.cloudgame.assistant.LanteVikDetailNotify
import com.tencent.ehe.utils.MmkvUtil

// 王者辅助设置界面的列表项对应的数据类，服务器配置，对应单个开关
class LanteVikSettingConfigItem {
    // 以下字段来自 v1/ai/assistant-get-setting-config 接口返回的配置

    @SerializedName("key")
    var key: String = ""
        /**
         * The private setters leave Gson as the only writer, filling these fields from the server
         * config.
         */
        private set

    @SerializedName("main_title")
    var title: String = ""
        private set

    @SerializedName("sub_title")
    var subTitle: String = ""
        private set

    @SerializedName("type")
    var type: String = ""
        private set

    // 详情数据
    @SerializedName("detail")
    var detailNotify: LanteVikDetailNotify? = null
        private set

    // 专属于scroller开关类型的滑块标题
    @SerializedName("scroller_title")
    var scrollerTitle: String? = null
        private set

    // 专属于scroller开关类型的滑块最大最小范围
    @SerializedName("scroller_range_min")
    var scrollerRangeMin: Int = 0
        private set

    @SerializedName("scroller_range_max")
    var scrollerRangeMax: Int = 0
        private set

    // 专属于scroller开关类型的滑块单位
    @SerializedName("scroller_unit")
    var scrollerUnit: String? = null
        private set

    // 专属于scroller开关类型的滑块默认值
    @SerializedName("scroller_default")
    private var scrollerDefault: Int = 0

    // 该设置项的状态属性
    // 这个字段保存在本地，并不是服务器下发
    var isEnabled: Boolean
        get() = MmkvUtil.getBooleanWithDefault(LanteVikSettingsConfig.buildItemKey(this.key), true)
        set(enable) {
            // Writes straight to storage with nothing cached, so the next read of isEnabled for
            // the same key sees the new value. An item never stored reads as on.
            MmkvUtil.putBoolean(LanteVikSettingsConfig.buildItemKey(this.key), enable)
        }

    // 专属于scroller开关类型的滑块当前值
    fun getScrollerValue(): Int {
        // 本地没有保存时读取到-1，此时返回服务器下发的默认值
        val stored = MmkvUtil.getInt(LanteVikSettingsConfig.buildItemKey(this.key + "scroller"), -1)
        // A stored -1 cannot be told apart from a missing value; both return scrollerDefault.
        if (stored == -1) {
            // For example, with scrollerDefault 30 and nothing stored, this returns 30. After
            // setScrollerProgress(45), it returns 45.
            return scrollerDefault
        }
        return stored
    }

    // 保存滑块当前值
    fun setScrollerProgress(progress: Int) {
        // For key "s", the value is stored under buildItemKey("sscroller"). Nothing here checks
        // progress against scrollerRangeMin or scrollerRangeMax.
        MmkvUtil.putInt(LanteVikSettingsConfig.buildItemKey(this.key + "scroller"), progress)
    }

    /**
     * Reads isEnabled from storage on every call.
     */
    override fun toString(): String {
        return "LanteVikSettingConfigItem{" +
                "key='" + key + '\'' +
                ", enable=" + this.isEnabled +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", type='" + type + '\'' +
                ", detailNotify=" + detailNotify +
                ", scrollerTitle='" + scrollerTitle + '\'' +
                ", scrollerRangMin=" + scrollerRangeMin +
                ", scrollerRangeMax=" + scrollerRangeMax +
                ", scrollerUnit='" + scrollerUnit + '\'' +
                ", scrollerDefault=" + scrollerDefault +
                '}'
    }

    companion object
}
