/*
 * Tracks the load state of each resource id and starts loads through GaldeRelInitializer's config,
 * choosing MiniGameResCallback for wxa_dynamic_pkg and the plain callback for any other id.
 * triggerResLoad marks an id LOADING, and its callback later overwrites that with SUCCESS or
 * FAILED. preload starts up to four loads, and only in the process whose name equals the package
 * name, so setProcessName must be called first.
 */
package app.galderel

import android.text.TextUtils
import app.core.AppBootstrap
import com.tencent.ehe.dynamic.ResState
import com.tencent.ehe.service.miniprogram.MiniGameService
import com.tencent.ehe.utils.AALogUtil
import com.tencent.rdelivery.reshub.api.g_2
import java.util.concurrent.ConcurrentHashMap

object GaldeRelManager {
    /**
     * A ConcurrentHashMap, so reads and writes from any thread need no lock; an id that was never
     * triggered reads as UNLOAD in getResState.
     */
    private val resStates = ConcurrentHashMap<String, ResState>()
    private lateinit var processName: String

    fun setProcessName(processName: String) {
        this.processName = processName
    }

    fun triggerResLoad(resId: String) {
        resStates[resId] = ResState.LOADING
        AALogUtil.info("GaldeRelManager", "triggerResLoad = $resId")
        GaldeRelInitializer.getConfig().a(
            resId, createCallback(resId), true
        )
    }

    private fun createCallback(resId: String): GaldeRelCallback {
        return when (resId) {
            "wxa_dynamic_pkg" -> {
                MiniGameResCallback(resId)
            }
            else -> {
                GaldeRelCallback(resId)
            }
        }
    }

    fun getResource(resId: String):g_2? {
        return GaldeRelInitializer.getConfig().b(resId, false)
    }

    fun getResState(resId: String): ResState {
        return resStates[resId] ?: ResState.UNLOAD
    }

    fun setResState(resId: String, resState: ResState) {
        resStates[resId] = resState
    }

    private fun isMainProcess(): Boolean {
        val packageName = AppBootstrap.getAppContext().packageName
        if (!TextUtils.isEmpty(packageName)) {
            // Reading processName before setProcessName throws
            // UninitializedPropertyAccessException; an empty package name returns false without
            // reading it.
            return packageName == processName
        }
        return false
    }

    fun preload() {
        triggerPreloadAll()
    }

    private fun triggerPreloadAll(){
        if (isMainProcess()) {
            // wxa_dynamic_pkg is skipped when the mini game SDK is already loaded.
            if (!MiniGameService.getInstance().isSdkLoaded()) {
                triggerResLoad("wxa_dynamic_pkg")
            }
            triggerResLoad("ehe-hippy-so-64")
            triggerResLoad("ehe-hippy")
            triggerResLoad("ehe-conch")
        }
    }
}
