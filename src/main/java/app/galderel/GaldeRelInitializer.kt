/*
 * Sets up the resource hub SDK for the app. init must run with the Application before getConfig is
 * used, and GaldeRelManager calls getConfig for every load and lookup. The debug flag, read once
 * from AppGlobal, chooses the test or online environment key and is passed in the SDK parameters.
 */
package app.galderel

import android.app.Application
import android.text.TextUtils
import deviceid.DeviceIdHelper as DeviceIdProvider
import app.resconfig.ResConfig
import com.tencent.ehe.dynamic.GaldeRelEnv
import com.tencent.ehe.utils.AppGlobal
import com.tencent.rdelivery.reshub.api.a_2
import com.tencent.rdelivery.reshub.api.i_2
import com.tencent.rdelivery.reshub.api.m_2
import com.tencent.rdelivery.reshub.api.t_2
import com.tencent.rdelivery.reshub.core.g_2
import com.tencent.rdelivery.reshub.core.k_2
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl
import com.tencent.rdelivery.reshub.processor.TryPatchProcessor

object GaldeRelInitializer {
    /**
     * Read once, when the object is first accessed, so a later change to AppGlobal's debug mode
     * has no effect here.
     */
    private val isDebug: Boolean
    init {
        isDebug = AppGlobal.isDebugMode()
    }

    private fun buildSdkParams(): t_2 {
        val infoMap: MutableMap<String, String> = AppGlobal.buildInfo
        // Adds versionCode to the map returned by AppGlobal.buildInfo before that map is passed as
        // extraInfo.
        infoMap["versionCode"] = AppGlobal.versionCode.toString()
        return t_2(
            GALDEREL_SDK_VERSION,
            DeviceIdProvider.getDeviceId(),
            isDebug,
            extraInfo = infoMap
        )
    }

    fun getConfig(): i_2 {
        return k_2.N.b(
            GaldeRelEnv.ONLINE.appId,
            GaldeRelEnv.ONLINE.appKey,
            env = if(isDebug)GaldeRelEnv.TEST.envKey else GaldeRelEnv.ONLINE.envKey
        )
    }

    fun init(app: Application){
        k_2.N.apply {
            O(
                app,
                buildSdkParams(),
                ResHubDefaultDownloadImpl(),
                com.tencent.rdelivery.dependencyimpl.c_2(app),
                com.tencent.rdelivery.reshub.report.k_2()
            )
            Z(g_2())
            Q(listOf(TryPatchProcessor()))
            c0(GaldeRelLogAdapter())
            a0(true)
            b0(false)
            g0(GaldeRelFilter())
        }
    }

    private class GaldeRelFilter() : m_2{
        override fun a(appInfo: a_2, config: ResConfig): Boolean {
            // Accepts only ehe-hippy, ehe-hippy-so-64 and ehe-conch; TextUtils.equals treats a
            // null id as unequal, so a null id returns false.
            return TextUtils.equals(config.id,"ehe-hippy") || TextUtils.equals(config.id,"ehe-hippy-so-64") || TextUtils.equals(config.id,"ehe-conch")
        }
    }

    private const val GALDEREL_SDK_VERSION = "2.1.2"
}
