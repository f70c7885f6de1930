/*
 * Drives one cloud game session from a single object: start() configures and initializes
 * GameLinker, enqueueGame() starts or resumes queueing, and releaseGame() tears everything down.
 * Queue progress comes back through QueueListener. It records the queue info and schedules a
 * repeating heartbeat report on the main thread. Once a device is allocated, it tells the
 * CloudGameEngineListener to enter the game, or shows a dialog when no listener is set. Three
 * shared flags (released, hasAllocatedDevice and inBackgroundQueue) decide whether an enqueue
 * starts a queue, replays the cached state or enters the game at once. While the
 * background-queueing switch is on, a timer shows a falling mock rank and holds back real
 * callbacks, then delivers the held result; start() must run before any getter or enqueueGame(),
 * since gameModel is lateinit.
 */
package com.tencent.ehe.zennorio

import com.tencent.ehe.cloudgame.SpeedLimitProxyHolder

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import image.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.api.IStageListener
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo
import com.tencent.assistant.zennorio.api.bean.Definition
import com.tencent.assistant.cloudgame.api.bean.GameInitParams
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo
import com.tencent.assistant.cloudgame.api.engine.GameEngine
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner
import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionInterceptor
import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionManager
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.chief.pag.ICGPagFileServiceImpl
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.zennorio.report.ZennoRioReport
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.ZennoRioLauncher
import com.tencent.ehe.utils.CloudQueueManager
import com.tencent.ehe.utils.GsonUtils
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.ehe.utils.UiThreadUtils
import counter.LeftTimeCounter as AntiAddictionTimer
import ui.queue.GameQueueDialog
import cloud.almetro.CGLoginHelperImpl
import dialog.CGDialogFactory
import dialog.CGDialog
import dialog.CGDialogListener
import dialog.FloatingView
import dialog.ToastHandler
import fj.ZennoRioAdapter
import fj.ZennoRioLogger
import he.VallaNixPlatformFactory
import app.core.AppBootstrap
import hs.DeviceInfo
import hs.IntentResolver
import app.pag.PagViewImpl
import app.zennorio.linker.ZennoRioConfig
import app.zennorio.linker.GameLinker
import app.zennorio.linker.GameListener
import app.zennorio.linker.GameRequest
import app.zennorio.linker.GameSession
import app.zennorio.linker.QueueController
import logging.Logger2 as CGLog
import pay.midas.MidasPayInitializer
import app.deeplink.DeepLinkUriBuilder
import app.deeplink.PageRouter
import app.queue.QueueInfo
import ml.ShortcutHelper
import app.dialog.DialogController
import app.player.Player
import app.player.PlayerFactory
import app.zennorio.queue.ZennoRioFactory
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SwitchConfigManager
import pj.ZennoRioStageAdapter
import deviceid.DeviceIdHelper as DeviceIdProvider
import gamehandler.CloudGameEngineListener
import calterex.DeviceInfo as DownloadConfigImpl
import app.speedlimit.SpeedLimitManager
import sj.OrientationUtils
import app.lifecycle2.AppLifecycleTracker
import storage.KeyValueStore
import vf.LandaLiaPlatformFactory
import vi.ZennoRioDialog
import app.lifecycle3.ActivityMonitor
import app.lifecycle3.AppStateListener
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner as ThreadUtil
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 云游戏引擎入口，负责初始化云游戏 SDK、发起排队并分发排队状态
 */
object ZennoRioEngine : AppStateListener {

    private const val TAG = "ZennoRioEngine"

    /**
     * Posted 31 s after a device is allocated (see QueueListener.onFinish). Until it runs, a new
     * enqueueGame() goes straight to notifyQueueRestored() instead of queueing again.
     * releaseFlagAsync() and releaseGame() cancel it while it is pending.
     */
    private val releaseAllocatedFlagAction = Runnable {
        AALogUtil.info(TAG, "hasAllocatedDevice,isInBackgroundQueuing 重置为false")
        hasAllocatedDevice.set(false)
        inBackgroundQueue.set(false)
    }

    /**
     * Held weakly so this process-wide object does not keep a finished game activity alive; every
     * reader must handle get() returning null.
     */
    private var gameActivity: WeakReference<Activity>? = null
    /**
     * Set only by start(); reading it earlier, through the getters, buildGameConfig() or
     * createShortcut(), throws UninitializedPropertyAccessException.
     */
    private lateinit var gameModel: ZennoRioModel
    /**
     * Rebuilt on every buildGameConfig() call from the current model and the stored user info.
     */
    private lateinit var gameInitParams: GameInitParams
    /**
     * Receives status codes, queue info, train info and enter-game events. releaseGame() clears
     * it, after which those notifications reach no one and notifyQueueStarted() falls back to
     * showEnterGameDialog().
     */
    private var engineListener: CloudGameEngineListener? = null
    /**
     * Filled when the train info stage succeeds. It drives the heartbeat interval, the loading
     * timeout and the shortcut icon, and is replayed to the listener when a queue is resumed.
     */
    private var trainDetailInfo: GameTrainDetailInfo? = null

    /**
     * Last real queue update from onStage(); the heartbeat task and queueOrder()/queueSize() read
     * it, while mock updates write latestQueueInfo instead.
     */
    private var queueInfo: QueueInfo? = null
    /**
     * Starts true, so releaseGame() before the first enqueueGame() is a no-op; enqueueGame()
     * clears it and releaseGame() sets it again, so release runs at most once per enqueue.
     */
    private val released = AtomicBoolean(true)
    /**
     * Set in onFinish() once a device is allocated; cleared on release, in notifyQueueRestored()
     * and by releaseAllocatedFlagAction.
     */
    private val hasAllocatedDevice = AtomicBoolean(false)
    /**
     * Set from outside through markInBackgroundQueue(); the next enqueueGame() consumes it and
     * replays the cached state instead of starting a new queue.
     */
    private val inBackgroundQueue = AtomicBoolean(false)
    private var debugEnabled = false
    private var vendorDebugEnabled = false
    /**
     * Epoch millis of QUEUE_START, or 0 when unknown; the heartbeat turns it into seconds waited.
     */
    private var stageStartTime = 0L
    /**
     * Created only after a device is allocated and the engine exposes a player; until then
     * invokeAntiAddictionStart/Stop do nothing.
     */
    private var antiAddictionController: AntiAddictionTimer? = null
    /**
     * True from the first onStage() until onFinish() or cancelQueue(); it guards the one-time
     * queue report and the first heartbeat schedule.
     */
    private var isQueueing = false
    /**
     * Guards scheduleQueueUpdates() so only one mock timer task gets scheduled; enqueueGame() in
     * background mode and releaseGame() reset it.
     */
    private var heartBeatScheduled = false
    /**
     * Reports rank and wait time, then reposts itself every getHeartBeatInterval() while no device
     * is allocated and the game is not released. Example: QUEUE_START 90 000 ms ago gives waitTime
     * 90; with stageStartTime 0 it sends 0.
     */
    private val queueHeartBeatTask = object : Runnable {
        override fun run() {
            val queueInfo = queueInfo ?: return
            val queueRank = queueInfo.position
            val waitTime = if (stageStartTime > 0) {
                (System.currentTimeMillis() - stageStartTime) / 1000
            } else {
                0L
            }
            ZennoRioReport.reportQueueHeartBeat(
                gameModel,
                GameSession.getInstance().engine,
                queueRank,
                waitTime,
                queueInfo.promotedQueueRank,
                queueInfo.platformName,
                true
            )
            // removeCallbacks before postDelayed keeps a single pending copy, even if the task was
            // also posted elsewhere.
            if (!hasAllocatedDevice.get() && !released.get()) {
                MainThreadRunner.removeCallbacks(this)
                MainThreadRunner.postDelayed(this, getHeartBeatInterval())
            }
        }
    }
    /**
     * Timer thread for the mock queue; its ticks hop to the main thread before touching shared
     * state.
     */
    private var queueTimer: Timer? = null
    /**
     * Real update that arrived during mock queueing. It is replayed through onStage() when the
     * mock rounds end; if none arrived, onFinish() is called instead.
     */
    private var pendingQueueInfo: QueueInfo? = null
    /**
     * Mock queue info whose position counts down with remainingRetries.
     */
    private var latestQueueInfo: QueueInfo? = null

    // 模拟排队时剩余的轮次
    private var remainingRetries = 16

    /**
     * Plain switch set through setInBackgroundQueueingFlag(). While it is true and rounds remain,
     * QueueListener diverts real callbacks into the mock queue. It is separate from the atomic
     * inBackgroundQueue.
     */
    private var inBackgroundQueueing = false
    private var overlayManager: MidasPayInitializer? = null

    /**
     * Screen direction per game package, filled from train info; getScreenDirection() returns 2
     * for packages never seen.
     */
    private val screenDirectionMap = HashMap<String, Int>()

    /**
     * Returns a request bound to the game activity and to this object's stage handler. If the
     * activity has been collected, it returns a request from an empty builder, with no package,
     * entrance or stage listener.
     */
    private fun buildGameConfig(): GameRequest {
        // Runs first because the builder below passes gameInitParams, which this call replaces.
        initGameInitParams()
        val activity = gameActivity?.get()
        if (activity != null) {
            return GameRequest.Builder()
                .setPlatform(ICGPlatform.VALLANIX)
                .setPackageName(gameModel.packageName)
                .setEntranceId(gameModel.entranceId)
                .setZennoRioSource(999)
                .setDisplayEnabled(false)
                .setActivity(WeakReference(activity))
                .setInitParams(gameInitParams)
                .setStageListener { stage, time ->
                    onStageChange(stage, time)
                }
                .build()
        }
        return GameRequest.Builder().build()
    }

    /**
     * Called by the SDK on stage changes, possibly off the main thread; only three stages are
     * acted on and every other one is ignored.
     */
    private fun onStageChange(stage: IStageListener.STAGE?, time: Long) {
        AALogUtil.debug(TAG, "stageChange:$stage, time:$time")
        when (stage) {
            IStageListener.STAGE.QUEUE_START -> {
                // Read by queueHeartBeatTask; cancelQueue() resets it to 0.
                stageStartTime = System.currentTimeMillis()
            }

            // Posted to the main handler, so the direction map, trainDetailInfo and the listener
            // are always updated on the main thread. The switches are set at once: the launch
            // chain goes on reading them on its own thread.
            IStageListener.STAGE.GET_TRAIN_INFO_OK -> {
                SwitchConfigManager.getInstance().setSwitchConfig(GameSession.getInstance().trainDetail.switchConfig)
                HandlerUtils.getMainHandler().post {
                    onGameTrainInfoOk()
                }
            }

            IStageListener.STAGE.EXIT_GAME_AFTER_EXECUTE_INSTRUCTIONS -> { // 执行指令后退出游戏
                gameActivity?.get()?.finish()
            }

            else -> {}
        }
    }

    /**
     * Runs on the main thread, posted from onStageChange(). It reads the train detail from the
     * session again when the post runs, rather than using a value captured at stage time.
     */
    private fun onGameTrainInfoOk() {
        val detailInfo = GameSession.getInstance().trainDetail
        val gamePackageName = detailInfo.pkgname
        // Keyed by the package the train info names, which need not equal gameModel.packageName; a
        // later entry for the same package overwrites the earlier one.
        screenDirectionMap[gamePackageName] = detailInfo.screenDirection
        trainDetailInfo = detailInfo
        engineListener?.onTrainInfo(detailInfo)
    }

    /**
     * Asks GameLinker to drop the queue and resets local queue state. The heartbeat is removed so
     * no report follows a cancel. Called before every new queue and on release.
     */
    private fun cancelQueue() {
        CGLog.info("ZennoRioEngine", "cancelQueueUp")
        GameLinker.cancelQueue()
        isQueueing = false
        stageStartTime = 0
        MainThreadRunner.removeCallbacks(queueHeartBeatTask)
    }

    /**
     * Builds the init params from gameModel and the stored user info; the business info is the
     * JSON of open_id, uin and busi_id.
     */
    private fun initGameInitParams() {
        AALogUtil.debug(TAG, "initGameInitParams")
        gameInitParams = GameInitParams().apply {
            definition = Definition.HD
            entranceId = gameModel.entranceId
            zennoRioSource = 15
            packageName = gameModel.packageName
            platform = ICGPlatform.VALLANIX
            freeLoginType = "0"
            // The pull address is added only when the vendor debug flag read in start() is set.
            if (vendorDebugEnabled) {
                landaLiaPullIp = "203.0.113.10"
            }
            val map = mutableMapOf<String, String>()
            val openId = SettingsUtils.getUserInfo().openId
            map["open_id"] = openId
            val uin = SettingsUtils.getUserInfo().uin
            map["uin"] = uin
            map["busi_id"] = "ehe"
            this.priveLinBizInfo = GsonUtils.toJsonStringMap(map)
        }

        AALogUtil.debug(TAG, "gameInitParams:$gameInitParams")
    }

    /**
     * Configures the global Universal Image Loader. 52428800 bytes is a 50 MiB disk cache, file
     * names are MD5 hashes, and LIFO order serves the newest request first.
     */
    private fun initImageLoader() {
        val builder = ImageLoaderConfiguration.Builder(AABaseApplication.self())
        builder.threadPriority(3)
        builder.denyCacheImageMultipleSizesInMemory()
        builder.diskCacheFileNameGenerator(Md5FileNameGenerator())
        builder.diskCacheSize(52428800)
        builder.tasksProcessingOrder(QueueProcessingType.LIFO)
        ImageLoader.getInstance().init(builder.build())
    }

    /**
     * Keeps the initializer in overlayManager after initializing it with the game activity; a
     * later start() replaces it.
     */
    private fun initOverlay(activity: Activity) {
        overlayManager = MidasPayInitializer().also {
            it.init(activity)
        }
    }

    /**
     * Does nothing until onFinish() has built antiAddictionController.
     */
    fun invokeAntiAddictionStart() {
        antiAddictionController?.start()
    }

    fun invokeAntiAddictionStop() {
        antiAddictionController?.stop()
    }

    /**
     * Makes the next enqueueGame() resume from cached state. The flag is cleared by that call, by
     * release, or 31 s after allocation.
     */
    fun markInBackgroundQueue() {
        inBackgroundQueue.set(true)
    }

    /**
     * Only cancels a pending releaseAllocatedFlagAction. onFinish() calls it right before posting
     * a fresh one, so at most one is pending.
     */
    fun releaseFlagAsync() {
        MainThreadRunner.removeCallbacks(releaseAllocatedFlagAction)
    }

    /**
     * Destroys the engine's stats listener before releasing the engine. Any Throwable is only
     * logged, so the rest of the caller's teardown still runs.
     */
    private fun releaseGameSession(game: GameEngine) {
        try {
            val lifecycleListener = game.stats
            if (lifecycleListener != null) {
                lifecycleListener.onDestroy()
            }
            game.release()
        } catch (t: Throwable) {
            AALogUtil.error(TAG, t.localizedMessage)
        }
    }

    /**
     * Shows the queue manager's queuing dialog. It passes the current model together with the
     * target game's entrance, name, package and direction.
     */
    private fun reportQueueEntrance(
        toGameEntranceId: Int,
        gameName: String,
        gameType: Int,
        pkgName: String,
        direction: Int
    ) {
        CloudQueueManager.getInstance().showQueuingDialog(
            this.gameModel, toGameEntranceId, gameName, pkgName, direction
        )
    }

    /**
     * Fallback when a device is allocated but no listener is set. The dialog is shown on whichever
     * activity is resumed and is marked not cancelable; its two buttons either enter the game or
     * release it.
     */
    private fun showEnterGameDialog(entranceId: Int, gameName: String, gameType: Int, packageName: String, direction: Int) {
        val currentActivity = ActivityMonitor.getResumedActivity()
        val dialog = GameQueueDialog(currentActivity)
        dialog.showQueueSuccess()
        dialog.setCancelable(false)
        dialog.setOkButtonClickListener {
            onEnterGameClick(entranceId, packageName, gameType, gameName, direction, it)
        }
        dialog.setCancelButtonClickListener {
            onDialogCancelClick(dialog, it)
        }
        dialog.show()
    }

    /**
     * Launches the game through ZennoRioLauncher with the application context, so the launch does
     * not depend on the dialog's activity.
     */
    private fun onEnterGameClick(
        entranceId: Int,
        packageName: String,
        gameType: Int,
        gameName: String,
        direction: Int,
        it: View?
    ) {
        ZennoRioLauncher.openGameWithoutExtras(
            AppBootstrap.getAppContext(),
            entranceId,
            packageName,
            gameType,
            gameName,
            direction
        )
    }

    /**
     * Cancel releases the whole game session before dismissing, so the allocated device is not
     * kept.
     */
    private fun onDialogCancelClick(
        enterGameDialog: GameQueueDialog,
        it: View?
    ) {
        releaseGame()
        enterGameDialog.dismiss()
    }

    /**
     * These five getters throw if start() has not run, because they read the lateinit gameModel.
     */
    fun getPackageName(): String {
        return gameModel.packageName
    }

    fun getGameType(): Int {
        return gameModel.gameType
    }

    fun getEntranceId(): Int {
        return gameModel.entranceId
    }

    fun getDirection(): Int {
        return gameModel.direction
    }

    fun getGameName(): String {
        return gameModel.gameName
    }

    /**
     * Mirrors isQueueing: true between the first queue update and allocation, cancel or release.
     */
    fun isQueuing(): Boolean {
        return isQueueing
    }

    fun isGameReleased(): Boolean {
        return released.get()
    }

    /** The player's current place in the queue, 0 outside it. */
    fun queueOrder(): Int {
        return queueInfo?.position ?: 0
    }

    /** The queue's length, 0 outside it. */
    fun queueSize(): Int {
        return queueInfo?.queueSize ?: 0
    }

    /** How long the loading view waits for the first frame: the train info's render timeout. */
    fun getLoadingTimeoutMs(): Int {
        // Falls back to 22000 ms while no train info has been received.
        return trainDetailInfo?.firstFrameRenderTimeout ?: 22000
    }

    /** The settings panel's layout; neither the model nor the train info names another than 0. */
    fun getPanelStyle(): Int {
        return 0
    }

    fun isInBackgroundQueueing(): Boolean {
        return inBackgroundQueueing
    }

    fun isInBackgroundQueue(): Boolean {
        return inBackgroundQueue.get()
    }

    /**
     * Replaced by any later call and cleared by releaseGame(), so notifications after a release
     * reach no one until a listener is set again.
     */
    fun setEngineListener(listener: CloudGameEngineListener?) {
        engineListener = listener
    }

    fun setInBackgroundQueueingFlag(value: Boolean) {
        inBackgroundQueueing = value
    }

    /**
     * Must run before enqueueGame(). It stores the activity and model, reads the two debug flags
     * that both the config below and initGameInitParams() use, and registers for app lifecycle
     * callbacks, which releaseGame() undoes. It does not clear released; enqueueGame() does that.
     */
    fun start(activity: Activity, zennoRioModel: ZennoRioModel) {
        gameActivity = WeakReference(activity)
        gameModel = zennoRioModel
        debugEnabled = MmkvUtil.getBoolean("cgDebug")
        vendorDebugEnabled = MmkvUtil.getBoolean("cgVendorDebug")
        AppLifecycleTracker.register(this)
        // If the page file service fails, the error is logged and null is passed as the config
        // store, so start() continues.
        val reportImpl = try {
            ICGPagFileServiceImpl()
        } catch (e: Exception) {
            AALogUtil.errorWithThrowable(TAG, e)
            null
        }
        // Both platforms get a session factory. The debug flags map to auto start and mute, and
        // the current orientation is captured once here.
        val zennoRioConfig = ZennoRioConfig.Builder()
            .setCredentials("YOUR_SECRET_ID", "YOUR_SECRET_KEY")
            .setNetwork(ZennoRioFactory())
            .setPlayerFactory(ServiceFactory())
            .setConfigStore(reportImpl).putPlatformSession(ICGPlatform.VALLANIX, VallaNixPlatformFactory())
            .setLoginHelper(CGLoginHelperImpl()).setLogger(ZennoRioLogger())
            .setAdapter(ZennoRioAdapter()).setServerUrl(SettingsUtils.getDeviceId())
            .setDownloadConfig(DownloadConfigImpl())
            .setPrivacyInfo(
                CGPrivacyInfo.Build().setBuildModel(DeviceInfo.getModel())
                    .setBuildBrand(Build.BRAND).setQimei(DeviceIdProvider.getQimei())
                    .setQimei36(DeviceIdProvider.getQimei36()).build()
            )
            .setChannelId(zennoRioModel.appChannel)
            .setSessionKey("YOUR_APP_ID")
                .setPackageName("ehecloudgame")
                .setOpenId(SettingsUtils.getUserInfo().openId)
                .setAppVersion(SettingsUtils.getVersionName())
                .setSessionId("ehe")
                .setStatsSink(MmkvStorage())
                .setSpeedLimitProxy(SpeedLimitProxyHolder.getSpeedLimitProxy())
                 .setQimei(DeviceIdProvider.getQimei())
                 .setQimei36(DeviceIdProvider.getQimei36())
                .setNetAdapter(AntiAddictionInterceptor())
                .setAppId(SettingsUtils.getUserInfo().uin)
                .setLandscape(OrientationUtils.isLandscape())
                .setLoader(GlideImageLoader())
                .setPerfCollector(RemoteConfigProvider())
                .setAutoStart(debugEnabled)
                .setMuted(vendorDebugEnabled)
                .setTestNetwork(false)
                .setStageAdapter(ZennoRioStageAdapter()).setUserToken("601")
                .putPlatformSession(ICGPlatform.LANDALIA, LandaLiaPlatformFactory()).build()
        // PlatformCallback supplies activities, queue dialogs, toasts and the web view route to
        // the SDK.
        val placed = PlatformCallback()
        GameLinker.init(
            AABaseApplication.self(), zennoRioConfig, placed
        )
        // Runs after GameLinker.init(); releaseGame() resets the speed limit manager.
        SpeedLimitManager.getInstance().updateSpeedLimit(true)
        initImageLoader()
        initOverlay(activity)
    }

    /**
     * Shows the queuing dialog and returns true only when a game model exists, the target entrance
     * differs from the current one, the session has requests and the game is not released.
     * Otherwise it returns false and shows nothing. Example: current entrance 100 queuing and
     * target 200 gives true; target 100 gives false.
     */
    fun redirectToOtherGame(
        entranceId: Int,
        gameName: String,
        gameType: Int,
        pkgName: String,
        direction: Int
    ): Boolean {
        if (::gameModel.isInitialized) {
            val currentEntranceId = gameModel.entranceId
            if (currentEntranceId != entranceId) {
                val shouldShow = GameSession.getInstance().hasRequests()
                    && released.get().not()
                if (shouldShow) {
                    reportQueueEntrance(entranceId, gameName, gameType, pkgName, direction)
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when the reference is missing or cleared, or the activity is finishing or destroyed;
     * the first three reads only feed the log line.
     */
    fun isGameActivityGone(): Boolean {
        val actWef = gameActivity
        val finishing = actWef?.get()?.isFinishing
        val destroyed = gameActivity?.get()?.isDestroyed
        AALogUtil.info(TAG, "isGameActivityNotRunning: $actWef - $finishing - $destroyed")
        val act = gameActivity?.get()
        if (act == null || act.isFinishing || act.isDestroyed) {
            return true
        }
        return false
    }

    /**
     * A second call returns early on the released flag. Flags are cleared first, so allocation
     * callbacks arriving during teardown see released and stop. It then cancels the real and mock
     * queues, releases the engines, resets the session and speed limit, and drops the listener and
     * the pending flag reset. Last, it unregisters the lifecycle callbacks.
     */
    fun releaseGame() {
        AALogUtil.info(TAG, "releaseGame thread:" + (Looper.getMainLooper() == Looper.myLooper()))
        if (released.get()) {
            AALogUtil.info(TAG, "has released")
            return
        }
        released.set(true)
        hasAllocatedDevice.set(false)
        inBackgroundQueue.set(false)
        cancelQueue()
        queueTimer?.cancel()
        queueTimer = null
        heartBeatScheduled = false
        releaseAllGameSessions()
        GameSession.getInstance().resetSession()
        SpeedLimitManager.getInstance().reset()
        engineListener = null
        releaseFlagAsync()
        AppLifecycleTracker.unregister(this)
    }

    /**
     * When the activity is already gone there is nothing to finish, so the session is released
     * directly; otherwise only finish() is called here.
     */
    fun finishGameActivity() {
        val gameActWef = gameActivity
        if (gameActWef == null
            || gameActWef.get() == null
            || gameActWef.get()!!.isFinishing
            || gameActWef.get()!!.isDestroyed
        ) {
            releaseGame()
            return
        }
        gameActivity?.get()?.finish()
    }

    /**
     * Takes one of three paths. A device still held inside the 31 s window enters the game at
     * once. A marked background queue replays the cached train info, status 75 and the last queue
     * info. Otherwise any old queue is cancelled and a new one started, with status 30 reported
     * first. In background-queueing mode the mock state is reset to 16 rounds beforehand.
     */
    fun enqueueGame() {
        if (inBackgroundQueueing) {
            remainingRetries = 16
            queueTimer?.cancel()
            queueTimer = null
            heartBeatScheduled = false
            pendingQueueInfo = null
            latestQueueInfo = null
        }
        // Cleared before the branches so the allocation callback of the queue started here is not
        // dropped as released.
        released.set(false)
        if (hasAllocatedDevice.get()) {
            AALogUtil.info(TAG, "has allocated device")
            notifyQueueRestored()
            return
        }
        if (inBackgroundQueue.get()) {
            AALogUtil.info(TAG, "处于后台排队中")
            inBackgroundQueue.set(false)
            trainDetailInfo?.let { engineListener?.onTrainInfo(it) }
            engineListener?.onStatusChange(75)
            queueInfo?.let { engineListener?.onQueueInfo(it) }
        } else {
            AALogUtil.info(TAG, "startQueue")
            cancelQueue()
            val builder = buildGameConfig()
            engineListener?.onStatusChange(30)
            GameLinker.startQueue(builder, QueueListener())
        }
    }

    /**
     * Train info gives seconds, and missing or non-positive values fall back to 60. Example: 15
     * gives 15000 ms, 0 gives 60000 ms.
     */
    private fun getHeartBeatInterval(): Long {
        var heartBeatInterval = trainDetailInfo?.waitHeartBeatInterval ?: 0
        if (heartBeatInterval <= 0) {
            heartBeatInterval = 60
        }
        return heartBeatInterval * 1000L
    }

    private fun releaseAllGameSessions() {
        GameSession.getInstance().addListener { releaseGameSession(it) }
    }

    /**
     * Consumes both flags, reports the train info and statuses 76 then 90, and enters the game.
     * The argument tells the listener whether the resumed state came from a background queue.
     */
    private fun notifyQueueRestored() {
        val wasInBackgroundQueue = inBackgroundQueue.get()
        inBackgroundQueue.set(false)
        hasAllocatedDevice.set(false)
        trainDetailInfo?.let { engineListener?.onTrainInfo(it) }
        engineListener?.onStatusChange(76)
        engineListener?.onStatusChange(90)
        engineListener?.onEnterGame(wasInBackgroundQueue)
    }

    /**
     * Falls back to 2 for packages whose train info was never received.
     */
    fun getScreenDirection(gamePkgName: String): Int {
        return screenDirectionMap[gamePkgName] ?: 2
    }

    /**
     * Receives SDK queue callbacks on any thread; listener notifications are hopped to the main
     * thread via UiThreadUtils or MainThreadRunner.
     */
    private class QueueListener : GameListener {

        /**
         * Called on device allocation. In mock mode with rounds left, it clears pendingQueueInfo
         * and starts the timer. Otherwise it posts one last heartbeat if a queue was running and
         * ignores released sessions. It then sets the device flag, wraps an anti-addiction timer
         * around the player, tells the UI, and reschedules the flag reset 31 s out.
         */
        override fun onFinish() {
            if (isInBackgroundQueueing() && remainingRetries > 0) {
                scheduleQueueUpdates(null)
                return
            }
            MainThreadRunner.removeCallbacks(queueHeartBeatTask)
            // Posted once for a final report; if hasAllocatedDevice is set by the time it runs, it
            // does not repost.
            if (isQueueing) {
                MainThreadRunner.post(queueHeartBeatTask)
            }
            isQueueing = false
            AALogUtil.info(TAG, "onDeviceAllocated")
            if (released.get()) {
                AALogUtil.info(TAG, "onDeviceAllocated isReleased true")
                return
            }
            hasAllocatedDevice.set(true)
            val session = GameSession.getInstance()
            val admManager = session.engine?.player
            if (admManager != null) {
                antiAddictionController = AntiAddictionManager.getInstance().wrapForTiming(admManager)
            } else {
                AALogUtil.error(
                    TAG,
                    "防沉迷计时器初始化失败 ${session.engine} - $admManager"
                )
            }
            UiThreadUtils.runOnUiThread { notifyQueueStarted() }
            releaseFlagAsync()

            // 31000 ms window during which enqueueGame() takes the notifyQueueRestored() path.
            MainThreadRunner.postDelayed(releaseAllocatedFlagAction, 31000L)
        }

        /**
         * Called on queue progress. In mock mode the update is parked in pendingQueueInfo.
         * Otherwise it becomes queueInfo, and the first update of a queue also sends the
         * user-queueing report and the first heartbeat and schedules the repeating heartbeat.
         */
        override fun onStage(info: QueueInfo?, controller: QueueController?) {
            if (isInBackgroundQueueing() && remainingRetries > 0) {
                scheduleQueueUpdates(info)
                return
            }
            queueInfo = info
            val currentRank = info?.position
            val queueSize = info?.queueSize
            val waitSec = info?.waitSec
            AALogUtil.info(
                TAG,
                "排队中，当前排位：${currentRank}, 总排位: ${queueSize}, 预计等待：${waitSec}秒"
            )
            if (!isQueueing) {
                ZennoRioReport.reportUserQueueing(gameModel)
                ZennoRioReport.reportQueueHeartBeat(
                    gameModel,
                    GameSession.getInstance().engine,
                    info?.position ?: 0,
                    0L,
                    info?.promotedQueueRank,
                    info?.platformName,
                    true
                )
                isQueueing = true
                MainThreadRunner.removeCallbacks(queueHeartBeatTask)
                MainThreadRunner.postDelayed(
                    queueHeartBeatTask,
                    getHeartBeatInterval()
                )
            }
            UiThreadUtils.runOnUiThread { notifyQueueInfo(info) }
        }

        override fun onCode(queueSize: Int) {
        }

        /**
         * Reports status 40 on the UI thread and always answers false to the SDK.
         */
        override fun isReady(): Boolean {
            AALogUtil.info(TAG, "changeQueueGame")
            UiThreadUtils.runOnUiThread { changeQueueGameNotify() }
            return false
        }

        /**
         * Errors are only logged, while warnings reach the listener on the main thread.
         */
        override fun onError(code: CGError?) {
            AALogUtil.warn(TAG, code.toString())
        }

        override fun onWarning(code: CGError) {
            MainThreadRunner.post { engineListener?.onError(code) }
        }

        /**
         * Pushes the latest mock queue info, if any, and status 75 to the listener; it does not
         * enter the game.
         */
        private fun enterGameIfReady() {
            val queue = latestQueueInfo
            queue?.let { engineListener?.onQueueInfo(it) }
            engineListener?.onStatusChange(75)
        }

        private fun changeQueueGameNotify() {
            engineListener?.onStatusChange(40)
        }

        // 模拟排队：每 3 秒推进一次排位，轮次用完后按真实结果回调
        private fun scheduleQueueUpdates(info: QueueInfo?) {
            // Every call overwrites pendingQueueInfo, so the last real update wins, but only the
            // first call schedules. Ticks start at once and repeat every 3000 ms. With 16 rounds,
            // ranks 15 down to 1 show from 0 s to 42 s; at 45 s the count hits 0, the timer stops,
            // and the parked update or onFinish() runs with the mock branch now skipped.
            pendingQueueInfo = info
            if (heartBeatScheduled) {
                return
            }
            heartBeatScheduled = true
            if (queueTimer == null) {
                queueTimer = Timer()
            }
            val timerRef = queueTimer
            timerRef!!.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtil.runOnMainThread {
                        remainingRetries -= 1
                        if (remainingRetries <= 0) {
                            timerRef.cancel()
                            // A newer timer may have replaced the field, so it is cleared only if
                            // it still holds this one.
                            if (queueTimer === timerRef) {
                                queueTimer = null
                            }
                            // let yields Unit when an update is parked, so onFinish() runs only
                            // when nothing was parked.
                            pendingQueueInfo?.let { onStage(it, null) } ?: onFinish()
                        } else {
                            updateQueueRank(remainingRetries)
                        }
                    }
                }
            }, 0L, 3000L)
        }

        /**
         * Status 75 is sent even when info is null.
         */
        private fun notifyQueueInfo(info: QueueInfo?) {
            if (info != null) {
                engineListener?.onQueueInfo(info)
            }
            engineListener?.onStatusChange(75)
        }

        /**
         * Creates the mock info on first use and afterwards only moves its position, so its other
         * values stay as first built. The result goes to the listener on the UI thread.
         */
        private fun updateQueueRank(mockQueueRank: Int) {
            var queueInfo = latestQueueInfo
            if (queueInfo == null) {
                queueInfo = QueueInfo(mockQueueRank, 100, 300)
                latestQueueInfo = queueInfo
            } else {
                queueInfo.setPosition(mockQueueRank)
            }
            val currentRank = queueInfo.position
            val queueSize = queueInfo.queueSize
            val waitSec = queueInfo.waitSec
            AALogUtil.info(
                TAG,
                "排队中 in test ，当前排位：${currentRank}, 总排位: ${queueSize}, 预计等待：${waitSec}秒"
            )
            UiThreadUtils.runOnUiThread { enterGameIfReady() }
        }

        /**
         * With a listener, sends status 90 and onEnterGame(false). Without one, it shows the
         * enter-game dialog using the current model's values.
         */
        private fun notifyQueueStarted() {
            val listener = engineListener
            if (listener != null) {
                listener.onStatusChange(90)
                listener.onEnterGame(false)
            } else {
                showEnterGameDialog(
                    gameModel.entranceId, gameModel.gameName, gameModel.gameType,
                    gameModel.packageName, gameModel.direction
                )
            }
        }
    }

    override fun onApplicationEnterBackground(application: Application?) {

    }

    override fun onApplicationEnterForeground(application: Application?) {
        GameSession.getInstance().isFlag
    }

    /**
     * Every player the SDK asks for is a PagViewImpl on the given context.
     */
    private class ServiceFactory : PlayerFactory {
        override fun createPlayer(context: Context): Player {
            return PagViewImpl(context)
        }
    }

    /**
     * Key-value store for SDK stats, backed by MmkvUtil. An empty or null key returns the default,
     * or empty text when that is also null; a non-empty key ignores the default. put stores
     * toString(), so a null value is stored as the text null.
     */
    private class MmkvStorage : KeyValueStore {
        override fun getString(key: String?, defaultVal: String?): String {
            return if (TextUtils.isEmpty(key)) defaultVal ?: "" else MmkvUtil.getString(key.orEmpty())
        }

        override fun put(key: String, value: Any?) {
            MmkvUtil.putString(key, value.toString())
        }

    }

    /**
     * Glide-backed loader. The passed context is only null-checked; requests use the global
     * application context, so they are tied to the application lifecycle rather than to an
     * activity.
     */
    private class GlideImageLoader : ImageLoader2 {
        override fun loadBitmap(
            context: Context?,
            url: String?,
            callback: ImageLoader2.Callback?
        ) {
            if (context == null || url == null) {
                return
            }
            Glide.with(AABaseApplication.getGlobalContext()).asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Recycled bitmaps are dropped without calling back.
                        if (resource.isRecycled) {
                            return
                        }
                        callback!!.onBitmapLoaded(resource)
                    }
                })
        }

        override fun loadInto(context: Context?, imageView: ImageView?, url: String?) {
            if (context == null || imageView == null || url == null) {
                return
            }
            Glide.with(AABaseApplication.getGlobalContext()).load(url).into(imageView)
        }

        override fun preload(context: Context?, url: String?) {
            if (context == null || url == null) {
                return
            }
            Glide.with(AABaseApplication.getGlobalContext()).load(url).preload()
        }

    }

    /**
     * Host callbacks for the SDK. Only queue dialogs, the web view route, current activity lookup
     * and toasts do work; the rest return null or do nothing.
     */
    private class PlatformCallback : CGDialogFactory {
        override fun onGameActivityReady(activity: Activity?) {
        }

        override fun createFloatingView(activity: Activity?): FloatingView? {
            return null
        }

        override fun onOpenUri(uri: Uri?) {
        }

        /**
         * A null activity gives no dialog; otherwise the dialog is owned by that activity.
         */
        override fun createQueueDialog(act: Activity?): DialogController? {
            act?.let {
                return ZennoRioDialog(it).also { dialog ->
                    dialog.setOwnerActivity(it)
                }
            }
            return null
        }

        /**
         * The url is encoded and appended to the route. After the web view opens, the game
         * activity is finished if it is still running.
         */
        override fun openWebView(url: String?) {
            // The url is percent-encoded, so its own query parameters cannot merge into the
            // route's.
            var webviewRouter = "${DeepLinkUriBuilder.buildUri("/webview")}?url=${Uri.encode(url)}"
            PageRouter.openPageByUrl(ActivityMonitor.getResumedActivity(), webviewRouter, null, false, "")

            val ref = gameActivity
            var curAct: Activity? = null
            if (ref != null) {
                curAct = ref.get()
            }
            if (curAct != null && !curAct.isFinishing) {
                curAct.finish()
            }
        }

        override fun onMessage(message: String?) {
        }

        override fun createCustomDialog(
            activity: Activity?,
            listener: CGDialogListener?
        ): CGDialog? {
            return null
        }

        override fun getTopActivity(): Activity? {
            return getCurrentActivity()
        }

        /**
         * Toasts may be requested off the main thread, so each is posted there and shown with
         * LENGTH_LONG on the application context.
         */
        override fun getToastHandler(): ToastHandler {
            return ToastHandler { msg ->
                postToast(msg)
            }
        }

        override fun onError(error: CGError?) {
        }

        override fun getCurrentActivity(): Activity? {
            return AppBootstrap.getCurrentActivity()
        }

        private fun postToast(msg: String) {
            MainThreadRunner.post {
                showToast(msg)
            }
        }

        private fun showToast(msg: String) {
            Toast.makeText(AABaseApplication.self(), msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Adds a home-screen shortcut for the current game only when the activity is alive and the
     * train info carries an icon URL; each missing piece is logged and ends the call. The id
     * suffix joins entrance id and package, e.g. 1001 and com.example.game give
     * 1001_com.example.game, so the same game always maps to the same id.
     */
    fun createShortcut() {
        AALogUtil.info(TAG, "add short cut ${gameActivity}")
        val gameAct = gameActivity
        if (gameAct == null || gameActivity!!.get() == null) {
            return
        }

        var iconUrl = ""
        if (trainDetailInfo == null) {
            AALogUtil.error(TAG, "currentGameTrainDetailInfo is null")
            return
        } else {
            iconUrl = trainDetailInfo?.gameTrainExtInfo?.loginInfo?.iconURL ?: ""
        }
        if (TextUtils.isEmpty(iconUrl)) {
            AALogUtil.error(TAG, "game icon url is null")
            return
        }

        val activity = gameActivity!!.get()
        val shortcutName = gameModel.gameName
        val gameEntranceId = gameModel.entranceId
        val packageName = gameModel.packageName
        val gameName = gameModel.gameName
        val gameType = gameModel.gameType
        // The route reopens this entrance with its package, name and type, inserted as they are.
        val routePath = "ehe://ehe-app/openMatrix?gameEntranceId=$gameEntranceId&pkgName=$packageName&gameName=$gameName&gameType=${gameType}"
        val shortcutIdSuffix = "${gameModel.entranceId}_${gameModel.packageName}"
        ShortcutHelper.addShortcut(activity!!, iconUrl, shortcutName, shortcutIdSuffix, routePath)
    }

    /**
     * Brings the host app's launch activity forward with SINGLE_TOP, so an instance already on top
     * is reused. A missing intent does nothing, and any Throwable is only logged.
     */
    fun launchHostApp() {
        try {
            val pm = AABaseApplication.self().packageManager
            val intent: Intent? =
                IntentResolver.getLaunchIntentForPackage(pm, AABaseApplication.self().packageName)

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                AABaseApplication.self().startActivity(intent)
            }
        } catch (t: Throwable) {
            AALogUtil.error(TAG, t.toString())
        }
    }
}
