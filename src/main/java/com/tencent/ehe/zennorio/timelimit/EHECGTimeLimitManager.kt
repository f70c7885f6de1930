/*
 * Enforces per-game trial limits for cloud-play sessions: a config list is loaded from MMKV or
 * built in, and one entry is picked by package name for the current session. After
 * initTimeLimitConfig fills the list, checkAndShowTimeLimitTipsDialog selects timeLimitModel and
 * keeps the activity. Most other calls read that selection, so they do nothing until it is set.
 * startTimeLimitTimer schedules the end-of-trial dialog, and decreasePlayTimesLimit schedules a
 * delayed server call that uses up one play. getCGLimitConfig asks the server how many plays
 * remain and caches the reply in sliceLimitConfig, and endTimeLimitTimer cancels both timers and
 * drops that cache.
 */
package com.tencent.ehe.zennorio.timelimit

import android.app.Activity
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.ehe.R
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.zennorio.ZennoRioPlayActivity
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.zennorio.report.ZennoRioReport
import com.tencent.ehe.utils.AALogUtil
import net.ellazo.CloudHttpClient
import app.zennorio.linker.GameSession
import com.google.gson.Gson
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.MmkvUtil
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import zennorio.tracking.DialogUtils
import ui.CommonDialog
import tracer.ClickTracer

object EHECGTimeLimitManager {
    private const val TAG = "CGTimeLimitManager"

    /**
     * Sentinel value in the server's play_times map; when it matches, getCGLimitConfig reports
     * success without caching a config.
     */
    private const val DEFAULT_PASS_TIMES = -999

    private const val KEY_CG_TIME_LIMIT = "key_cg_time_limit"

    private const val API_PARAMS_ENTRANCE_ID = "entrance_id"
    private const val API_PARAMS_GAME_TYPE = "game_type"
    private const val API_PARAMS_PKG_NAME = "pkg_name"
    private const val API_PARAMS_ACTION = "action"
    private const val API_PARAMS_ACTION_VALUE_REDUCE = "reduce"
    private const val API_PARAMS_TRACE_ID = "trace_id"

    private const val API_PATH_GET_SLICE_TIME_CONFIG = "v1/game/get-slice-limit"
    private const val API_PATH_UPDATE_SLICE_TIME = "v1/game/update-slice-limit"
    /**
     * Every configured game, filled once by initTimeLimitConfig; the entry lookups below return
     * null or false while it is empty.
     */
    private var timeLimitModelList: List<EHECGTimeLimitModel>? = null

    /**
     * Entry for the game being played, chosen by package name in checkAndShowTimeLimitTipsDialog;
     * null means this game has no limit.
     */
    private var timeLimitModel: EHECGTimeLimitModel? = null

    /**
     * Each TimerTask is paired with its own Timer, and both are cancelled together so that at most
     * one task of each kind is pending.
     */
    private var timeLimitRunnable: TimerTask? = null
    private var decreaseTimerRunnable: TimerTask? = null

    private var timer: Timer? = null
    private var decreaseTimer: Timer? = null

    /**
     * Held weakly so that this singleton does not keep a finished activity alive;
     * showTimeOutDialog checks whether it is still usable.
     */
    private var activityWeakReference: WeakReference<ZennoRioPlayActivity>? = null

    /**
     * Set only when getCGLimitConfig gets a successful reply that still has plays left; cleared by
     * endTimeLimitTimer through clear().
     */
    private var sliceLimitConfig: EHECGGetSliceLimitConfig? = null

    // 试玩时间到，弹出结束弹窗
    internal fun showTimeOutDialog() {
        // Runs on the main thread, posted there by the trial timer, because the dialog needs the
        // UI thread.
        AALogUtil.debug(TAG, "showTimeOutDialog ${timeLimitModel?.entranceId}")
        val context = activityWeakReference?.get()
        // If the activity has been collected or is closing, the timeout is dropped silently and
        // the game is not paused.
        if (context == null || context.isFinishing || context.isDestroyed) {
            AALogUtil.info(TAG, "showTimeOutDialog return $context")
            return
        }
        val item = timeLimitModel ?: return

        // The game is paused before the dialog appears, and the dialog cannot be cancelled, so the
        // only way out is the exit button, which finishes the activity and releases the engine.
        GameSession.getInstance().engine?.pauseGame()
        val dialog = CommonDialog(context, R.style.brick_DialogTransparentStyle)
        dialog.setOwnerActivity(context)
        dialog.setTitle(item.title)
        dialog.setMessage("本次试玩已结束")
        dialog.setSingleButton()
        dialog.setButtonText("退出游戏")
        dialog.applyLayout()
        dialog.setOnButtonClick { view ->
            ClickTracer.getInstance().beforeClick(view)
            dialog.dismiss()
            context.finish()
            // 做关闭游戏资源操作，
            ZennoRioEngine.releaseGame()
            ClickTracer.getInstance().afterClick(view)
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        DialogUtils.show(dialog)
    }

    // 启动限时
    fun startTimeLimitTimer() {
        // Needs checkAndShowTimeLimitTipsDialog to have selected a model first; otherwise it logs
        // and returns.
        val id = timeLimitModel?.entranceId
        AALogUtil.debug(TAG, "startTimeLimitTimer $id limitTime: ${timeLimitModel?.limitTime}")
        val item = timeLimitModel
        if (item == null) {
            AALogUtil.info(TAG, "startTimeLimitTimer timeLimitModel is null")
            return
        }

        if (item.isNeedLimitTime != true) {
            AALogUtil.info(TAG, "限时开关没打开")
            return
        }

        // Cancels any earlier trial timer so that a repeated start resets the countdown instead of
        // stacking dialogs.
        timeLimitRunnable?.cancel()
        timer?.cancel()

        timer = Timer()
        timeLimitRunnable = object : TimerTask() {
            override fun run() {
                HandlerUtils.getMainHandler().post {
                    showTimeOutDialog()
                }
            }
        }
        // limitTime is in seconds; for example 5 * 60 = 300 gives a 300000 ms delay. The task runs
        // on the Timer thread and posts the dialog to the main handler.
        timer?.schedule(timeLimitRunnable!!, item.limitTime * 1000L)
    }

    /**
     * Stops both the trial countdown and any pending play-count decrease. It does not reset
     * timeLimitModel or the activity reference.
     */
    fun endTimeLimitTimer() {
        val id = timeLimitModel?.entranceId
        AALogUtil.debug(TAG, "endTimeLimitTimer $id $timeLimitRunnable")
        timeLimitRunnable?.cancel()
        timeLimitRunnable = null
        timer?.cancel()
        timer = null

        decreaseTimerRunnable?.cancel()
        decreaseTimerRunnable = null
        decreaseTimer?.cancel()
        decreaseTimer = null

        clear()
    }

    internal fun decreasePlayTimesDelayTime(): Long {
        // Converts the configured seconds to milliseconds, for example 30 becomes 30000. A missing
        // model or value gives 0, so the decrease runs at once.
        return (timeLimitModel?.decreasePlayTimesDelayTime ?: 0) * 1000L
    }

    private fun isNeedPlayTimesLimit() =
        timeLimitModel != null && timeLimitModel?.isNeedPlayTimesLimit == true

    /**
     * True only after a successful getCGLimitConfig whose reply had no_minor set; otherwise false,
     * including after endTimeLimitTimer.
     */
    fun isNeedCheckTeenager() = sliceLimitConfig?.noMinor == true

    /**
     * Delays the server decrement by decreasePlayTimesDelayTime, and calling it again restarts the
     * delay. Only one decrement per delay window reaches the server unless the earlier one has
     * already fired.
     */
    fun decreasePlayTimesLimit(zennoRioModel: ZennoRioModel, back: EHECGTimeLimitCallBack? = null) {
        AALogUtil.info(TAG, "decreasePlayTimesLimit")
        if (!isNeedPlayTimesLimit()) {
            AALogUtil.info(TAG, "不支持限时")
            return
        }
        decreaseTimerRunnable?.cancel()
        decreaseTimer?.cancel()
        decreaseTimer = Timer()
        decreaseTimerRunnable = object : TimerTask() {
            override fun run() {
                AALogUtil.info(TAG, "decrease ${decreasePlayTimesDelayTime()}")
                HandlerUtils.getMainHandler().post {
                    decreasePlayTimesLimitReal(zennoRioModel, back)
                }
            }
        }
        decreaseTimer?.schedule(decreaseTimerRunnable!!, decreasePlayTimesDelayTime())
    }

    /**
     * Sends the reduce action for this entrance. The callback gets the raw base_response ret_code,
     * or -1 with the server's err_msg for a business error, or 0 on success.
     */
    internal fun decreasePlayTimesLimitReal(zennoRioModel: ZennoRioModel, back: EHECGTimeLimitCallBack? = null) {

        val entranceId = zennoRioModel.entranceId
        val params: MutableMap<String, Any?> = HashMap<String, Any?>()
        params[API_PARAMS_ENTRANCE_ID] = entranceId
        params[API_PARAMS_GAME_TYPE] = zennoRioModel.gameType
        params[API_PARAMS_PKG_NAME] = zennoRioModel.packageName
        params[API_PARAMS_ACTION] = API_PARAMS_ACTION_VALUE_REDUCE
        params[API_PARAMS_TRACE_ID] = ZennoRioReport.traceId

        CloudHttpClient.getInstance().postJsonAsync(API_PATH_UPDATE_SLICE_TIME, HashMap(params)) { response ->
            val body = response.body?.string()
            try {
                AALogUtil.info(TAG, "decreasePlayTimesLimit result base : $params $body")
                val resp = JsonParser2.parse(body, JsonObject::class.java)

                // A reply without base_response or its ret_code throws, and the catch below
                // reports -1 with the network-error text.
                val baseRetCode = resp.getAsJsonObject("base_response").get("ret_code").asInt
                if (baseRetCode != 0) {
                    AALogUtil.error(
                        TAG,
                        "decreasePlayTimesLimit error baseRetCode = $baseRetCode"
                    )
                    back?.callBack(baseRetCode, "网络异常，请稍后再试")
                    return@postJsonAsync
                }

                // Checked only after the transport-level code is 0; a missing err_msg also ends in
                // the catch.
                val retCode = resp.get("ret_code").asInt
                val errMsg = resp.get("err_msg").asString
                if (retCode != 0) {
                    AALogUtil.error(
                        TAG,
                        "decreasePlayTimesLimit error retCode = $retCode, errMsg = $errMsg"
                    )
                    back?.callBack(-1, errMsg)
                    return@postJsonAsync
                }
                AALogUtil.info(
                    TAG,
                    "decreasePlayTimesLimit result success，entranceId = $entranceId"
                )
                back?.callBack(0, "")
                return@postJsonAsync
            } catch (e: Exception) {
                AALogUtil.exception(TAG, "decreasePlayTimesLimit error ", e)
                back?.callBack(-1, "网络异常，请稍后再试")
                return@postJsonAsync
            }
        }
    }

    /**
     * When the current game has no play-count limit, or no model is selected, this reports success
     * at once without any network call.
     */
    fun getCGLimitConfig(zennoRioModel: ZennoRioModel, callBack: EHECGTimeLimitCallBack) {
        if (!isNeedPlayTimesLimit()) {
            callBack.callBack(0, "")
            return
        }
        val params: MutableMap<String, Any?> = HashMap<String, Any?>()
        params[API_PARAMS_ENTRANCE_ID] = zennoRioModel.entranceId
        params[API_PARAMS_GAME_TYPE] = zennoRioModel.gameType
        params[API_PARAMS_PKG_NAME] = zennoRioModel.packageName
        params[API_PARAMS_TRACE_ID] = ZennoRioReport.traceId
        CloudHttpClient.getInstance().postJsonAsync(API_PATH_GET_SLICE_TIME_CONFIG, HashMap(params)) { response ->
            val body = response.body?.string()
            try {
                // The server maps are keyed by entrance id as a string, so entrance 16632 is
                // looked up under "16632".
                val entranceId = zennoRioModel.entranceId.toString()
                val resp = JsonParser2.parse(body, JsonObject::class.java)

                val baseRetCode = resp.getAsJsonObject("base_response").get("ret_code").asInt
                if (baseRetCode != 0) {
                    AALogUtil.error(
                        TAG,
                        "getCGLimitConfig error baseRetCode = $baseRetCode, entranceId = $entranceId"
                    )
                    callBack.callBack(baseRetCode, "网络异常，请稍后再试")
                    return@postJsonAsync
                }

                val type = object : TypeToken<Map<String, Int>>() {}.type
                // play_times, total_times and add_times must all be JSON objects of string to int;
                // a missing one makes get() return null and throws, which the catch turns into -1.
                val playTimes = Gson().fromJson<Map<String, Int>>(resp.get("play_times").asJsonObject, type)
                val totalTimes = Gson().fromJson<Map<String, Int>>(resp.get("total_times").asJsonObject, type)
                val addTimes = Gson().fromJson<Map<String, Int>>(resp.get("add_times").asJsonObject, type)
                val noMinor = resp.get("no_minor").asBoolean
                val errMsg = resp.get("err_msg").asString
                AALogUtil.info(
                    TAG,
                    "getCGLimitConfig result base；entranceId = $entranceId, playTimes: $playTimes" +
                        "，totalTimes：$totalTimes, addTimes: $addTimes, noMinor = $noMinor, errMsg = $errMsg"
                )

                // A missing key gives null, which passes both checks below and stores the config
                // as a normal success.
                val leftPlayTimes = playTimes[entranceId]
                // 不用限时
                if (leftPlayTimes != null && leftPlayTimes == DEFAULT_PASS_TIMES) {
                    AALogUtil.info(
                        TAG,
                        "getCGLimitConfig result return； " +
                            "leftPlayTimes = DEFAULT_PASS_TIMES, entranceId = $entranceId"
                    )
                    callBack.callBack(0, "")
                    return@postJsonAsync
                }

                // No plays left, for example {"16632": 0}: the server's err_msg is passed on with
                // code -1 and nothing is cached.
                if (leftPlayTimes != null && leftPlayTimes < 1) {
                    AALogUtil.info(
                        TAG,
                        "getCGLimitConfig result return； " +
                            "leftPlayTimes = $leftPlayTimes, entranceId = $entranceId"
                    )
                    callBack.callBack(-1, errMsg)
                    return@postJsonAsync
                }

                sliceLimitConfig = EHECGGetSliceLimitConfig(playTimes, totalTimes, addTimes, noMinor, errMsg)
                callBack.callBack(0, "")
                return@postJsonAsync
            } catch (e: Exception) {
                AALogUtil.exception(TAG, "getCGLimitConfig error", e)
                callBack.callBack(-1, "网络异常，请稍后再试")
                return@postJsonAsync
            }
        }
    }

    // region helper

    fun initTimeLimitConfig() {
        // Reads MMKV only while the list is null or empty, so once a list is loaded later calls
        // leave it unchanged.
        AALogUtil.debug(TAG, "initTime $timeLimitModelList")
        if (timeLimitModelList.isNullOrEmpty()) {
            val strMMKV = MmkvUtil.getString(KEY_CG_TIME_LIMIT)
            AALogUtil.debug(TAG, "initTime $strMMKV")
            // An empty stored string returns here, before the built-in list below is applied.
            if (TextUtils.isEmpty(strMMKV)) {
                return
            }
            val res = JsonParser2.parseList<EHECGTimeLimitModel>(
                strMMKV,
                EHECGTimeLimitModel::class.java
            )
            timeLimitModelList = res
            AALogUtil.info(TAG, "initTime ${timeLimitModelList.toString()}")
        }

        // Built-in entries are used only when a non-empty stored string parsed to an empty or null
        // list.
        if (timeLimitModelList.isNullOrEmpty()) {
            timeLimitModelList = arrayListOf(
                EHECGTimeLimitModel(
                    entranceId = 16632,
                    pkgName = "com.tencent.tmgp.eldenringc",
                    limitTime = 5 * 60,
                    title = "温馨提示",
                    desc = "《艾尔登法环》试玩时间为5分钟，若想体验完整游戏，可下载游戏进行体验",
                    isNeedLimitTime = true,
                    nonConsumableTime = false,
                    decreasePlayTimesDelayTime = 30,
                    isNeedPlayTimesLimit = true,
                    isStream = true
                ),
                EHECGTimeLimitModel(
                    entranceId = 1687803,
                    pkgName = "com.tencent.tmgp.blackmythwukong",
                    limitTime = 5 * 60,
                    title = "温馨提示",
                    desc = "《黑神话·悟空》试玩时间为5分钟，若想体验完整游戏，可下载游戏进行体验",
                    isNeedLimitTime = true,
                    nonConsumableTime = false,
                    decreasePlayTimesDelayTime = 30,
                    isNeedPlayTimesLimit = true,
                    isStream = true
                )
            )
        }
    }

    /**
     * Must run before the timer and limit methods, since it sets timeLimitModel, which they read.
     */
    fun checkAndShowTimeLimitTipsDialog(activity: ZennoRioPlayActivity, zennoRioModel: ZennoRioModel) {
        // Reset first so that a game with no matching entry does not inherit the previous
        // session's model.
        timeLimitModel = null
        timeLimitModelList?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    // The loop does not stop at a match, so if several entries share a package the
                    // last one wins.
                    if (item.pkgName == zennoRioModel.packageName) {
                        timeLimitModel = item
                    }
                }
            }
        }

        AALogUtil.debug(TAG, "checkAndShowTimeLimitTipsDialog $timeLimitModel")
        val item = timeLimitModel
        if (item == null) {
            AALogUtil.info(TAG, "没有配置限时")
            return
        }
        // The activity is stored only when a model matched, even if the trial switch below is off.
        activityWeakReference = WeakReference<ZennoRioPlayActivity>(activity)

        // The notice dialog is shown only for games whose trial switch is on; the same check gates
        // startTimeLimitTimer.
        if (item.isNeedLimitTime != true) {
            AALogUtil.info(TAG, "限时开关没打开")
            return
        }

        val dialog = CommonDialog(activity, R.style.brick_DialogTransparentStyle)
        dialog.setOwnerActivity(activity)
        dialog.setTitle(timeLimitModel!!.title)

        dialog.setMessage(timeLimitModel!!.desc)
        dialog.setSingleButton()
        dialog.setButtonText("好的")
        dialog.applyLayout()
        dialog.setOnButtonClick { view ->
            ClickTracer.getInstance().beforeClick(view)
            dialog.dismiss()
            ClickTracer.getInstance().afterClick(view)
        }
        dialog.setCanceledOnTouchOutside(false)
        DialogUtils.show(dialog)
    }

    // 是否属于Steam的游戏
    fun isSteamGame(pkgName: String): Boolean {
        if (pkgName.isEmpty()) {
            return false
        }

        timeLimitModelList?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    if (item.pkgName == pkgName) {
                        return item.isStream
                    }
                }
            }
        }
        return false
    }

    // 查看当前游戏是否为不可消耗时间游戏
    fun nonConsumableTime(entranceId: Int): Boolean {
        // Ids of zero or below are not looked up and give false; otherwise the first entry with
        // this id decides.
        if (entranceId <= 0) {
            return false
        }

        timeLimitModelList?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    if (item.entranceId == entranceId) {
                        return item.nonConsumableTime
                    }
                }
            }
        }
        return false
    }

    /**
     * Posts to the main handler, so it can be called from a network callback. Pressing the button
     * finishes the given activity and releases the game engine.
     */
    fun showErrorDialog(activity: Activity, title: String, content: String) {
        HandlerUtils.getMainHandler().post {
            val dialog = CommonDialog(activity, R.style.brick_DialogTransparentStyle)
            dialog.setOwnerActivity(activity)
            dialog.setTitle(title)
            dialog.setMessage(content)
            dialog.setSingleButton()
            dialog.setButtonText("退出游戏")
            dialog.applyLayout()
            dialog.setOnButtonClick { view ->
                ClickTracer.getInstance().beforeClick(view)
                dialog.dismiss()
                activity.finish()
                // 做关闭游戏资源操作，
                ZennoRioEngine.releaseGame()
                ClickTracer.getInstance().afterClick(view)
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            DialogUtils.show(dialog)
        }
    }
// endregion

    private fun clear() {
        sliceLimitConfig = null
    }
}
