/*
 * Registers the device for TPNS push through XGPush when the "key_enable_tpns" switch read from
 * DeliveryManager is on, then binds the resulting token to a user id and a device id. initialize
 * turns debug off, runs two configuration steps and sets Mi, OPPO and Meizu credentials, and only
 * then registers. RegisterCallback starts account binding once registration succeeds.
 * refreshAccount runs the binding directly, without checking the switch, and AccountCallback only
 * logs the outcome.
 */
package app.push

import android.content.Context
import app.delivery.DeliveryManager
import deviceid.DeviceIdHelper as DeviceIdProvider
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.SettingsUtils

object TpnsManager {
    /**
     * 设置TPNS。
     * 1. key_enable_tpns 未开启时直接返回
     * 2. 关闭logcat
     */
    @JvmStatic
    fun initialize(context: Context?) {
        // The switch is read through the application object whatever context is passed. If it is
        // off, or unset since the default is false, nothing is configured.
        val self = AABaseApplication.self()
        if (!DeliveryManager.getInstance(self).getBoolean(
                "key_enable_tpns",
                false
            )
        ) {
            AALogUtil.info("TPNSManager", "disable tpns config")
            return
        }
        // 初始化 信鸽推送配置
        val ctx = context ?: AABaseApplication.self()
        disableDebug(ctx)
        configureReserved(ctx)
        configureReservedExtra(ctx)
        setMiPushCredentials(ctx)
        setOppoPushCredentials(ctx)
        setMzPushCredentials(ctx)
        registerPush(ctx)
    }

    /**
     * 魅族推送AppID与AppKey设置
     */
    private fun setMzPushCredentials(ctx: Context?) {
        XGPushConfig.setMzPushAppId(ctx, "YOUR_MZ_PUSH_APP_ID")
        XGPushConfig.setMzPushAppKey(ctx, "YOUR_MZ_PUSH_APP_KEY")
    }

    /**
     * 小米推送AppID与AppKey设置
     */
    private fun setMiPushCredentials(ctx: Context?) {
        XGPushConfig.setMiPushAppId(ctx, "YOUR_MI_PUSH_APP_ID")
        XGPushConfig.setMiPushAppKey(ctx, "YOUR_MI_PUSH_APP_KEY")
    }

    /**
     * OPPO推送AppID与AppKey设置
     */
    private fun setOppoPushCredentials(ctx: Context?) {
        XGPushConfig.setOppoPushAppId(ctx, "YOUR_OPPO_PUSH_APP_ID")
        XGPushConfig.setOppoPushAppKey(ctx, "YOUR_OPPO_PUSH_APP_KEY")
    }

    /**
     * 同时注册tpns与厂商通道
     */
    private fun registerPush(ctx: Context) {
        // Turns on the vendor channels before registering, so registration covers both TPNS and
        // the vendor services configured above.
        XGPushConfig.enableOtherPush(ctx, true)
        XGPushManager.registerPush(ctx, RegisterCallback(ctx))
    }

    class RegisterCallback(private val context: Context) : XGIOperateCallback {
        override fun onSuccess(data: Any?, flag: Int) {
            AALogUtil.debug("TPNSManager", "TPush 注册成功，设备token为：$data")
            bindAccounts(context)
        }

        override fun onFail(data: Any?, errCode: Int, msg: String?) {
            AALogUtil.warn("TPNSManager", "TPush 注册失败，错误码：$errCode, 错误信息：$msg")
        }
    }


    /**
     * 建立 uin - token 之间映射关系
     */
    @JvmStatic
    fun refreshAccount(context: Context?) {
        // With a null context only a warning is logged and no binding happens.
        if (context == null) {
            AALogUtil.warn("TPNSManager", "the context is null!")
        } else {
            bindAccounts(context)
        }
    }

    private fun bindAccounts(context: Context) {
        val qimei = DeviceIdProvider.getDeviceId()
        val uin = SettingsUtils.getUin()
        AALogUtil.info(
            "TPNSManager",
            "开始更 TPush UIN - TOKEN 映射关系, uin:$uin, qimei36:$qimei"
        )
        // The uin account is built even when uin is null or empty but is sent only when it has a
        // value; the device id account is handled the same way.
        val account = XGPushManager.AccountInfo(XGPushManager.AccountType.CUSTOM.value, uin)
        val qimeiAccount = XGPushManager.AccountInfo(
            XGPushManager.AccountType.UNKNOWN.value, DeviceIdProvider.getDeviceId()
        )
        val upsertAccounts = ArrayList<XGPushManager.AccountInfo>()
        if (!uin.isNullOrEmpty()) {
            upsertAccounts.add(account)
        }
        if (DeviceIdProvider.getDeviceId().isNotEmpty()) {
            upsertAccounts.add(qimeiAccount)
        }
        // When neither id has a value, upsertAccounts is still called with an empty list.
        XGPushManager.upsertAccounts(context, upsertAccounts, AccountCallback())
    }

    class AccountCallback : XGIOperateCallback {
        override fun onSuccess(data: Any, flag: Int) {
            AALogUtil.info(
                "TPNSManager",
                "TPush 更新账号绑定信息成功：$data, flag:$flag"
            )
        }

        override fun onFail(data: Any, errCode: Int, msg: String) {
            AALogUtil.warn(
                "TPNSManager",
                "TPush 更新账号绑定信息失败：$errCode, message:$msg" + "data:" + data
            )
        }
    }

    private fun configureReserved(ctx: Context?) {}

    private fun configureReservedExtra(ctx: Context?) {}

    /**
     * 关闭调试开关
     */
    private fun disableDebug(ctx: Context) {
        XGPushConfig.enableDebug(ctx, false)
    }
}
