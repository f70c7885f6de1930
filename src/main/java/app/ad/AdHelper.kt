/*
 * Reads remote delivery flags that gate ad features and builds the settings the ad SDK needs.
 * isGdtEnabled is the master switch: the splash and native checks need it plus their own flag, and
 * every flag defaults to true when unset. applyDeviceInfo registers the device ID globally.
 * buildLoadAdParams fills per-request login, experiment and channel fields. getDeviceInfoText
 * initializes Tangram and reads a single field from its device info.
 */
package app.ad

import app.delivery.DeliveryManager
import deviceid.DeviceIdHelper as DeviceIdProvider
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.service.auth.AuthStateManager
import com.qq.e.comm.constants.LoadAdParams
import com.qq.e.comm.constants.LoginType
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.managers.status.DeviceInfoSetting
import com.qq.e.comm.util.GDTLogger
import com.qq.e.tg.tangram.TangramAdManager
import com.qq.e.tg.tangram.TangramManagerListener
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.SettingsUtils
import org.json.JSONObject

object AdHelper {

    /**
     * Initializes the Tangram SDK and returns its device info, or null if it cannot be read.
     */
    private fun fetchDeviceInfo(): JSONObject? {
        TangramAdManager.getInstance()
            .init(ActivityMonitor.getResumedActivity(), "YOUR_GDT_APP_ID", TangramInitListener())

        return try {
            // This is called right after init without waiting for TangramInitListener, so any
            // exception here is logged and turned into null.
            TangramAdManager.getInstance().adActionTrigger.getDeviceInfo(1)
        } catch (e: Exception) {
            AALogUtil.error("getAdDeviceInfo", e.message)
            null
        }
    }


    fun isSplashAdEnabled(): Boolean {
        return isGdtEnabled() && DeliveryManager.getInstance(AABaseApplication.self())
            .getBoolean("enable_splash_ad", true)
    }

    fun isNativeAdEnabled(): Boolean {
        return isGdtEnabled() && DeliveryManager.getInstance(AABaseApplication.self())
            .getBoolean("enable_native_ad", true)
    }
    fun applyDeviceInfo() {
        val deviceInfoSetting = DeviceInfoSetting()
        // The device ID is stored under the SDK's numeric key 701, and the setting is registered
        // globally so later SDK calls pick it up.
        deviceInfoSetting.setDeviceInfoValue(701, DeviceIdProvider.getDeviceId())
        GlobalSetting.setDeviceInfoSetting(deviceInfoSetting)
    }

    fun getDeviceInfoText(): String {
        val deviceInfo = fetchDeviceInfo() ?: return "获取广告设备信息失败"
        return try {
            JSONObject().apply {
                // Only the m10 entry is copied. If it is absent, get throws JSONException and the
                // fixed failure text is returned instead; on success the output is indented by 4
                // spaces.
                put("m10", deviceInfo["m10"])
            }.toString(4)
        } catch (e: Exception) {
            AALogUtil.error("getDeviceInfoText",e.message)
            e.printStackTrace()
            "获取广告设备信息失败"
        }
    }

    private class TangramInitListener : TangramManagerListener {
        /**
         * The callback only logs, and nothing waits on it.
         */
        override fun onError(errorCode: Int) {
            GDTLogger.i(String.format("tangramAdManager.init error, error code = $errorCode"))
        }

        override fun onSuccess() {
            GDTLogger.i(String.format("tangramAdManager.init success"))
        }
    }

    fun buildLoadAdParams(expId: Long?, isHotStart: Boolean = false): LoadAdParams {
        val loadAdParams = LoadAdParams()
        // WeChat is checked before QQ, so it wins if both report true. With neither, the login
        // fields stay unset, while uid below is still set.
        when {
            AuthStateManager.getInstance().isWxLogin() -> {
                loadAdParams.loginAppId = "YOUR_WECHAT_APP_ID"
                loadAdParams.loginOpenid = SettingsUtils.getOpenId()
                loadAdParams.loginType = LoginType.WeiXin
            }
            AuthStateManager.getInstance().isQqLogin() -> {
                loadAdParams.loginAppId = "YOUR_QQ_APP_ID"
                loadAdParams.loginOpenid = SettingsUtils.getOpenId()
                loadAdParams.loginType = LoginType.QQ
            }
        }
        loadAdParams.uid = SettingsUtils.getUin()
        loadAdParams.setHotStart(isHotStart)
        // For example, expId 42 gives experimentId ["42"] and experimentType 1; a null expId
        // leaves both unset.
        if (expId != null) {
            loadAdParams.experimentId = arrayOf(expId.toString())
            loadAdParams.experimentType = 1
        }
        loadAdParams.flowSourceId = AppGlobal.channelId.toInt()
        return loadAdParams
    }

    fun isGdtEnabled(): Boolean {
        return DeliveryManager.getInstance(AABaseApplication.self()).getBoolean("enable_GDT", true)
    }
}
