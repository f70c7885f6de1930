/*
 * Keeps the client's remote config and layer experiments: it fetches them by POST, caches them in
 * MMKV, and falls back on the saved copy when reading. fetchExperimentIfNeeded gates requestConfig
 * by main process and a ten-minute expiry, and requestConfig's fetching flag blocks overlapping
 * requests. A successful reply records the time, stores the whole JSON and its layer_exps, and
 * passes report packages and per-game personalise conf onward. A failed reply goes through
 * markExpired, which forces the next call to fetch. On quick retries it also schedules one more
 * attempt five seconds later without quick retry. init must run before network-change and login
 * events can trigger fetches.
 */
package com.tencent.ehe.config.client

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager


import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.config.game.EHEGamePersonaliseConf
import com.tencent.ehe.network.APN
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.tddiag.util.RequestUtil

import gi.HttpCallback

import java.io.IOException

import net.ellazo.CloudHttpClient
import netstate.NetInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import okhttp3.Response

import app.experiment.Experiment

import report.DayuReporter

import util.AppStateHelper

object ClientConfig {
    private const val TAG = "ClientConfig"

    private const val SP_KEY_CONFIG = "ClientConfigSaveKey"
    private const val SP_KEY_EXPERIMENT = "ClientExpSaveKey"

    /**
     * 10 * 60 * 1000 = 600000 ms; a successful fetch younger than this is reused unless the fetch
     * is forced or needFetch is set.
     */
    private const val EXPERIMENT_EXPIRE_TIME_MS = 10 * 60 * 1000L
    private const val EXPERIMENT_REFRESH_DELAY_MS = 5 * 1000L

    /**
     * Set before the async post and cleared in both callbacks, so a second request waits until the
     * first answers.
     */
    private var fetching: Boolean = false

    /**
     * Set by markExpired and cleared only on ret_code 0; while true, the expiry check is skipped.
     */
    private var needFetch: Boolean = false

    private var lastFetchTime: Long = 0L

    private var layerExpJson: String? = null
    private var clientConfig: JsonObject? = null

    /**
     * Stays null until a response or the saved config is parsed; getGamePersonaliseConf then fills
     * it lazily.
     */
    private var personaliseConfs = null as Map<String, EHEGamePersonaliseConf>?

    private class PersonaliseConfMapType: TypeToken<Map<String, EHEGamePersonaliseConf>>()

    /**
     * Only the success branch updates clientConfig and storage; every other path either calls
     * markExpired or, on a parse exception, only logs.
     */
    private fun requestConfig(isQuickRetry: Boolean) {
        if (fetching) return
        fetching = true
        CloudHttpClient.getInstance().postJsonAsync("/v1/activity/get-client-config", null, object : HttpCallback {
            override fun onFailure(exception: IOException) {
                // A call that gets no answer frees the next request and marks the config expired,
                // as a null body does.
                fetching = false
                markExpired(isQuickRetry)
            }

            override fun onResponse(response: Response) {
                val body = response.body?.string()
                // Cleared before parsing, so a parse exception below still frees the next request.
                fetching = false
                if (body == null) {
                    AALogUtil.error(TAG, "fetchExperiment response error body is null")
                    markExpired(isQuickRetry)
                    return
                }

                try {
                    val json = GsonUtil.fromJson(body, JsonObject::class.java)
                    // A missing base_response or ret_code throws here and lands in the catch,
                    // which leaves needFetch and lastFetchTime unchanged.
                    val base = json.getAsJsonObject("base_response")
                    // A ret_code of 0 is treated as success; any other value counts as a failure.
                    if (base.get("ret_code").asInt == 0) {
                        needFetch = false
                        lastFetchTime = System.currentTimeMillis()
                        MmkvUtil.putString(SP_KEY_CONFIG, json.toString())
                        clientConfig = json

                        // layer_exps is saved under its own key so getExperiment can read it
                        // without parsing the full config.
                        MmkvUtil.putString(SP_KEY_EXPERIMENT, RequestUtil.toJsonString(json.getAsJsonObject("layer_exps")))

                        AALogUtil.info(TAG, "result=$json")

                        if (json.has("dayu_report_game_pkgs")) {
                            val reportPkgs = json.getAsJsonArray("dayu_report_game_pkgs")
                            DayuReporter.setReportGamePkgs(reportPkgs)
                        }

                        if (json.has("game_personalise_conf")) {
                            val confJson = json.getAsJsonObject("game_personalise_conf")
                            parsePersonaliseConf(RequestUtil.toJsonString(confJson))
                        }
                    } else {
                        AALogUtil.error(TAG, "fetchExperiment error: $base")
                        markExpired(isQuickRetry)
                    }
                }catch (e: Exception){
                    AALogUtil.error(TAG, "getExperiment exception = $e")
                }

            }
        })
    }

    /**
     * Zeroing lastFetchTime makes the elapsed time huge, so the expiry check also passes once
     * needFetch is cleared.
     */
    private fun markExpired(isQuickRetry: Boolean) {
        needFetch = true
        lastFetchTime = 0
        if (isQuickRetry) scheduleRefresh()
    }

    private fun loadSavedConfig(): JsonObject? {
        val savedConfig = MmkvUtil.getString(SP_KEY_CONFIG)
        return if (!TextUtils.isEmpty(savedConfig)) {
            GsonUtil.fromJson(savedConfig, JsonObject::class.java)
        } else {
            null
        }
    }

    private fun parsePersonaliseConf(confJson: String?) {
        AALogUtil.debug(TAG, "parseGamePersonaliseConfJson = $confJson")
        personaliseConfs = Gson().fromJson(
            confJson,
            PersonaliseConfMapType().type
        )
    }

    /**
     * Example: not forced, needFetch false, last success 3 minutes ago: elapsed 180000 < 600000,
     * so it returns without a request.
     */
    fun fetchExperimentIfNeeded(forceFetch: Boolean, isQuickRetry: Boolean) {
        if (!AppStateHelper.isMainProcess()) {
            // 后台进程不请求算法实验
            AALogUtil.info(TAG, "fetchExperimentIfNeed return by not in main process")
            return
        }

        // Not force fetching and current config not expired, return.
        if (!forceFetch && !needFetch) {
            val elapsed = System.currentTimeMillis() - lastFetchTime
            if (elapsed < EXPERIMENT_EXPIRE_TIME_MS) {
                return
            }
        }
        requestConfig(isQuickRetry)
    }

    private fun loadSavedExperiments() {
        if (layerExpJson == null) {
            layerExpJson = MmkvUtil.getString(SP_KEY_EXPERIMENT)
        }
    }

    /**
     * Posts to the default handler; refreshExperiment passes isQuickRetry false, so a failed retry
     * schedules no further one.
     */
    private fun scheduleRefresh() {
        HandlerUtils.getDefaultHandler().postDelayed({ refreshExperiment() }, EXPERIMENT_REFRESH_DELAY_MS)
    }

    private fun refreshExperiment() {
        fetchExperimentIfNeeded(false, false)
    }

    fun getExperiment(layerName: String): Experiment? {
        loadSavedExperiments()
        // The stored layer JSON is parsed again on every call; a layer missing from it, or one
        // that is not an object, yields null.
        GsonUtil.fromJson(layerExpJson, Map::class.java)?.let { layerExps ->
            (layerExps[layerName] as? Map<String, Any>?)?.let { layerExp ->
                return Experiment().apply {
                    // exp_id must be a string holding a number; any other type or text throws to
                    // the caller.
                    expId = (layerExp["exp_id"] as String).toLong()
                    params = layerExp["params"] as Map<String, String>
                }
            }
        }
        return null
    }

    fun getGamePersonaliseConf(pkgName: String): EHEGamePersonaliseConf? {
        ensureConfigLoaded()
        // When no fetch has parsed the conf, it is parsed from the in-memory or saved config's
        // game_personalise_conf.
        if (personaliseConfs == null) {
            clientConfig?.takeIf { it.has("game_personalise_conf") }?.let {
                parsePersonaliseConf(RequestUtil.toJsonString(clientConfig!!.getAsJsonObject("game_personalise_conf")))
            }
        }
        return personaliseConfs?.get(pkgName)
    }

    @Subscribe
    fun handNetworkChange(eventID: String) {
        // EventBus delivers every String event here, so only network_change_event is acted on.
        if ("network_change_event" != eventID) {
            return
        }
        //切换到无网络状态不发送
        if (NetInfo.previous.apn == APN.NO_NETWORK && NetInfo.current.apn != APN.NO_NETWORK) {
            fetchExperimentIfNeeded(false, true)
        }
    }

    private fun ensureConfigLoaded() {
        if (clientConfig == null) {
            clientConfig = loadSavedConfig()
        }
    }

    /**
     * Reads storage once and then reports whether a cached layer string exists.
     */
    fun hasSavedExperiments(): Boolean {
        loadSavedExperiments()
        return layerExpJson != null
    }

    fun init() {
        // The check keeps repeated init calls from registering this object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("eheLoginSuccess")
        LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                fetchExperimentIfNeeded(false, true)
            }
        }, intentFilter)
    }
}
