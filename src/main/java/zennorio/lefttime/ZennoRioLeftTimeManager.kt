/*
 * Tracks a daily play-time allowance for cloud games. It asks a server for the remaining seconds
 * through LeftTimeManager, runs a local PlayTimeCounter that ticks the number down, and pushes
 * each change to weakly held LeftTimeListener observers and to LeftTimeEventChannel. A server
 * answer flows through handleServerLeftTimeModel into applyServerLeftTime, which restarts the
 * next-day refresh timer, shows configured minute alerts, and either resets the counter or starts
 * the end-of-time path. When time runs out while counting, a grace timeout can hold off closing
 * until the player reaches an exitable scene. All state lives in one singleton; a login broadcast
 * resets it and queries again, and timer callbacks post back to the main handler before acting.
 */
package zennorio.lefttime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryErrorCode
import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryScene
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.CloudQueueManager
import com.tencent.ehe.utils.HandlerUtils

import com.tencent.ehe.service.auth.AuthStateManager
import app.core.AppBootstrap
import app.delivery.DeliveryManager
import app.lifecycle3.PrivatePolicy
import app.progress.QueueStateListener
import counter.LeftTimeCounter
import net.ellazo.ResponseCodeVerifier
import playtime.PlayTimeCounter

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlin.math.max

import org.json.JSONArray
import org.json.JSONException

/**
 * Only created through getInstance, so every caller shares one set of counters, timers and
 * observers.
 */
class ZennoRioLeftTimeManager private constructor() {
    private val tag = "EheZennoRioLeftTimeManager"

    /**
     * Handles the server fetch and the local cache of the server model; notifyLeftTimeChanged and
     * stopCounter write the model back through it.
     */
    private val cacheManager =
        LeftTimeManager()

    // 时长相关信息
    private val defaultLeftSeconds = 172800
    /**
     * Extra wait in seconds between the refresh timer firing and the query it posts, passed to
     * startRefreshFromServerTimer as delayRequestSeconds.
     */
    private val refreshDelaySeconds = 10 // 延迟倒计时结束的时间
    /**
     * Created lazily by getOrCreateCounter and kept for the singleton's lifetime; resetState does
     * not clear it.
     */
    private var counter: PlayTimeCounter? = null
    /**
     * A single listener object, built on the first setup and reused after that.
     */
    private var counterListener: QueueStateListener? = null
    private var serverModel: ServerModel? = null
    /**
     * Last known remaining seconds. It is null until a server answer arrives or after resetState,
     * -1 when unlimited, and otherwise updated on each counter tick.
     */
    private var leftSeconds: Int? = null
    /**
     * Minutes last pushed to observers; notifyLeftTimeChanged skips unforced updates that round to
     * this same value.
     */
    private var leftMinutes: Int? = null
    /**
     * True when the server reports -1 seconds.
     */
    private var unlimited = false
    /**
     * Set when the allowance reached zero and the end path began. It stays true through a grace
     * timeout and is cleared by a nonzero server value or by unlimited time.
     */
    private var timeEnd = false
    private var refreshTimer: Timer? = null
    private var refreshTask: TimerTask? = null
    private var timeOutTimer: Timer? = null
    private var timeOutTask: TimerTask? = null
    /**
     * Alert settings keyed by remaining minutes; null means they are parsed again on the next
     * alert check.
     */
    private var alertConfigs: Map<Int, LeftTimeAlertConfig>? = null
    private var playScene: String? = null
    private var packageName: String? = null
    /**
     * Scene names where closing at zero may happen at once; null sends the end notice immediately.
     */
    private var exitableScenes: List<String>? = null
    /**
     * Blocks duplicate INIT and ENTER_FORGROUND queries while a fetch is outstanding.
     */
    private var inRequest: Boolean = false
    private var receiverRegistered: Boolean = false
    /**
     * True between startCounter and stopCounter. It decides whether a server update also starts
     * the counter and whether the end path may wait for a grace timeout.
     */
    private var counting: Boolean = false
    /**
     * Debug-only override applied to the next server answer, then set back to 0.
     */
    private var debugLeftSeconds: Int = 0

    // 时长变化监听
    private val observers: MutableList<WeakReference<LeftTimeListener>> = mutableListOf()

    // 接受登录成功broadcast
    private val loginReceiver = LoginBroadcastReceiver()

    /**
     * Reacts only to the eheLoginSuccess action; other actions are logged and ignored.
     */
    private inner class LoginBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            val action = intent?.action
            val uid = intent?.getStringExtra("uin")
            AALogUtil.info(
                tag,
                "LoginBroadcastReceiver onReceive, loginSuccess, uid = $uid, leftSeconds = $leftSeconds"
            )
            if (action == "eheLoginSuccess") {
                // Clears the stored model and flags first, so the new answer is treated as a fresh
                // start.
                resetState()
                queryLeftTime(
                    EheZennoRioLeftTimeQueryScene.LOGIN_SUCCCESS,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Builds the counter only on the first call, so maxPlayTime matters just once; later callers
     * such as checkAndUpdateCloudSDKLeftTime set the value through reset instead.
     */
    private fun getOrCreateCounter(maxPlayTime: Int): LeftTimeCounter = counter ?: run {
        val newCounter = PlayTimeCounter(maxPlayTime)
        counter = newCounter
        setupCounterListener(newCounter)
        newCounter
    }

    /**
     * Reads the alert JSON array from delivery config. Empty text, text under 3 characters (for
     * example "[]") and malformed JSON all yield null, which leaves alertConfigs null so the next
     * alert check parses again.
     */
    private fun parseAlertConfigs(): Map<Int, LeftTimeAlertConfig>? {
        val timeAlertConfigStr = DeliveryManager.getInstance(AppBootstrap.getAppContext())
            .getString("ehe_game_left_time_alert_config")
        val strLog = "getLeftTimeAlertConfigs = $timeAlertConfigStr, length = ${timeAlertConfigStr.length}"
        AALogUtil.info(tag, strLog)
        return if (TextUtils.isEmpty(timeAlertConfigStr) || timeAlertConfigStr.length < 3) {
            null
        } else try {
            val alertConfigArrays = JSONArray(timeAlertConfigStr)
            LeftTimeAlertConfig.parseAlertConfigs(alertConfigArrays)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    private fun isLeftTimeEnabled(): Boolean = DeliveryManager.getInstance(AppBootstrap.getAppContext())
        .getLocalBoolean("ehe_game_support_left_time", false)

    /**
     * Central push to observers. It returns false and does nothing more when the update is not
     * forced and rounds to the minutes already sent; otherwise it records the minutes and
     * notifies.
     */
    private fun notifyLeftTimeChanged(
        currentLeftSeconds: Int,
        updateBySever: Boolean = false,
        forceNotify: Boolean = false,
        isEnd: Boolean = false,
        needAlert: Boolean = false,
        alertMessage: String? = null
    ): Boolean {
        // The model's today value is updated even when the call is dropped as a duplicate, so a
        // later cache write stores the newest seconds.
        serverModel?.todayLeftTime = currentLeftSeconds
        // Keeps 0 and negative seconds as they are, because ceil(-1/60.0) would give 0 and hide
        // the unlimited marker -1. A positive value such as 90 seconds becomes 2 minutes.
        val currentLeftMinutes = secondsToMinutes(currentLeftSeconds).let {
            if (currentLeftSeconds <= 0) {
                currentLeftSeconds
            } else {
                it
            }
        }
        AALogUtil.debug(
            tag,
            "notifyLeftTimeChanged, full, nowPlayScene = $playScene, leftSeconds = $currentLeftSeconds, leftMinutes = $leftMinutes, updateBySever = $updateBySever, forceNotify = $forceNotify, isEnd = $isEnd, needAlert = $needAlert, alertMessage = $alertMessage"
        )
        // Example: ticks from 120 down to 61 seconds all round to 2 minutes, so only the first of
        // them is sent unless forced.
        if (!forceNotify && currentLeftMinutes == leftMinutes)
            return false

        leftMinutes = currentLeftMinutes
        AALogUtil.info(
            tag,
            "notifyLeftTimeChanged, go!!, nowPlayScene = $playScene, leftSeconds = $currentLeftSeconds, leftMinutes = $currentLeftMinutes, updateBySever = $updateBySever, forceNotify = $forceNotify, isEnd = $isEnd, needAlert = $needAlert, alertMessage = $alertMessage"
        )
        // Cleared weak references are pruned while iterating, and each live observer gets its own
        // main-thread post.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val observer = iterator.next()
            val observerRef = observer.get()
            if (observerRef == null) {
                iterator.remove()
                continue
            }
            // Runs later on the main thread with the values captured now; each post also writes
            // the model to the cache, once per observer.
            HandlerUtils.getMainHandler().post {
                // An end notice cancels any grace timeout and calls onClosed, and onEnableChanged
                // still follows; an alert needs both the flag and a non-null message.
                if (isEnd) {
                    cancelTimeOutTimer()
                    observerRef.onClosed()
                } else if (needAlert && alertMessage != null) {
                    observerRef.onMessage(currentLeftSeconds, alertMessage)
                }
                observerRef.onEnableChanged(currentLeftSeconds, updateBySever)
                cacheManager.cacheServerModel(serverModel)
            }
        }
        // Posted once per accepted change, whether or not any observer is registered.
        LeftTimeEventChannel.postLeftSecondsChanged(currentLeftSeconds)
        return true
    }

    /**
     * Marks itself registered only when a global context exists, so a call made before that
     * context is ready is retried on the next query.
     */
    private fun registerLoginReceiver() {
        if (receiverRegistered)
            return

        val context = AABaseApplication.getGlobalContext()
        if (context != null) {
            receiverRegistered = true
            val filter =
                IntentFilter().apply { addAction("eheLoginSuccess") }
            LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, filter)
        }
    }

    /**
     * Attaches the shared listener to the given counter. Ticks update leftSeconds, check alerts,
     * then notify, and reaching the end routes to checkAndNotifyLeftTimeEnd.
     */
    private fun setupCounterListener(playTimeCounter: PlayTimeCounter) {
        if (counterListener == null) {
            counterListener = object : QueueStateListener {
                override fun onStatus(leftStatus: Int) {
                    // Negative ticks are clamped to 0. In unlimited mode the counter still runs on
                    // the default allowance, but observers only see -1.
                    val currentTime = max(0, leftStatus)
                    if (unlimited) {
                        notifyLeftTimeChanged(-1)
                    } else {
                        leftSeconds = currentTime
                        checkAndNotifyShowAlert(currentTime, false)
                        notifyLeftTimeChanged(currentTime)
                    }
                }

                override fun onFinish() {
                    checkAndNotifyLeftTimeEnd(false)
                }
            }
        }
        playTimeCounter.addListener(counterListener)
    }

    /**
     * Clears server-derived state and any grace timeout. The counter, refresh timer, alert
     * configs, exitable scenes, observers and counting flag are left untouched.
     */
    private fun resetState() {
        serverModel = null
        leftSeconds = null
        leftMinutes = null
        unlimited = false
        playScene = null
        packageName = null
        timeEnd = false
        cancelTimeOutTimer()
    }

    /**
     * Schedules the next server query. The Timer waits max(10 s, coutDownSeconds), then posts the
     * query to the main thread after max(1 s, delayRequestSeconds). With 3600 and 10 that is 3600
     * s and then 10 s more; with 0 it is 10 s and then 10 s.
     */
    private fun startRefreshFromServerTimer(
        coutDownSeconds: Int,
        delayRequestSeconds: Int
    ) = synchronized(ZennoRioLeftTimeManager::class.java) {
        AALogUtil.info(
            tag,
            "startRefreshFromSeverTimer begin 0!!! coutDownSeconds = $coutDownSeconds, delayRequestSeconds = $delayRequestSeconds, $this"
        )
        // Only one refresh schedule exists at a time; each new server answer replaces the old one.
        cancelRefreshTimer()
        refreshTimer = Timer().also {
            refreshTask = object : TimerTask() {
                override fun run() {
                    AALogUtil.info(
                        tag,
                        "startRefreshFromSeverTimer 5 run !!! coutDownSeconds = $coutDownSeconds, delayRequestSeconds = $delayRequestSeconds，$this"
                    )
                    HandlerUtils.getMainHandler().postDelayed(
                        {
                            // EFFECTIVE_TIMER passes every queryLeftTime check in turn and is one
                            // of the scenes whose answer handleServerLeftTimeModel pushes to
                            // observers.
                            queryLeftTime(
                                queryScene = EheZennoRioLeftTimeQueryScene.EFFECTIVE_TIMER
                            )
                        },
                        max(1000L, delayRequestSeconds * 1000L)
                    )
                }
            }
            it.schedule(
                refreshTask,
                max(10000L, coutDownSeconds * 1000L)
            )
        }
    }

    /**
     * 超时后若仍处于时长结束状态，通知时长结束
     * @param coutDownSeconds 超时秒数
     * @param delayRequestSeconds 超时后延时通知秒数
     */
    private fun startTimeOutTimer(
        coutDownSeconds: Int,
        delayRequestSeconds: Int
    ) {
        // A grace timeout that is already running is kept, so repeated end checks from
        // updatePlayScene do not push the deadline back.
        if (timeOutTimer != null) {
            AALogUtil.info(
                tag,
                "startTimeOutTimer return, in timeOutTimer。 coutDownSeconds = $coutDownSeconds, delayRequestSeconds = $delayRequestSeconds"
            )
            return
        }

        AALogUtil.info(
            tag,
            "startTimeOutTimer begin 0!!! coutDownSeconds = $coutDownSeconds, delayRequestSeconds = $delayRequestSeconds"
        )
        cancelTimeOutTimer()
        synchronized(ZennoRioLeftTimeManager::class.java) {
            // With the default 30 and 1 seconds, the end notice comes about 31 seconds later, and
            // only if timeEnd is still true then.
            timeOutTimer = Timer().also {
                timeOutTask = object : TimerTask() {
                    override fun run() {
                        AALogUtil.info(
                            tag,
                            "startTimeOutTimer begin 5!!! coutDownSeconds = $coutDownSeconds, delayRequestSeconds = $delayRequestSeconds, timeEnd = $timeEnd"
                        )

                        HandlerUtils.getMainHandler().postDelayed(
                            {
                                // A server answer with time left clears timeEnd in the meantime,
                                // which turns this into a no-op.
                                if (timeEnd)
                                    notifyLeftTimeChanged(
                                        0,
                                        updateBySever = false,
                                        forceNotify = true,
                                        isEnd = true,
                                        needAlert = false,
                                        alertMessage = null
                                    )
                            },
                            max(1000L, delayRequestSeconds * 1000L)
                        )
                    }
                }

                it.schedule(
                    timeOutTask,
                    max(1000L, coutDownSeconds * 1000L)
                )
            }
        }
    }

    /**
     * Applies a fresh server value. -1 means unlimited and 0 starts the end path. Any other value
     * clears the end state, checks minute alerts and resets the counter, starting it only while
     * counting.
     */
    private fun applyServerLeftTime(
        serverLeftSeconds: Int,
        coutDownSeconds: Int,
        userCacheLeftTime: Boolean
    ) {
        leftSeconds = serverLeftSeconds
        unlimited = serverLeftSeconds == -1
        // The refresh is scheduled for every answer, including 0 and -1, so a new query follows
        // once coutDownSeconds elapse.
        startRefreshFromServerTimer(
            coutDownSeconds,
            refreshDelaySeconds
        )
        // When checkAndUpdateServerModel returned false, the alert table is dropped so it is
        // parsed again on the next alert check.
        if (!userCacheLeftTime) {
            alertConfigs = null
        }
        when (serverLeftSeconds) {
            0 ->
                checkAndNotifyLeftTimeEnd(true)
            else -> {
                timeEnd = false
                cancelTimeOutTimer()
                if (!unlimited) {
                    checkAndNotifyShowAlert(serverLeftSeconds, true)
                }
                checkAndUpdateCloudSDKLeftTime(
                    serverLeftSeconds,
                    counting
                )
            }
        }
    }

    /**
     * 取消定时器
     */
    private fun cancelRefreshTimer() {
        // Cancels the task and the timer, purges the timer queue and clears both fields, so a
        // later start builds new ones.
        refreshTask?.cancel()
        refreshTask = null

        refreshTimer?.cancel()
        refreshTimer?.purge()

        refreshTimer = null
    }

    /**
     * 取消定时器
     */
    private fun cancelTimeOutTimer() = synchronized(ZennoRioLeftTimeManager::class.java) {
        AALogUtil.info(tag, "cancelTimeOutTimer")
        timeOutTask?.cancel()
        timeOutTask = null

        timeOutTimer?.cancel()
        timeOutTimer?.purge()

        timeOutTimer = null
    }

    /**
     * Decides how an exhausted allowance ends. It never ends in unlimited mode. It ends at once
     * when no exitable scenes are set, when nothing is counting, when the current scene is
     * exitable, or when hardLeftTime is 0 or less; otherwise it ends after a grace timeout.
     */
    private fun checkAndNotifyLeftTimeEnd(updateBySever: Boolean) {
        if (unlimited) {
            AALogUtil.info(tag, "checkAndNotifyLeftTimeEnd false, unlimited = true")
            timeEnd = false
            return
        }
        timeEnd = true

        val exitableScenesArray = exitableScenes
        if (exitableScenesArray == null || !counting) {
            notifyLeftTimeChanged(
                0,
                updateBySever = updateBySever,
                forceNotify = true,
                isEnd = true,
                needAlert = false,
                alertMessage = null
            )
            return
        }
        AALogUtil.info(
            tag,
            "checkAndNotifyLeftTimeEnd updateBySever = $updateBySever, exitableScenesArray = $exitableScenesArray, playScene = $playScene"
        )
        // A missing model falls back to a 30-second grace period.
        val tiemoutSeconds = serverModel?.hardLeftTime ?: 30
        // 如果当前场景可退出，或者没有超时配置，直接关闭时长
        if (exitableScenesArray.contains(playScene) || tiemoutSeconds <= 0) {
            notifyLeftTimeChanged(
                0,
                updateBySever = updateBySever,
                forceNotify = true,
                isEnd = true,
                needAlert = false,
                alertMessage = null
            )
            return
        }
        // For example, hardLeftTime 45 waits 45 seconds plus 1 before closing; updatePlayScene can
        // close sooner once the player reaches an exitable scene.
        startTimeOutTimer(tiemoutSeconds, 1)
    }

    /**
     * Shows configured alerts. The remaining seconds are rounded up to minutes and matched against
     * the table keys, so both 299 and 241 seconds match a 5-minute entry, while 240 matches 4.
     */
    private fun checkAndNotifyShowAlert(
        leftSeconds: Int,
        updateBySever: Boolean
    ) {
        if (unlimited) {
            AALogUtil.info(
                tag,
                "checkAndNotifyShowAlert false, unlimited = true, leftSeconds = $leftSeconds"
            )
            return
        }

        if (alertConfigs == null) {
            alertConfigs = parseAlertConfigs()
        }

        val alertConfigModelKes = alertConfigs?.keys
        if (alertConfigModelKes == null || alertConfigModelKes.isEmpty()) {
            AALogUtil.info(tag, "checkAndNotifyShowAlert false, alertConfigModelKes isEmpty")
            return
        }
        val currentLeftMinutes = secondsToMinutes(leftSeconds)

        if (!alertConfigModelKes.contains(currentLeftMinutes))
            return

        val currentConfigModel = alertConfigs?.get(currentLeftMinutes)

        // The showed flag on the config object keeps one alert from repeating across the many
        // ticks within the same minute.
        if (currentConfigModel == null || currentConfigModel.showed) {
            AALogUtil.debug(
                tag,
                "checkAndNotifyShowAlert false, currentConfigModel showed, currentLeftMinutes = $currentLeftMinutes"
            )
            return
        }

        val alertMsg = currentConfigModel.alertMessage
        // Forced, so the alert goes out even though the same minute may already have been sent.
        val notifyResult = notifyLeftTimeChanged(
            leftSeconds,
            updateBySever = updateBySever,
            forceNotify = true,
            isEnd = false,
            needAlert = true,
            alertMessage = alertMsg
        )
        if (!notifyResult)
            return

        // Marked only after the notice was accepted.
        currentConfigModel.showed = true
    }

    /**
     * 刷新服务器时长
     */
    private fun queryLeftTime(
        queryScene: EheZennoRioLeftTimeQueryScene,
        packageName: String? = null,
        callback: LeftTimeCallback? = null
    ): Int {
        // Checks run in this order: the feature switch, then login and privacy consent, then scene
        // gating. Any failure reports an error through the callback and returns -1.
        val isShpportShowLeftTime = isLeftTimeEnabled()
        if (!isShpportShowLeftTime) {
            // With the feature off, stored state is wiped so no stale numbers remain.
            resetState()
            callback?.onError(
                EheZennoRioLeftTimeQueryErrorCode.DISABLE_LEFT_TIME.errorCode,
                "时长能力关闭(开关不开启整个能力)",
                null
            )
            AALogUtil.info(
                tag,
                "queryLeftTime queryScene = $queryScene, packageName = $packageName, DISABLE_LEFT_TIME failed isShpportShowLeftTime = $isShpportShowLeftTime"
            )
            return -1
        }
        val isLogin = AuthStateManager.getInstance().isLoggedIn()
        val isAgreed = PrivatePolicy.getInstance().isAgreed()
        if (!isLogin || !isAgreed) {
            callback?.onError(EheZennoRioLeftTimeQueryErrorCode.NO_LOGIN_OR_AGREED.errorCode, "未登录或未同意隐私协议")
            AALogUtil.info(
                tag,
                "queryLeftTime queryScene = $queryScene, packageName = $packageName, failed isLogin = $isLogin, isAgreed = $isAgreed"
            )
            return -1
        }
        // Registered here as well as at creation, so it still happens if the global context was
        // missing earlier.
        registerLoginReceiver()
        // Only INIT and LOGIN_SUCCCESS may query before a model says the feature is on. The check
        // short-circuits for those two, so the isSupportShowLeftTime getter, which fires an INIT
        // query when no model exists, does not recurse. For other scenes without a model, it
        // starts that INIT query and this call fails with IS_CONTROL_GROUP.
        if (queryScene != EheZennoRioLeftTimeQueryScene.INIT && queryScene != EheZennoRioLeftTimeQueryScene.LOGIN_SUCCCESS && !isSupportShowLeftTime) {
            callback?.onError(
                EheZennoRioLeftTimeQueryErrorCode.IS_CONTROL_GROUP.errorCode,
                "之前查询结果为实验对照组，非初始化无需进行请求"
            )
            AALogUtil.info(
                tag,
                "queryLeftTime queryScene = $queryScene, packageName = $packageName, IS_CONTROL_GROUP failed isShpportShowLeftTime = false"
            )
            return -1
        }
        // A non-empty package name replaces the stored one; null or empty reuses the last stored
        // name.
        var currentPackageName = packageName
        if (packageName.isNullOrEmpty()) {
            currentPackageName = this.packageName
        } else {
            this.packageName = packageName
        }

        // Only INIT and ENTER_FORGROUND are dropped while a request is in flight; other scenes
        // start another fetch.
        if ((queryScene == EheZennoRioLeftTimeQueryScene.INIT || queryScene == EheZennoRioLeftTimeQueryScene.ENTER_FORGROUND) && inRequest) {
            AALogUtil.info(
                tag,
                "queryLeftTime queryScene = $queryScene, currentPackageName = $currentPackageName, failed inRequest"
            )
            return -1
        }
        AALogUtil.info(
            tag,
            "queryLeftTime queryScene = $queryScene, currentPackageName = $currentPackageName"
        )

        inRequest = true

        cacheManager.fetchTimeBalance(
            currentPackageName,
            serverModel
        ) { errorCode, errorMessage, currentSeverLeftTimeModel ->
            AALogUtil.info(tag, "queryLeftTime errorCode =$errorCode")
            // Cleared before any handling, so later INIT or ENTER_FORGROUND queries can proceed
            // whatever the answer was.
            inRequest = false
            // A rejected return code while opening a cloud game stops the queue countdown and
            // closes the game screen; the model is still processed afterwards.
            if (ResponseCodeVerifier.handleRetCode(errorCode) == false) {
                if (queryScene == EheZennoRioLeftTimeQueryScene.OPEN_CLOUD_GAME) {
                    CloudQueueManager.getInstance().stopCountDown()
                    ZennoRioEngine.finishGameActivity()
                    AALogUtil.info(tag, "queryLeftTime logOut")
                }
            }
            handleServerLeftTimeModel(
                currentSeverLeftTimeModel, queryScene, currentPackageName, callback
            )
        }

        // Returns the seconds held when this method ends, which may predate the answer just
        // requested, or -1 when none are known.
        return leftSeconds ?: -1
    }

    /**
     * Starts counting from the stored value, or asks the server with START_COUNT when none is
     * stored yet; nothing happens unless the feature is on for this user.
     */
    private fun checkAndStartCount(packageName: String?) {
        val isShpportShowLeftTime = isSupportShowLeftTime
        if (!isShpportShowLeftTime) {
            AALogUtil.info(
                tag,
                "checkAndStartCount false, packageName = $packageName, isShpportShowLeftTime = $isShpportShowLeftTime, "
            )
            return
        }
        AALogUtil.info(tag, "checkAndStartCount true, packageName = $packageName, leftSeconds = $leftSeconds")
        leftSeconds?.let {
            // Resets the counter to the stored seconds and starts it; a stored 0 goes to the end
            // path instead.
            checkAndUpdateCloudSDKLeftTime(it, true)
        } ?: queryLeftTime(queryScene = EheZennoRioLeftTimeQueryScene.START_COUNT, packageName = packageName)
    }

    /**
     * Turns a fetched model into state. A null model is an error and a disabled model means the
     * control group. An enabled model updates the seconds, the exitable scenes and the timers.
     */
    private fun handleServerLeftTimeModel(
        currentSeverLeftTimeModel: ServerModel?,
        queryScene: EheZennoRioLeftTimeQueryScene,
        packageName: String?,
        callback: LeftTimeCallback?
    ) {
        val strLog =
            "queryLeftTime queryScene = $queryScene, packageName = $packageName, currentSeverLeftTimeModel = $currentSeverLeftTimeModel}"
        AALogUtil.info(tag, strLog)
        if (currentSeverLeftTimeModel == null) {
            callback?.onError(
                EheZennoRioLeftTimeQueryErrorCode.QUERY_RESULT_ERROR.errorCode,
                "查询反馈结果为空)"
            )
            return
        }
        // The debug override is used once and written into both the new model and the previous
        // one.
        if (AppGlobal.isDebug() && debugLeftSeconds > 0) {
            AALogUtil.info(tag, "debugForTestLeftSeconds = true")
            currentSeverLeftTimeModel.todayLeftTime = debugLeftSeconds
            serverModel?.todayLeftTime = debugLeftSeconds
            debugLeftSeconds = 0
        }
        // Must run before serverModel is replaced, since it receives the previous model alongside
        // the new answer.
        val userCacheLeftTime = cacheManager.checkAndUpdateServerModel(currentSeverLeftTimeModel, serverModel)
        serverModel = currentSeverLeftTimeModel
        if (currentSeverLeftTimeModel.enableLeftTime) {
            val currentLeftSeconds = currentSeverLeftTimeModel.todayLeftTime
            // Seconds until the server's next-day start, used as the refresh delay; for example,
            // 86400 - 82800 gives 3600.
            val coutDownSeconds = currentSeverLeftTimeModel.nextDayStartTime - currentSeverLeftTimeModel.serverTime
            leftSeconds = currentLeftSeconds
            // "a, b" becomes [a, b]; an empty string or "-1" leaves null, so a time end then
            // closes immediately.
            exitableScenes =
                if (currentSeverLeftTimeModel.exitableScenes.isNotEmpty() && currentSeverLeftTimeModel.exitableScenes != "-1") {
                    currentSeverLeftTimeModel.exitableScenes.split(",").map { it.trim() }
                } else {
                    null
                }

            AALogUtil.info(
                tag,
                "queryLeftTime userCacheLeftTime = $userCacheLeftTime, leftSeconds = $currentLeftSeconds, exitableScenesArray = $exitableScenes"
            )
            applyServerLeftTime(
                currentLeftSeconds,
                coutDownSeconds.toInt(),
                userCacheLeftTime
            )
            callback?.onLeftTimeChanged(currentLeftSeconds)
            // Only these scenes push the value to observers, and unforced, so an unchanged minute
            // count is not sent again; other scenes rely on the callback and on later counter
            // ticks.
            if (queryScene == EheZennoRioLeftTimeQueryScene.INIT ||
                queryScene == EheZennoRioLeftTimeQueryScene.START_COUNT ||
                queryScene == EheZennoRioLeftTimeQueryScene.LOGIN_SUCCCESS ||
                queryScene == EheZennoRioLeftTimeQueryScene.EFFECTIVE_TIMER ||
                queryScene == EheZennoRioLeftTimeQueryScene.FLUTTER_PERSON_PAGE
            ) {
                notifyLeftTimeChanged(
                    currentLeftSeconds,
                    updateBySever = true,
                    forceNotify = false,
                    isEnd = false,
                    needAlert = false,
                    alertMessage = null
                )
            }
        } else {
            callback?.onError(EheZennoRioLeftTimeQueryErrorCode.IS_CONTROL_GROUP.errorCode, "查询结果为实验对照组)")
        }
    }

    fun getServerExtra(): String? = serverModel?.expIds

    /**
     * Stays true during a grace timeout, before observers are told that the time is over.
     */
    fun isLeftTimeEnd(): Boolean = timeEnd

    /**
     * False when the switch is off. With no model yet, it starts an INIT query and reports false
     * until that answer arrives.
     */
    val isSupportShowLeftTime: Boolean
        get() {
            val isShpportShowLeftTime = isLeftTimeEnabled()
            if (!isShpportShowLeftTime)
                return false
            val model = serverModel
            if (model == null) {
                queryLeftTime(EheZennoRioLeftTimeQueryScene.INIT)
                return false
            }
            return model.enableLeftTime
        }

    /**
     * Removes every entry equal to the observer and prunes cleared references along the way.
     */
    fun removeObserver(observer: LeftTimeListener) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val currentObserver = iterator.next().get()
            if (currentObserver == null || observer == currentObserver) {
                iterator.remove()
            }
        }
    }

    /**
     * Marks counting first, so the server answer triggered here starts the counter in
     * applyServerLeftTime; the callback then runs checkAndStartCount, which resets and starts it
     * again from the same value.
     */
    fun startCounter(packageName: String) {
        counting = true
        if (leftSeconds == null) {
            queryLeftTime(EheZennoRioLeftTimeQueryScene.START_COUNT, packageName, object : LeftTimeCallback {
                override fun onLeftTimeChanged(seconds: Int) {
                    checkAndStartCount(packageName)
                }

                override fun onError(errorCode: String, message: String?, extra: Any?) {
                    AALogUtil.error(
                        tag,
                        "StartCountLeftTimeCallback, 查询时长失败，错误码：$errorCode，错误消息：$message，错误详情：$extra"
                    )
                }
            })
        } else {
            checkAndStartCount(packageName)
        }
    }

    /**
     * Saves the current seconds into the model and the cache before stopping, so a later restart
     * or cache read resumes from there.
     */
    fun stopCounter() {
        counting = false
        AALogUtil.info(tag, "stopCounter, leftSeconds = $leftSeconds")
        leftSeconds?.let {
            serverModel?.todayLeftTime = it
            cacheManager.cacheServerModel(serverModel)
        }
        counter?.stop()
    }

    /**
     * An empty scene keeps the previous one. If time already ran out, the end check runs again, so
     * moving into an exitable scene closes at once.
     */
    fun updatePlayScene(packageName: String?, scene: String?) {
        val isShpportShowLeftTime = isSupportShowLeftTime
        if (!isShpportShowLeftTime) {
            AALogUtil.info(
                tag,
                "updatePlayScene false,  packageName = $packageName, scene = $scene, isShpportShowLeftTime = $isShpportShowLeftTime"
            )
            return
        }
        if (!scene.isNullOrEmpty())
            playScene = scene
        AALogUtil.info(tag, "updatePlayScene packageName = $packageName, scene = $scene")
        if (timeEnd)
            checkAndNotifyLeftTimeEnd(false)
    }

    /**
     * Held weakly, so a listener no longer referenced elsewhere is dropped; adding the same
     * listener twice means it is notified twice.
     */
    fun addObserver(observer: LeftTimeListener) {
        AALogUtil.info(tag, "addObserver,  observer = $observer")
        observers.add(WeakReference(observer))
    }

    /**
     * Loads a value into the counter. Unlimited mode or any value of -1 or less runs on the
     * default 172800 seconds, and 0 starts the end path and returns false. Any other value resets
     * the counter to that value.
     */
    fun checkAndUpdateCloudSDKLeftTime(
        currentLeftSeconds: Int,
        startCounter: Boolean
    ): Boolean {
        var checkLeftSeconds = currentLeftSeconds
        if (unlimited || checkLeftSeconds <= -1)
            checkLeftSeconds = defaultLeftSeconds

        if (checkLeftSeconds == 0) {
            checkAndNotifyLeftTimeEnd(true)
            AALogUtil.info(
                tag,
                "checkAndUpdateCloudSDKLeftTime false, severtLeftSeconds = 0"
            )
            return false
        }

        // The reset is needed because getOrCreateCounter ignores its argument once the counter
        // exists.
        val leftCounter = getOrCreateCounter(checkLeftSeconds)
        leftCounter.reset(checkLeftSeconds)
        if (startCounter) {
            leftCounter.start()
        }
        AALogUtil.info(
            tag,
            "checkAndUpdateCloudSDKLeftTime true,  checkCurrentLeftSecondes = $checkLeftSeconds startCounter = $startCounter"
        )
        return true
    }

    /**
     * Generates Java overloads, so Java callers may leave out the package name.
     */
    @JvmOverloads
    fun queryLeftTimeWithPackage(
        queryScene: EheZennoRioLeftTimeQueryScene,
        packageName: String? = null
    ): Int = queryLeftTimeWithCallback(queryScene, packageName, null)

    fun queryLeftTimeWithCallback(
        queryScene: EheZennoRioLeftTimeQueryScene,
        packageName: String?,
        callback: LeftTimeCallback?
    ): Int = queryLeftTime(queryScene, packageName, callback)

    /**
     * Takes effect only in a debug build, only for values above 0, and only on the next non-null
     * server answer.
     */
    fun setDebugLeftSeconds(seconds: Int) {
        debugLeftSeconds = seconds
    }

    /**
     * Rounds up: 1 to 60 seconds is 1 minute, 61 is 2, and 0 stays 0.
     */
    private fun secondsToMinutes(currentLeftSeconds: Int): Int = ceil(currentLeftSeconds / 60.0).toInt()

    companion object {
        @Volatile
        private var instance: ZennoRioLeftTimeManager? = null

        // Double-checked creation under the companion lock with a volatile field; the login
        // receiver is registered here once, when the instance is built.
        @JvmStatic
        fun getInstance(): ZennoRioLeftTimeManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ZennoRioLeftTimeManager()
                        instance?.registerLoginReceiver()
                    }
                }
            }
            return instance!!
        }
    }
}
