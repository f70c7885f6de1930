/*
 * Bridges a Flutter method channel named adChannel to the ad SDK and starts the SDK's setup.
 * registerChannel sends each incoming call through onMethodCall, which logs it and lets
 * handleMethodCall answer from app flags or the SDK. init runs on its own path: it returns early
 * when the GDT flag is off, and otherwise applies device info and then initializes the SDK on a
 * new thread.
 */
package app.ad

import android.content.Context
import com.tencent.ehe.service.auth.AuthStateManager
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.tg.TangramUtil
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object AdChannelHandler {
    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        AALogUtil.debug("ADManager", "${call.method} - ${call.arguments}")
        handleMethodCall(call, result)
    }

    private fun startInitThread(context: Context) {
        // Here run is the Kotlin scope function, not Thread.run, so start() launches initGdt on a
        // separate max-priority thread instead of blocking the caller.
        Thread { initGdt(context) }.run {
            priority = Thread.MAX_PRIORITY
            start()
        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        // Unknown method names get notImplemented. Because result is nullable, a null result
        // silently drops every reply.
        when (call.method) {
            "isShowingSplashAD" -> result?.success(AppGlobal.flagR)
            "isADEnabled" -> result?.success(AdHelper.isGdtEnabled())
            "desCBCEncrypt" -> {
                // A missing encryptData argument is encrypted as an empty string instead of
                // failing the call.
                val encryptData = call.argument<String>("encryptData") ?: ""
                val encryptUserData = TangramUtil.encryptUserData(encryptData)
                result?.success(encryptUserData)
            }
            "getAppID" -> result?.success("YOUR_GDT_APP_ID")
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        val adChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "adChannel")
        adChannel.setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    fun init(context: Context) {
        if (!AdHelper.isGdtEnabled()) {
            return
        }
        if (!AuthStateManager.getInstance().isLoggedIn()) {
            TangramUtil.setNoLoginPersonalAdRecommendStatus(false)
        }
        // Device info is applied before startInitThread so that it is already in GlobalSetting
        // when the SDK initializes.
        AdHelper.applyDeviceInfo()
        startInitThread(context)
    }

    private fun initGdt(context: Context) {
        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID")
    }
}
