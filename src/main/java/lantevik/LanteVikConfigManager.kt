/*
 * Keeps the assistant settings for one game package in memory and syncs them with the server
 * through asynchronous JSON posts. fetchConfig loads the config, and its response handler replaces
 * config and then reports the main switch as on. updateConfig uploads the whole config and reports
 * the switch again on success or exception. sendGameBegin and onGameExit bracket a match: exit
 * reports the switch off and then posts the game end. Every request carries open_id and
 * plugin_version. Game begin and end are skipped while config is null, and updateConfig needs it
 * set.
 */
package lantevik

import com.google.gson.JsonObject
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.GsonUtils
import com.tencent.ehe.utils.SettingsUtils
import app.zennorio.linker.GameSession
import net.ellazo.CloudHttpClient
import okhttp3.Response
import org.json.JSONObject

// 王者辅助的参数管理器
object LanteVikConfigManager {
    /**
     * Null until the first fetch response assigns it, and each later fetch replaces it whole; the
     * private setter keeps every write inside this object.
     */
    var config: LanteVikSettingsConfig? = null
        private set

    // 构造api接口需要的ext_data字段内容
    private fun buildExtInfo(): String {
        val jsonObject = JSONObject()
        // Any exception is logged and swallowed, including the NullPointerException from a !! read
        // when config or a list is null. The result then holds whatever keys were put before the
        // failure; with config null that is the empty object {}.
        try {
            // 王者辅助总开关
            jsonObject.put(config!!.key, config!!.isMainEnable)

            for (switchGroup in config!!.switchGroups!!) {
                for (item in switchGroup.settingItems!!) {
                    // 开关类别：
                    // switch-普通开关，只传开关状态；
                    // scroller-滑动条，打开时传滑块当前值，关闭时传-1
                    if ("scroller" == item.type) {
                        if (item.isEnabled) {
                            // Example: an enabled scroller at 7 writes 7, while the same item
                            // switched off writes -1 whatever its slider position.
                            jsonObject.put(item.key, item.getScrollerValue())
                        } else {
                            jsonObject.put(item.key, -1)
                        }
                    } else if ("switch" == item.type) {
                        // 正常的开关，只传递开关状态就行
                        jsonObject.put(item.key, item.isEnabled)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            AALogUtil.error(
                "GameAssistantConfigManager",
                "assistantConfigExtraInfo parse exception=" + e
            )
        }
        return jsonObject.toString()
    }

    /**
     * Returns without any request unless the package equals the one name compared below and the
     * delivered feature switch is on.
     */
    fun fetchConfig(pkgName: String) {
        if ("com.tencent.tmgp.sgame" != pkgName) {
            return
        }
        if (!LanteVikTipsManager.isFeatureEnabled()) {
            return
        }
        val params = HashMap<String, Any>()
        params["open_id"] = SettingsUtils.getOpenId()
        params["plugin_version"] = "601"
        val engine = GameSession.getInstance().getEngine()
        if (engine != null) {
            params["cg_device_id"] = engine.record.cgDeviceId
        } else {
            // Without an active engine the device id is sent as an empty string rather than left
            // out.
            params["cg_device_id"] = ""
        }
        AALogUtil.debug("GameAssistantConfigManager", "fetchAssistantConfig params base : $params")
        // The response is handled asynchronously, so config has not been replaced yet when this
        // method returns.
        CloudHttpClient.getInstance()
            .postJsonAsync("v1/ai/assistant-get-setting-config", params) { response: Response ->
                onFetchConfigResponse(
                    response
                )
            }
    }

    // 获取王者辅助设置信息
    private fun onFetchConfigResponse(response: Response) {
        try {
            // body!! throws when the response has no body. That, any parse error, a missing field
            // or a non-integer ret_code all fall to the catch and leave config unchanged.
            val bodyString = response.body!!.string()
            AALogUtil.debug("GameAssistantConfigManager", "fetchAssistantConfig code : " + response.code)
            val jsonObject = GsonUtil.fromJson(bodyString, JsonObject::class.java)

            val assistantResult = jsonObject.getAsJsonObject("base_response")
            val retCode = assistantResult["ret_code"].getAsInt()
            // A non-zero ret_code keeps the previous config and skips the switch report.
            if (retCode != 0) {
                AALogUtil.error(
                    "GameAssistantConfigManager",
                    "fetchAssistantConfig: $assistantResult"
                )
                return
            }
            AALogUtil.info(
                "GameAssistantConfigManager",
                "fetchAssistantConfig result : $assistantResult"
            )
            // The config arrives as a JSON string inside the response, so it is parsed a second
            // time into the settings type.
            val configStr = jsonObject["config"].getAsString()
            // 更新内存中的设置列表
            config = GsonUtils.fromJsonSafe(configStr, LanteVikSettingsConfig::class.java)
            // 通知服务器王者辅助主开关状态
            updatePanelSwitch(true)
        } catch (e: Exception) {
            AALogUtil.error(
                "GameAssistantConfigManager",
                "fetchAssistantConfig error with=$e"
            )
        }
    }

    // 游戏开始请求的回包
    private fun onGameBeginResponse(response: Response) {
        // Only logs the parsed body; the game-begin result changes no state.
        try {
            val body = response.body!!
            val baseResult = GsonUtil.fromJson(body.string(), JsonObject::class.java)
            AALogUtil.debug(
                "GameAssistantConfigManager",
                "sendGameBeginRequest result base : $baseResult"
            )
        } catch (e: Exception) {
            AALogUtil.error(
                "GameAssistantConfigManager",
                "sendGameBeginRequest error with=$e"
            )
        }
    }

    // 通知服务器，游戏开始了
    fun sendGameBegin(pkgName: String) {
        // Skipped unless the feature is on and the package matches. It also returns while config
        // is null, so nothing is posted before a fetch has set it.
        if (!LanteVikTipsManager.isAssistantEnabledFor(pkgName)) {
            return
        }
        val cfg = config ?: return
        val params = HashMap<String, Any>()
        params["open_id"] = SettingsUtils.getOpenId()
        params["plugin_version"] = "601"
        val engine = GameSession.getInstance().getEngine()
        // Unlike fetchConfig and updateConfig, this leaves the device id out entirely when there
        // is no engine.
        if (engine != null) {
            params["cg_device_id"] = engine.record.cgDeviceId
        }
        params["ext_data"] = buildExtInfo()
        // 游戏开始时的总开关状态
        params["setting_on"] = cfg.isMainEnable
        AALogUtil.debug(
            "GameAssistantConfigManager",
            "sendGameBeginRequest result base : $params"
        )
        CloudHttpClient.getInstance().postJsonAsync("ai/assistant-game-begin", params) { response: Response ->
            onGameBeginResponse(
                response
            )
        }
    }

    // 游戏结束请求的回包
    private fun onGameEndResponse(response: Response) {
        try {
            val body = response.body!!
            val baseResult = GsonUtil.fromJson(body.string(), JsonObject::class.java)
            AALogUtil.debug(
                "GameAssistantConfigManager",
                "gameEnd result base : $baseResult"
            )
        } catch (e: Exception) {
            AALogUtil.error("GameAssistantConfigManager", "gameEnd error with=$e")
        }
    }

    // 通知服务器，游戏结束
    private fun sendGameEnd(pkgName: String) {
        // Reached only from onGameExit, after the switch-off report has been queued. setting_on
        // here still carries the locally stored main switch, not that false report.
        if (!LanteVikTipsManager.isAssistantEnabledFor(pkgName)) {
            return
        }
        val cfg = config ?: return
        val params = HashMap<String, Any>()
        params["open_id"] = SettingsUtils.getOpenId()
        params["plugin_version"] = "601"
        // 游戏结束时的总开关状态
        params["setting_on"] = cfg.isMainEnable
        val engine = GameSession.getInstance().getEngine()
        if (engine != null) {
            params["cg_device_id"] = engine.record.cgDeviceId
        }
        params["ext_data"] = buildExtInfo()
        AALogUtil.debug("GameAssistantConfigManager", "gameEnd result base : $params")
        CloudHttpClient.getInstance().postJsonAsync("ai/assistant-game-end", params) { response: Response ->
            onGameEndResponse(
                response
            )
        }
    }

    // 上传配置的回包，成功或异常时再通知服务器主开关状态
    private fun onUpdateConfigResponse(response: Response) {
        // Success and exceptions both fall through to the switch report below; only a non-zero
        // ret_code returns early without it.
        try {
            val body = response.body!!
            val baseResult = GsonUtil.fromJson(body.string(), JsonObject::class.java)
                .getAsJsonObject("base_response")
            val retCode = baseResult["ret_code"].getAsInt()
            if (retCode != 0) {
                AALogUtil.error(
                    "GameAssistantConfigManager",
                    "updateAssistantConfig: $baseResult"
                )
                return
            }
            AALogUtil.debug(
                "GameAssistantConfigManager",
                "updateAssistantConfig result : $baseResult"
            )
        } catch (e: java.lang.Exception) {
            AALogUtil.error(
                "GameAssistantConfigManager",
                "updateAssistantConfig error with=$e"
            )
        }
        updatePanelSwitch(true)
    }

    // 把当前的全部配置上传到服务器
    fun updateConfig() {
        val params = HashMap<String, Any>()
        params["open_id"] = SettingsUtils.getOpenId()
        params["plugin_version"] = "601"
        // config!! throws outside any try when config is null, so this may only be called once a
        // fetch has set it.
        params["setting_on"] = config!!.isMainEnable
        val engine = GameSession.getInstance().getEngine()
        if (engine != null) {
            params["cg_device_id"] = engine.record.cgDeviceId
        } else {
            params["cg_device_id"] = ""
        }
        params["ext_data"] = buildExtInfo()
        AALogUtil.debug(
            "GameAssistantConfigManager",
            "updateAssistantConfig result base : $params"
        )
        CloudHttpClient.getInstance().postJsonAsync("v1/ai/assistant-update-setting", params) { response: Response ->
            onUpdateConfigResponse(
                response
            )
        }
    }

    // 通知服务器，主开关的状态
    private fun updatePanelSwitch(enable: Boolean) {
        // Posts the given state as setting_on without storing it; the local isMainEnable value is
        // left untouched.
        val params = HashMap<String, Any>()
        params["open_id"] = SettingsUtils.getOpenId()
        params["plugin_version"] = "601"
        params["setting_on"] = enable
        val engine = GameSession.getInstance().getEngine()
        if (engine != null) {
            params["cg_device_id"] = engine.record.cgDeviceId
        }
        CloudHttpClient.getInstance().postJsonAsync("v1/ai/assistant-panel-switch", params) { response: Response ->
            onPanelSwitchResponse(
                response
            )
        }
    }

    /**
     * Only logs the result; a non-zero ret_code or a failure is not retried.
     */
    private fun onPanelSwitchResponse(response: Response) {
        try {
            val body = response.body!!
            val baseResult = GsonUtil.fromJson(body.string(), JsonObject::class.java)
                .getAsJsonObject("base_response")
            val retCode = baseResult["ret_code"].getAsInt()
            if (retCode != 0) {
                AALogUtil.error(
                    "GameAssistantConfigManager",
                    "updateMainConfig: $baseResult"
                )
                return
            }
            AALogUtil.debug(
                "GameAssistantConfigManager",
                "updateMainConfig result : $baseResult"
            )
        } catch (e: java.lang.Exception) {
            AALogUtil.error(
                "GameAssistantConfigManager",
                "updateMainConfig error with=$e"
            )
        }
    }

    /**
     * Both posts are queued only when the assistant applies to this package. The off report also
     * needs a loaded config, and sendGameEnd checks config again itself.
     */
    fun onGameExit(pkgName: String) {
        if (!LanteVikTipsManager.isAssistantEnabledFor(pkgName)) {
            return
        }
        // 游戏退出的时候通知服务器主开关关闭
        if (config != null) {
            updatePanelSwitch(false)
        }
        // 游戏退出的时候通知服务器游戏结束
        sendGameEnd(pkgName)
    }
}
