/*
 * Runs a cloud-game play screen: it reads a ZennoRioModel from the launching intent, starts and
 * queues the game through ZennoRioEngine, and shows a loading layout with queue position and mini
 * games while waiting. When the engine reports ready, the engine's view is moved into the play
 * container and the play-status, progress and device-event listeners are bound. After the first
 * frame it starts the 60-second heartbeat, time-limit and anti-addiction hooks, adds the floating
 * icon and settings panel, and resizes game view and panel as the keyboard opens and closes.
 * Lifecycle callbacks forward start, stop and resume to the engine stats through
 * GameSession.addListener callbacks. Engine errors end either in a session-expire dialog or a
 * toast and delayed finish, and onDestroy releases the game unless it was sent to the background
 * queue.
 */
package com.tencent.ehe.zennorio

import com.tencent.ehe.cloudgame.ExitDialog
import com.tencent.ehe.cloudgame.ExitDialogEngine

import com.tencent.ehe.service.auth.AuthStateManager
import com.tencent.ehe.service.auth.LoginUtils
import account.UserSession
import aichat.AiChatManager
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.core.AppBootstrap
import trial.battle.MitaRixEngine
import com.sankuai.waimai.router.annotation.RouterUri
import com.tencent.assistant.zennorio.api.bean.Definition
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo
import com.tencent.assistant.cloudgame.api.engine.GameEngine
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable
import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionManager
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseActivity
import com.tencent.ehe.zennorio.download.GameDownloadDetailManager
import com.tencent.ehe.zennorio.floating.FloatingConfigManager
import com.tencent.ehe.zennorio.floating.TipsCallback
import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryScene
import com.tencent.ehe.zennorio.loading.EheCGLoadingLayout
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.zennorio.model.MiniGameModel
import com.tencent.ehe.zennorio.panel.settings.EheZennoRioSettingsPanel
import com.tencent.ehe.zennorio.report.ZennoRioReport
import com.tencent.ehe.zennorio.timelimit.EHECGTimeLimitCallBack
import com.tencent.ehe.zennorio.timelimit.EHECGTimeLimitManager
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.CloudQueueManager
import com.tencent.ehe.utils.DialogUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.ProcessUtils
import com.tencent.ehe.utils.ScreenUtils
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.ehe.utils.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.ImMessageEvent
import app.config.ServiceConfig
import zennorio.control.ZennoRioControlPageFactory
import app.datareport.ReportManager
import ui.dialog.ConfirmDialog
import endgame.EndgameCallback
import endgame.EndgameShareInfo
import endgame.EndgameTrailUI
import event.DownloadEvent
import event.StatsReporter
import lantevik.TipsCallback as AssistTipsResultCallback
import lantevik.LanteVikConfigManager
import lantevik.LanteVikEngine
import lantevik.LanteVikTipsManager
import gamehandler.CloudGameEngineListener
import calterex.ErrorDialogHandler
import gamehandler.LogSink
import app.zennorio.linker.GameLinker
import app.zennorio.linker.GameSession
import helpers.CloudGameActivityHelper
import zennorio.lefttime.ZennoRioLeftTimeManager
import zennorio.lefttime.LeftTimeAlerts
import zennorio.lefttime.LeftTimeListener
import app.lifecycle3.ActivityMonitor
import logging.Logger2
import app.ui.dialog.LoginDialog
import org.greenrobot.eventbus.EventBus
import minigame.RandomMiniGameHelper
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import overlay.AssistantOverlay
import app.permission.VoiceRecordPermission
import pip.CloudGameFlags
import playstatus.GameEngineListener
import app.progress.ProgressListener
import app.queue.QueueInfo
import toast.TrackingToastUtils
import video.VideoCallBack
import video.VideoOptions
import video.VideoStyle
import java.util.Timer
import java.util.TimerTask

/**
 * The router maps the /matrix path to this screen; the class is open so it can be subclassed.
 */
@RouterUri(path = ["/matrix"])
open class ZennoRioPlayActivity : AABaseActivity() {
    /**
     * Assigned only by loadGameModelFromIntent; the screen can finish before that happens, so
     * onDestroy and isPackageAllowed check isInitialized before reading it.
     */
    private lateinit var zennoRioModel: ZennoRioModel
    /**
     * Receives the engine's view in attachPlayView; its layout width and height are animated by
     * onShowPanel, onHidePanel and adjustForKeyboard to make room for the settings panel.
     */
    private lateinit var playViewContainer: ViewGroup
    /**
     * Shared with the control page factory created in addFloatView, so both raise exit dialogs
     * through one manager; releaseResources dismisses any open dialog.
     */
    private val exitDialogManager = ExitDialogEngine()
    /**
     * Hidden until showPipEndTips makes it visible.
     */
    private lateinit var pipEndTipsView: RelativeLayout

    /**
     * Attached to the float view container after the first frame and fed JSON pushes by
     * handleEvent.
     */
    private val assistPushHandler = LanteVikEngine()

    /**
     * Null until initLoadingView runs, so every use is a safe call.
     */
    private var loadingLayout: EheCGLoadingLayout? = null
    private lateinit var randomMiniGameHelper: RandomMiniGameHelper

    /**
     * Created inside the GameSession callback in addFloatView, after the first frame; null before
     * then and after releaseResources.
     */
    private var settingsPanel: EheZennoRioSettingsPanel? = null
    private var playController: ZennoRioControlPageFactory? = null
    /**
     * Only created by initEndgame, which launchGame calls for midgame records or when AI situation
     * recognition is on; stays null otherwise.
     */
    private var endgameManager: MitaRixEngine? = null

    /**
     * Makes addFloatView build the panel and floating icon once per screen; releaseResources
     * resets it to false.
     */
    @Volatile
    private var hasFloatInit = false
    /**
     * Set by onPause and onStop (except in PIP), then consumed by onResume so the engine stats are
     * resumed once per pause.
     */
    private var streamManualStopped = false
    private var rootContainer: ViewGroup? = null
    private var floatViewContainer: ViewGroup? = null
    private var contentContainer: ViewGroup? = null

    /**
     * A non-null timer means the heartbeat is running; start and stop both test it under the class
     * lock.
     */
    private var heartBeatTimer: Timer? = null
    private var heartBeatTask: TimerTask? = null

    /**
     * Set when the request code 10001 result is denied, which stops onGmCgPlayDcEventRecordAudio
     * from asking again.
     */
    private var micPermissionDenied = false
    /**
     * True from the first rendered frame; gates heartbeat restart in onResume, PIP in
     * onUserLeaveHint, and which exit dialog the back key and exit icon open.
     */
    private var streamStarted = false

    /**
     * True while a session-expire dialog is open, so further engine errors return early instead of
     * stacking dialogs; both dialog buttons set it back to false.
     */
    @Volatile
    private var handlingSessionExpire = false
    /**
     * Wall-clock milliseconds of the first frame; 0 means no frame yet, and getElapsedTime then
     * reports 0.
     */
    private var firstFrameTime = 0L

    /**
     * Created on the first frame and removed from the content container in releaseResources.
     */
    private var globalLayoutListener: OnGlobalLayoutListener? = null
    /**
     * Real display size in pixels from onContentViewSet; 0 until then, which the panel and
     * keyboard animations rely on being set.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * The last visible frame seen by adjustForKeyboard, used to skip repeated layout passes with
     * an unchanged frame.
     */
    private var lastVisibleFrame: Rect? = null
    /**
     * Only created when CloudGameFlags.isPipSupported is true, so all PIP forwarding is null-safe.
     */
    private var pipController: CloudGameFlags? = null

    /**
     * 键盘弹出/收起时调整游戏画面与设置面板的尺寸
     */
    private fun adjustForKeyboard() {
        // When contentContainer is null the rect stays empty and is still compared and stored.
        val visibleFrame = Rect()
        this.contentContainer?.getWindowVisibleDisplayFrame(visibleFrame)
        // Global layout fires on every layout pass; an unchanged frame returns here so running
        // animations are not restarted.
        if (lastVisibleFrame != null && lastVisibleFrame == visibleFrame) {
            return
        }
        lastVisibleFrame = visibleFrame
        // Resizing only happens while the settings panel is shown and the screen is not in
        // picture-in-picture.
        if (settingsPanel != null && settingsPanel!!.isPanelShown
            && !CloudGameFlags.isInPipMode(this)
        ) {
            // gameViewWidth starts as the panel's configured width in pixels and ends up as the
            // panel width; the game container gets the rest of the screen.
            var panelHeight = visibleFrame.bottom
            var gameViewWidth = ScreenUtils.dpToPx(settingsPanel!!.panelWidthDp.toFloat())
            val horizontalVisibleFrame = visibleFrame.height()
            // A visible height different from the full screen height is taken as the keyboard
            // being up.
            if (horizontalVisibleFrame != screenHeight) {
                panelHeight = visibleFrame.bottom + ScreenUtils.dpToPx(1f)
                // Width left over when the game keeps the screen's aspect ratio at panelHeight.
                // Example: 2400x1080 screen, panelHeight 600: 2400 - 600 * 2.222 = 1066
                // (truncated); 1066 is not above 1200, and if the panel width is 900 then 1066 is
                // larger, so the panel becomes 1066 wide and the game 1334.
                val horizontalSpace =
                    (screenWidth - panelHeight * (screenWidth.toFloat() / screenHeight)).toInt()
                // The panel never takes more than half the screen width, and never shrinks below
                // its configured width.
                if (horizontalSpace > screenWidth / 2) {
                    gameViewWidth = screenWidth / 2
                } else if (horizontalSpace > gameViewWidth) {
                    gameViewWidth = horizontalSpace
                }
                // While the keyboard is up, tapping the panel or the keyboard-hide view closes the
                // keyboard, and the exit button is hidden.
                settingsPanel!!.setOnClickListener { v: View? ->
                    settingsPanel!!.hideSoftInput()
                }
                settingsPanel!!.setExitButtonHidden(true)
                settingsPanel!!.setKeyboardHideViewClick { v: View? ->
                    settingsPanel!!.hideSoftInput()
                }
                settingsPanel!!.onKeyboardShow()
            } else {
                // Keyboard closed: the click handlers are removed and the exit button shown again.
                settingsPanel!!.setOnClickListener(null)
                settingsPanel!!.isClickable = false
                settingsPanel!!.setExitButtonHidden(false)
                settingsPanel!!.setKeyboardHideViewClick(null)
                settingsPanel!!.onKeyboardHide()
            }
            // Target width of the game container; the width updater below gives the panel whatever
            // remains.
            val widthAnim = screenWidth - gameViewWidth
            val layoutParams = playViewContainer.layoutParams
            val settingsPanelLayoutParams = settingsPanel!!.cgPanel.layoutParams as RelativeLayout.LayoutParams
            // -1 is MATCH_PARENT; it is replaced with screenHeight so the height animator starts
            // from a real pixel value.
            if (layoutParams.height == -1) {
                layoutParams.height = screenHeight
            }
            // Both animators write the same two layout param objects and reassign them, which
            // requests a new layout on each frame.
            val heightAnim = ValueAnimator.ofInt(layoutParams.height, panelHeight)
            heightAnim.addUpdateListener { animation: ValueAnimator ->
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                playViewContainer.layoutParams = layoutParams
                settingsPanelLayoutParams.height = animatedValue
                settingsPanel?.cgPanel?.layoutParams = settingsPanelLayoutParams
            }
            val widthAnimator = ValueAnimator.ofInt(layoutParams.width, widthAnim)
            widthAnimator.addUpdateListener { animation: ValueAnimator? ->
                val animatedValue = animation!!.animatedValue as Int
                layoutParams.width = animatedValue
                playViewContainer.layoutParams = layoutParams
                settingsPanelLayoutParams.width = screenWidth - animatedValue
                settingsPanel?.cgPanel?.layoutParams = settingsPanelLayoutParams
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(heightAnim)
            // Height and width animate together over 100 ms.
            animatorSet.play(widthAnimator).with(heightAnim)
            animatorSet.duration = 100L
            animatorSet.start()
        }
    }

    /**
     * 游戏剩余时长监听器
     */
    private var leftTimeObserver: LeftTimeListener = object : LeftTimeListener {
        // Shows the alert text as a toast and reports it with recordId.
        override fun onMessage(recordId: Int, alertMessage: String) {
            AALogUtil.info(
                TAG, "leftTimeObserver onLeftTimeNeedShowAlert :" +
                    recordId + ", alertMessage: " + alertMessage + ", this: " + this
            )
            showLeftTimeAlert(alertMessage)
            ZennoRioReport.reportLeftTimeToastShow(zennoRioModel, recordId)
        }

        // Play time is over: the heartbeat and left-time counter stop, the engine stats are
        // stopped, and the end dialog is shown.
        override fun onClosed() {
            AALogUtil.info(TAG, "leftTimeObserver onLeftTimeEnd, this: $this")
            stopReportGamingHeartBeat()
            GameSession.getInstance().addListener { engine: GameEngine? -> // pause game
                engine?.stats?.onStop()
            }
            reportLeftTimeEnd()
            ZennoRioReport.reportLeftTimeEndAlertShow(zennoRioModel)
        }

        // Passes the new recordId to the settings panel; isCheckJson is only logged.
        override fun onEnableChanged(recordId: Int, isCheckJson: Boolean) {
            AALogUtil.info(
                TAG, "leftTimeObserver onLeftTimeChanged :" +
                    recordId + ", updateBySever: " + isCheckJson + ", this: " + this
            )
            settingsPanel?.setStatus(recordId)
        }
    }

    /**
     * 游戏设备事件观察者
     */
    private val deviceEventObserver: ICGDeviceEventObservable =
        object : ICGDeviceEventObservable {
            // Only the login result, TGPA scene and record-audio events are handled; the other
            // events do nothing.
            override fun onGmCgSendTouchEvent(gmcgEventCode: Int) {
            }

            override fun onGmCgPlayDcEventShare(gmcgEventCode: Int, shareInfo: Any) {
            }

            override fun onGmCgPlayDcEventLoginResult(
                type: String?,
                code: Int,
                isSuccess: Boolean
            ) {
                if (isSuccess) {
                    ZennoRioReport.reportLoginSuccess(zennoRioModel)
                } else {
                    ZennoRioReport.reportLoginFailed(zennoRioModel)
                }
            }

            override fun onGmCgPlayDcEventResult(gmcgEventCode: Int, ext: String) {
            }

            override fun onGmCgPlayDcEventCommonNotify(notifyType: String?, notifyContent: String?) {
            }

            override fun onGmCgPlayDcEventAppStatus(eventType: String) {
            }

            // Scene changes feed the left-time manager, which drives leftTimeObserver.
            override fun onGmCgPlayDcEventTGPAScene(eventType: String?, sceneMessage: String?) {
                ZennoRioLeftTimeManager.getInstance().updatePlayScene(eventType, sceneMessage)
            }

            override fun onGmCgPlayDcEventUnknown(eventType: String?) {
            }

            override fun onGmCgPlayDcEventStatus(status: String?) {
            }

            override fun onGmCgPlayDcEventInfo(status: String?) {
            }

            override fun onGmCgPlayDcEventIntent(intent: Intent?) {}
            override fun onGmCgPlayDcEventTrigger() {
            }

            // Without record permission it asks once, unless the user already denied it, and
            // returns without touching the engine.
            override fun onGmCgPlayDcEventRecordAudio(isPause: Boolean) {
                if (!VoiceRecordPermission.hasRecordAudioPermission()) {
                    if (!micPermissionDenied) {
                        VoiceRecordPermission.requestVoiceRecordPermission(this@ZennoRioPlayActivity)
                    }
                    return
                }
                val engine = GameSession.getInstance().engine
                // With permission, the pause flag is forwarded as a focus change.
                engine?.stats?.onFocusChanged(isPause)
            }
        }

    /**
     * Progress callbacks are posted to the main thread before updating the panel.
     */
    private val progressListener = ProgressListener { current: Long, total: Int ->
        ProcessUtils.runOnMainThread {
            settingsPanel?.onUpdate(
                current,
                total
            )
        }
    }

    /**
     * 云游戏播放状态监听器
     */
    private val gameEngineListener: GameEngineListener = object : GameEngineListener {
        // Runs once the stream shows its first frame and switches the screen from loading to
        // playing.
        override fun onFirstFrameRendered() {
            AALogUtil.debug(TAG, "onFirstFrameRendered")
            // The loading view is finished on the UI thread.
            this@ZennoRioPlayActivity.runOnUiThread { loadingLayout?.onLoadSuccess() }
            // Midgame records skip the floating icon and panel; for the rest they are added 500 ms
            // later.
            if (!GameSession.getInstance().trainDetail.isMidgame) {
                ProcessUtils.runOnMainThreadDelayed(

                    object : java.lang.Runnable {
                        override fun run() {
                            addFloatView()
                        }
                    }, 500L
                )
            }
            LanteVikConfigManager.sendGameBegin(zennoRioModel.packageName)
            // Stored for getElapsedTime in the endgame callback.
            firstFrameTime = System.currentTimeMillis()
            ZennoRioReport.reportGameOutflow(zennoRioModel)
            // Set before the heartbeat starts, since onResume restarts the heartbeat only when
            // this is true.
            streamStarted = true
            startReportGamingHeartBeat()
            ZennoRioEngine.invokeAntiAddictionStop()
            AntiAddictionManager.getInstance().onGameStart(this@ZennoRioPlayActivity)
            EHECGTimeLimitManager.startTimeLimitTimer()
            EHECGTimeLimitManager.decreasePlayTimesLimit(zennoRioModel)
            // Direction 1 returns here, so neither the assist push handler nor the keyboard layout
            // listener is set up.
            if (ZennoRioEngine.getDirection() == 1) {
                return
            }
            if (floatViewContainer != null) {
                assistPushHandler.attachTo(
                    floatViewContainer!!,
                    this@ZennoRioPlayActivity
                )
            }
            // Exceptions from adjustForKeyboard are logged so they don't escape the layout pass.
            globalLayoutListener = OnGlobalLayoutListener {
                try {
                    adjustForKeyboard()
                } catch (e: Exception) {
                    Logger2.debugWithThrowable(TAG, "onCGContainerGlobalLayoutChanged exception", e)
                }
            }
            // Removing before adding keeps a repeated first-frame callback from registering the
            // listener twice.
            if (contentContainer != null) {
                val containerViewTreeObserver = contentContainer!!.viewTreeObserver
                containerViewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            }

            if (contentContainer != null) {
                val containerViewTreeObserver = contentContainer!!.viewTreeObserver
                containerViewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }

        // Reports the error, converts session-expire errors, then either shows the expire dialog
        // or a toast followed by a delayed finish.
        override fun onError(cgError: CGError?) {
            if (cgError != null) {
                ZennoRioReport.reportZennoRioError(zennoRioModel, cgError)
            }
            AALogUtil.error(TAG, "error:".plus(cgError?.toString()))
            val error = convertSessionExpireError(cgError)
            // While an expire dialog is open, later errors are reported and logged but change
            // nothing else.
            if (handlingSessionExpire) {
                return
            }
            // Becomes true only when ErrorDialogHandler showed a dialog; a null error gives false.
            handlingSessionExpire = handleServiceSessionExpire(error)
            if (handlingSessionExpire) {
                return
            }
            // Any other error shows its message and finishes after DELAY_FINISH_TIME (3000 ms),
            // unless the screen is already finishing.
            ToastUtils.showToast(
                this@ZennoRioPlayActivity,
                error?.errorMessage
            )
            HandlerUtils.getMainHandler()
                .postDelayed({
                    if (!isFinishing) {
                        finish()
                    }
                }, DELAY_FINISH_TIME)
        }

        override fun onMidGameStarted() {
            // Tells the PIP controller the midgame has begun.
            pipController?.setMidGameStarted(true)
        }
    }

    /**
     * 设置屏幕模式（全屏显示）
     */
    private fun setScreenMode() {
        // Draws edge to edge and hides status and navigation bars; a swipe shows them transiently.
        // Called again when focus returns, so the bars are hidden again.
        AALogUtil.info(TAG, "setScreenMode")
        val window = window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        rootContainer?.let {
            val insetsController =
                WindowCompat.getInsetsController(window, it) ?: return@let
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // 隐藏状态栏
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
            // 隐藏导航栏
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }
        setCutoutMode(window)
    }

    /**
     * 初始化状态栏
     *
     * @param colorId 状态栏颜色资源 id
     */
    private fun setStatusBarColor(colorId: Int) {
        // The window must draw system bar backgrounds for statusBarColor to take effect.
        val window = window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(colorId)
    }

    /**
     * 刘海屏下允许内容延伸到短边区域
     *
     * @param window 从 Activity.getWindow() 得来的 window
     */
    private fun setCutoutMode(window: Window?) {
        // layoutInDisplayCutoutMode exists from API 28, so older versions return here.
        if (Build.VERSION.SDK_INT < 28) {
            return
        }
        if (window == null || window.attributes == null) {
            return
        }
        // The attributes are changed and assigned back so the window applies the new cutout mode.
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    private val isPackageAllowed: Boolean
        /**
         * 判断当前游戏包名是否在允许列表中
         *
         * @return 是否允许
         */
        get() = if (this::zennoRioModel.isInitialized) {
            // True only when the assistant is enabled for this package; false before the model is
            // loaded.
            LanteVikTipsManager.isAssistantEnabledFor(zennoRioModel.packageName)
        } else {
            false
        }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isLightNavigationBar(): Boolean {
        return true
    }

    override fun useDarkStatusIcons(): Boolean {
        return true
    }

    /**
     * The layout must contain rootView, content, fl_play_view_container and cg_pip_game_end_tips;
     * the last two are read with !!.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_cloud_game
    }

    override fun onContentViewSet() {
        super.onContentViewSet()
        // The log sink is installed before any other setup logs.
        Logger2.setLogSink(LogSink())
        AALogUtil.info(TAG, "onAfterContentView")
        // With an invalid token the screen closes before any view, model or engine setup.
        // onDestroy therefore has to tolerate an uninitialized zennoRioModel.
        if (!AuthStateManager.getInstance().isTokenValid) {
            AALogUtil.error(TAG, "token invalid relogin")
            reloginAndRestart()
            finish()
            return
        }
        // Views are looked up before the model is read so the loading view and screen mode can use
        // them.
        rootContainer = findViewById(R.id.rootView)
        contentContainer = findViewById(R.id.content)
        pipEndTipsView = findViewById(R.id.cg_pip_game_end_tips)!!
        ReportManager.reportPageExposureWithId(null, "page_zennorio_plugin")
        setScreenMode()
        setStatusBarColor(R.color.black)
        playViewContainer = findViewById(R.id.fl_play_view_container)!!
        floatViewContainer = findViewById(R.id.cg_float_view_container)
        loadGameModelFromIntent()
        // No model in the intent closes the screen before anything uses zennoRioModel.
        if (!loadGameModelFromIntent() || !::zennoRioModel.isInitialized) {
            val intent = intent
            val bundle = getIntent()?.extras
            AALogUtil.error(TAG, "empty zennoRioModel: intent:$intent extras:$bundle")
            finish()
            return
        }
        // From here on zennoRioModel is set; the mini-game helper and loading view are built
        // before the engine starts because engine callbacks write to both.
        AiChatManager.getInstance().fetchDisplayGames()
        AiChatManager.getInstance().checkGamePkgSupport(zennoRioModel.packageName)
        randomMiniGameHelper = RandomMiniGameHelper(zennoRioModel)
        initLoadingView()
        AppBootstrap.setCurrentActivity(this@ZennoRioPlayActivity)
        ZennoRioReport.reportGameEnter(zennoRioModel)
        // The engine is started and its listener set before the game is queued.
        startGameEngine()
        ZennoRioEngine.enqueueGame()
        LanteVikConfigManager.fetchConfig(zennoRioModel.packageName)
        GameDownloadDetailManager.requestDownloadDetail(zennoRioModel.entranceId, zennoRioModel.packageName)
        EHECGTimeLimitManager.initTimeLimitConfig()
        EHECGTimeLimitManager.checkAndShowTimeLimitTipsDialog(this, zennoRioModel)
        // A non-zero code shows its message in an error dialog; code 0 shows nothing.
        EHECGTimeLimitManager.getCGLimitConfig(zennoRioModel, object : EHECGTimeLimitCallBack {
            override fun callBack(code: Int, msg: String) {
                if (code != 0) EHECGTimeLimitManager.showErrorDialog(this@ZennoRioPlayActivity, "温馨提示", msg)
            }
        })
        AALogUtil.info(TAG, "loadAndHandlePlugin")
        // Cleared again in onDestroy.
        AppGlobal.setZennoRioPlaying(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val windowManager = window.windowManager
        val metrics = DisplayMetrics()
        // Real metrics include the system bar areas, matching the full-screen mode set above.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        if (CloudGameFlags.isPipSupported(this)) {
            pipController = CloudGameFlags(this, zennoRioModel, screenWidth, screenHeight)
        }
        // Removed again in releaseResources.
        ZennoRioLeftTimeManager.getInstance().addObserver(leftTimeObserver)
    }

    /**
     * Clears the token and shows the login dialog after 1000 ms; callers finish the screen
     * themselves.
     */
    private fun reloginAndRestart() {
        UserSession.getInstance().resetToken()
        ProcessUtils.runOnMainThreadDelayed({ preloadPlugin() }, 1000L)
    }

    private fun preloadPlugin() {
        // Login success and failure both do nothing here.
        DialogUtil.showLoginDialog(object : LoginDialog.LoginCallback {
            override fun onLoginSuccess() {
            }

            override fun onLoginFailure() {
            }
        }, false)
    }

    /**
     * Pressing home enters PIP only after the stream has started and while the panel keyboard is
     * not shown.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        AALogUtil.info(TAG, "onUserLeaveHint()")
        if (!streamStarted) {
            AALogUtil.info(TAG, "还没出流")
            return
        }
        if (settingsPanel?.isKeyboardShown == true) {
            AALogUtil.info(TAG, "展示了键盘")
            return
        }
        pipController?.onUserLeaveHint()
    }

    /**
     * super runs first; reports that need the model are skipped when the screen closed before it
     * was loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        AALogUtil.info(TAG, "onDestroy first")
        AppGlobal.setZennoRioPlaying(false)
        if (this::zennoRioModel.isInitialized) {
            ZennoRioReport.reportGameStop(zennoRioModel)
            LanteVikConfigManager.onGameExit(zennoRioModel.packageName)
        }
        AALogUtil.info(TAG, "onDestroy")
        settingsPanel?.removeImListener()
        releaseResources()
        pipController?.onActivityDestroy()
        pipController = null
        StatsReporter.report("exist_cloud_game", "")
        ZennoRioEngine.invokeAntiAddictionStart()
    }

    /**
     * Undoes what onContentViewSet, the first frame and addFloatView set up; safe to run with
     * views or panel never created since every use is null-checked.
     */
    private fun releaseResources() {
        ZennoRioReport.setDeviceId("")
        // Cancels a guide-tip post still pending from addFloatView.
        HandlerUtils.getMainHandler().removeCallbacks(hidePanelRunnable)
        if (contentContainer != null) {
            val containerViewTreeObserver = contentContainer!!.viewTreeObserver
            containerViewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        hasFloatInit = false
        FloatingConfigManager.getInstance().closeFloatingIconView(true)
        // A game in the background queue is kept alive for CloudQueueManager; only other games are
        // released here.
        if (!ZennoRioEngine.isInBackgroundQueue()) {
            ZennoRioEngine.releaseGame()
        }
        endgameManager?.releaseBattleUI()
        // The global current activity is cleared only when it is a ZennoRioPlayActivity.
        if (AppBootstrap.getCurrentActivity() is ZennoRioPlayActivity) {
            AppBootstrap.setCurrentActivity(null)
        }
        firstFrameTime = 0
        endgameManager = null
        playController = null
        settingsPanel = null
        exitDialogManager.dismissExitDialog()
        AntiAddictionManager.getInstance().onGameEnd()
        EHECGTimeLimitManager.endTimeLimitTimer()
        ZennoRioLeftTimeManager.getInstance().removeObserver(leftTimeObserver)
        AssistantOverlay.release()
    }

    /**
     * Shrinks the game container from full width by deltaWidth dp over 300 ms. Example: 2400 px
     * screen, deltaWidth converted by dpToPx to 900 px gives 2400 → 1500.
     */
    fun onShowPanel(deltaWidth: Float) {
        val layoutParams = playViewContainer.layoutParams
        val rlLayoutParams = layoutParams as RelativeLayout.LayoutParams
        val widthAnim = intArrayOf(screenWidth, screenWidth - ScreenUtils.dpToPx(deltaWidth))
        val widthAnimator = ValueAnimator.ofInt(widthAnim[0], widthAnim[1])
        widthAnimator.addUpdateListener { animation: ValueAnimator ->
            val animatedValue =
                animation.animatedValue as Int
            rlLayoutParams.width = animatedValue
            playViewContainer.layoutParams = rlLayoutParams
        }
        widthAnimator.duration = 300
        widthAnimator.start()
        // The rest applies only with AI chat: the pending guide tip is cancelled, chat scrolls to
        // the end, and with situation recognition a start-identify event is sent through the
        // endgame manager.
        if (!AiChatManager.getInstance().isSupportAiChat) {
            return
        }
        HandlerUtils.getMainHandler().removeCallbacks(hidePanelRunnable)
        settingsPanel?.scrollChatToEnd()
        if (AiChatManager.getInstance().isSituationRecognizeEnabled) {
            endgameManager?.sendBaseWebRtcMsg(
                AiChatManager.generalEventName, mapOf(
                    "event_type" to AiChatManager.startIdentify,
                )
            )
        }
    }

    /**
     * Grows the game container from its current width back to the full screen width over 300 ms.
     */
    fun onHidePanel() {
        val layoutParams = playViewContainer.layoutParams
        val rlLayoutParams = layoutParams as RelativeLayout.LayoutParams
        val widthAnimator = ValueAnimator.ofInt(rlLayoutParams.width, screenWidth)
        widthAnimator.addUpdateListener { animation: ValueAnimator ->
            rlLayoutParams.width = animation.animatedValue as Int
            playViewContainer.layoutParams = rlLayoutParams
        }
        widthAnimator.duration = 300
        widthAnimator.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Engine stats are restarted after any permission result, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val engine = GameSession.getInstance().engine
        val stats = engine?.stats
        stats?.onStart()
        // 10001: 录音权限请求码
        if (requestCode == 10001) {
            // An empty result array is treated as a denial, which sets micPermissionDenied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                stats?.onFocusChanged(true)
            } else {
                TrackingToastUtils.show("需要授权录音权限才能进行录音操作")
                micPermissionDenied = true
            }
        }
    }

    /**
     * Asks before restarting; the confirm button sends the restart request to the engine so queue
     * and login are kept.
     */
    fun restartGame() {
        if (isFinishing || isDestroyed) {
            return
        }
        val dialog = ConfirmDialog(this)
        dialog.setSecondaryText("温馨提示")
        dialog.setContent("重启游戏，无需重新排队与登录")
        dialog.centerContent()
        dialog.setOkButtonText("立即重启")
        dialog.setTitle("取消")
        dialog.setOkButtonClickListener { v: View? ->
            GameSession.getInstance().addListener { engine ->
                engine.sendRestartGameReq()
            }
        }
        // Dismisses only while the dialog is showing and the screen is alive.
        dialog.setCancelButtonClickListener { v: View? ->
            if (dialog.isShowing && this@ZennoRioPlayActivity.isActivityAlive()) {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * The one-argument variant forwards with a null configuration.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        pipController?.onPipModeChanged(isInPictureInPictureMode, null)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        pipController?.onPipModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * After finish the engine listener is cleared, so queue, progress and failure callbacks stop
     * reaching this screen.
     */
    override fun finish() {
        super.finish()
        AALogUtil.info(TAG, "finish")
        ZennoRioEngine.setEngineListener(null)
    }

    /**
     * Re-registers the event bus, resumes endgame UI, and restarts the heartbeat stopped by onStop
     * once the stream has begun.
     */
    override fun onResume() {
        super.onResume()
        AALogUtil.info(TAG, "onResume")
        if (isFinishing) {
            AALogUtil.info(TAG, "onResume isFinishing")
            return
        }
        pipController?.onActivityResume()
        // onPause and onStop both unregister, so registration is checked before registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        endgameManager?.resumeBattleUI()
        if (streamStarted) {
            startReportGamingHeartBeat()
        }
        // Engine stats are resumed only after an onPause or onStop marked the stream stopped.
        if (!streamManualStopped) {
            AALogUtil.info(TAG, "isStreamManualStopped false")
            return
        }
        streamManualStopped = false
        GameSession.getInstance().addListener { engine: GameEngine? ->
            AALogUtil.info(
                TAG,
                "onResume engine: " + engine?.platform?.platformRealName
            )
            engine?.stats?.onResume()
        }
    }

    /**
     * Marks the stream stopped without pausing the engine; the matching onResume resumes the
     * stats.
     */
    override fun onPause() {
        super.onPause()
        AALogUtil.info(TAG, "onPause")
        streamManualStopped = true
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        AALogUtil.info(TAG, "onStart")
        if (isFinishing) {
            AALogUtil.info(TAG, "onStart isFinishing")
            return
        }
        // Engine stats get onStart on every start of the screen.
        GameSession.getInstance().addListener { engine: GameEngine? ->
            AALogUtil.info(
                TAG,
                "onStart engine: " + engine?.platform?.platformRealName
            )
            engine?.stats?.onStart()
        }
    }

    /**
     * The heartbeat always stops here; in PIP the stream keeps running, so stats are not stopped
     * and streamManualStopped is left as is.
     */
    override fun onStop() {
        super.onStop()
        AALogUtil.info(TAG, "onStop")
        pipController?.onActivityStop()
        EventBus.getDefault().unregister(this)
        stopReportGamingHeartBeat()
        if (pipController?.isEnteredPipMode == true) {
            AALogUtil.info(TAG, "isEnteredPipMode true")
            return
        }
        streamManualStopped = true
        GameSession.getInstance().addListener { obj: GameEngine? ->
            obj?.stats?.onStop()
        }
    }

    @Subscribe
    fun handleEvent(event: DownloadEvent) {
        // AI tips are shown only when the panel is closed and AI chat is supported.
        if ("receive_im_msg_tips" == event.eventName) {
            AALogUtil.debug(TAG, "收到msg_tips")
            if (settingsPanel?.isPanelShown != true && AiChatManager.getInstance().isSupportAiChat) {
                AALogUtil.debug(TAG, "展示tips")
                FloatingConfigManager.getInstance().showTip(event.eventMsg)
            }
        } else if ("receive_im_strategy_msg" == event.eventName) {
            // clear 攻略消息
            settingsPanel?.deleteLastStrategyMessages()
        } else if ("im_sgame_assist_push" == event.eventName) {
            // An assist push carries JSON with a long content_id; parse errors and a missing key
            // are logged and the push dropped.
            try {
                AALogUtil.debug(TAG, event.eventMsg)
                val dataJSONObject = JSONObject(event.eventMsg)
                val contentId = dataJSONObject.getLong("content_id")
                assistPushHandler.handlePush(dataJSONObject, contentId)
            } catch (e: Exception) {
                AALogUtil.errorWithThrowable(TAG, e)
            }
        }
    }

    @Subscribe
    fun handleImExpire(event: String) {
        // An IM token expiry shows a toast and initialises IM again.
        if ("im_token_expire" == event) {
            ToastUtils.showToast(this, "IM 重新登录")
            AiChatManager.getInstance().initIm()
        }
    }

    @Subscribe
    fun handleImImageMsg(event: ImMessageEvent) {
        // Full-screen and in-panel image events go to two different panel methods.
        if ("im_show_full_screen_image" == event.eventCode) {
            settingsPanel?.showFirstImage(event.eventMsg)
        } else if ("im_show_image_in_panel" == event.eventCode) {
            settingsPanel?.showSecondImage(event.eventMsg)
        }
    }

    /** The loading view holds its click listeners weakly, so the screen keeps them. */
    private val exitIconListener = View.OnClickListener {
        // The dialog shown depends on whether the stream has started; a null dialog is skipped.
        loadingLayout?.reportQuitPluginClick()
        val exitDialog = exitDialogManager.showExitDialog(
            this,
            zennoRioModel.entranceId,
            !streamStarted
        )
        exitDialog?.callback = exitDialogListener
        exitDialog?.show()
    }

    private val enterBgQueueListener = View.OnClickListener {
        enterBackgroundQueue()
    }

    /**
     * 初始化等待页面
     */
    private fun initLoadingView(gameBgImgRes: Int = R.drawable.ic_loading_bg) {
        // The loading view fills the root container (-1 is MATCH_PARENT) and is wired to exit,
        // background queue and mini-game handlers.
        val screenDirection = zennoRioModel.direction

        loadingLayout = EheCGLoadingLayout(this, gameBgImgRes, screenDirection, zennoRioModel)
        rootContainer?.addView(loadingLayout!!.getLoadingView(), -1, -1)
        loadingLayout?.setOnExitIconClickedListener(exitIconListener)

        loadingLayout?.setOnEnterBgQueueClickedListener(enterBgQueueListener)

        loadingLayout?.setReportInfo(
            zennoRioModel.entranceId,
            zennoRioModel.gameName,
            zennoRioModel.gameType.toString()
        )

        loadingLayout?.setChangeMiniGameClickedListener {
            onChangeMiniGameClicked(it)
        }

        loadingLayout?.setMiniGameItemClickedListener {
            onMiniGameItemClicked(it)
        }
        loadingLayout?.reportQuitPluginShown()
    }

    private fun onChangeMiniGameClicked(view: View) {
        // Forces a fresh list, shows it, then refreshes the helper and reports the shown games.
        val fetchedMiniGames = randomMiniGameHelper.fetchMiniGames(true)
        loadingLayout?.updateMiniGameView(fetchedMiniGames)
        randomMiniGameHelper.refresh()
        randomMiniGameHelper.showMiniGames(fetchedMiniGames)
    }

    private fun onMiniGameItemClicked(view: View) {
        // The clicked view's tag holds the list index as text; a non-numeric tag throws here.
        val index = view.tag.toString().toInt()
        val miniGame: MiniGameModel? = randomMiniGameHelper.getMiniGame(index)
        if (miniGame == null) {
            Toast.makeText(
                AppBootstrap.getAppContext(),
                "打开小游戏失败(小游戏信息获取失败)，请稍后重试~",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // The position passed is 1-based: tag "0" gives position 1.
        randomMiniGameHelper.selectMiniGame(
            false,
            miniGame,
            index + 1
        )
        // Choosing a mini game moves the cloud game to the background queue and closes this
        // screen.
        enterBackgroundQueue()
        randomMiniGameHelper.reportMiniGameClick(miniGame)
    }

    private fun bindEngineListeners() {
        // Registers the three engine listeners once GameSession hands over the engine; called from
        // launchGame after the view is attached.
        GameSession.getInstance().addListener { engine ->
            engine.addPlayStatusObserver(gameEngineListener)
            engine.addProgressListener(progressListener)
            engine.addDeviceEventObservable(deviceEventObserver)
        }
    }

    /**
     * Shows the panel's guide tips; addFloatView posts it after panelHideDelay (6000 ms) when AI
     * chat is supported.
     */
    private var hidePanelRunnable = Runnable { settingsPanel?.showGuideTips() }
    private var panelHideDelay = 6000L

    private val exitDialogListener: ExitDialog.DialogCallback = object : ExitDialog.DialogCallback {
        // Confirming exit finishes the screen and launches the host app.
        override fun onConfirm() {
            AALogUtil.info(TAG, "手动退出游戏")
            finish()
            ZennoRioEngine.launchHostApp()
        }

        override fun onCancel() {
        }
    }

    /**
     * Back is always consumed: it opens the exit dialog for midgame records or before the stream
     * starts, and otherwise scrolls the panel to the top.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val engine = GameSession.getInstance().engine
            // && binds before ||, so a started, non-midgame stream takes the scroll branch.
            if (engine != null && engine.record.isMidgame || !streamStarted) {
                val exitDialog = exitDialogManager.showExitDialog(
                    this,
                    zennoRioModel.entranceId,
                    !streamStarted
                )
                try {
                    exitDialog?.callback = exitDialogListener
                    exitDialog?.show()
                } catch (e: Exception) {
                    // If showing fails, the callback is cleared so a dialog left behind can't call
                    // back into the screen.
                    exitDialog?.clearCallback()
                }
            } else {
                playController?.scrollPanelToTop()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus reapplies full screen, since dialogs and the keyboard can bring the bars
        // back.
        if (hasFocus) {
            setScreenMode()
        }
    }

    /**
     * Ignored while finishing or destroyed, and when PIP is unsupported.
     */
    fun enterPip() {
        if (isFinishing || isDestroyed) {
            return
        }
        pipController?.enterPip()
    }

    /**
     * 添加悬浮球与设置面板
     *
     * @brief 此函数在游戏首帧渲染后调用
     */
    private fun addFloatView() {
        Log.i(TAG, "addFloatView , hasFloatInit:$hasFloatInit")
        // Runs once until releaseResources resets the flag; the first frame posts it 500 ms late.
        if (!hasFloatInit) {
            hasFloatInit = true
            checkFloatPermission()
            if (AiChatManager.getInstance().isSupportAiChat) {
                FloatingConfigManager.getInstance().dismissTips()
                // With AI chat, tip show and click events on the floating icon are reported.
                FloatingConfigManager.getInstance()
                    .setReportListener(object : TipsCallback {
                        override fun onConfirm(tips: String) {
                            ZennoRioReport.reportAITipsShow(zennoRioModel, tips)
                        }

                        override fun onCancel(tips: String) {
                            ZennoRioReport.reportAITipsClick(zennoRioModel, tips)
                        }

                    })
            }
            // The controller gets the default definition before the panel is built.
            playController = ZennoRioControlPageFactory(exitDialogManager, zennoRioModel.entranceId)
                .also { initDefaultDefinition(it) }
            GameSession.getInstance().addListener { engine: GameEngine? ->
                settingsPanel = playController?.createSettingsPanel(
                    this@ZennoRioPlayActivity,
                    CloudGameFlags.isPipSupported(this@ZennoRioPlayActivity),
                    gameEngineListener,
                    engine
                )
                // The panel fills the root container and starts with the left-time record for this
                // package.
                rootContainer?.addView(settingsPanel, -1, -1)
                val recordId =
                    ZennoRioLeftTimeManager.getInstance()
                        .queryLeftTimeWithPackage(
                            EheZennoRioLeftTimeQueryScene.OPEN_CLOUD_GAME,
                            zennoRioModel.packageName
                        )
                settingsPanel?.setStatus(recordId)
                playController?.bindScrollCallback()

                if (AiChatManager.getInstance().isSupportAiChat) {
                    HandlerUtils.getMainHandler().postDelayed(hidePanelRunnable, panelHideDelay)
                }
            }
        }
    }

    /**
     * 显示悬浮球，游戏助手允许的游戏先展示提示
     */
    private fun checkFloatPermission() {
        // Packages without the assistant get the floating icon directly; others first show
        // assistant tips and the result chooses icon or panel.
        if (!isPackageAllowed) {
            FloatingConfigManager.getInstance()
                .showFloatingIconView(this, true)
            return
        }
        LanteVikTipsManager.showTips(this, object : AssistTipsResultCallback {
            override fun onResult(showFloatingIcon: Boolean) {
                if (showFloatingIcon) {
                    FloatingConfigManager.getInstance()
                        .showFloatingIconView(ActivityMonitor.getResumedActivity(), true)
                    playController?.bindScrollCallback()
                    if (AiChatManager.getInstance().isSupportAiChat) {
                        FloatingConfigManager.getInstance().dismissTips()
                    }
                } else {
                    // Declining the icon opens the settings panel at index 0 instead.
                    settingsPanel?.showPanel(0, true)
                }
            }
        })
    }

    private fun initDefaultDefinition(controller: ZennoRioControlPageFactory) {
        // Uses the session's default definition when known, otherwise AUTO.
        val definitionInfo = GameSession.getInstance().definitionInfo
        if (definitionInfo != null) {
            AALogUtil.info(
                "CgDefinition", "initDefaultDefinition: "
                    + definitionInfo.defaultDefinition
            )
            controller.setDefinition(Definition.convertToDefinition(definitionInfo.defaultDefinition))
        } else {
            controller.setDefinition(Definition.AUTO)
        }
    }

    /** The loading view's retry: the game of [intent] is entered again through the re-enter path. */
    fun retryEnterGame(intent: Intent) {
        // If the new intent carries no model, the previously loaded model stays in use.
        setIntent(intent)
        loadGameModelFromIntent()
        reEnterGame()
    }

    /** The old game is released, progress is reset to -1, and the engine is started and queued again. */
    private fun reEnterGame() {
        // Progress -1 resets the loading view before the engine is started and queued again.
        ZennoRioEngine.releaseGame()
        loadingLayout?.setProgress(-1)
        startGameEngine()
        ZennoRioEngine.enqueueGame()
    }

    private fun loadGameModelFromIntent(): Boolean {
        val intent = intent
        val bundle = intent?.extras
        // Returns false when the intent has no extras or no model under KEY_GAME_MODEL.
        val model = bundle?.getParcelable<ZennoRioModel>(KEY_GAME_MODEL)
        if (model != null) {
            zennoRioModel = model
            // Every loaded model gets APP_CHANNEL as its channel.
            zennoRioModel.appChannel = APP_CHANNEL
            return true
        }
        return false
    }

    /**
     * 开始游戏引擎
     */
    private fun startGameEngine() {
        // Service config is initialised before the engine starts.
        ServiceConfig.init(this)
        ZennoRioEngine.start(this, zennoRioModel)
        ZennoRioEngine.setEngineListener(object : CloudGameEngineListener {
            override fun onQueueChanged(queueInfo: QueueInfo) {
                loadingLayout?.setQueueInfo(
                    queueInfo.position,
                    queueInfo.queueSize
                )
                // Mini games are refreshed only when the helper allows it for this position;
                // updated stays false otherwise, and the helper is notified either way.
                val shouldShowLoadingMiniGames = randomMiniGameHelper.shouldShowMiniGames(
                    queueInfo.position
                )
                var updated = false
                var miniGames: List<MiniGameModel>? = null
                if (shouldShowLoadingMiniGames) {
                    // update mini games
                    miniGames = randomMiniGameHelper.fetchMiniGames()
                    updated = loadingLayout?.updateMiniGameView(miniGames) ?: false
                }
                randomMiniGameHelper.notifyQueue(
                    updated,
                    queueInfo.position,
                    queueInfo.queueSize,
                    miniGames
                )
            }

            override fun onEngineReady(ready: Boolean) {
                // The ready flag is not checked; any ready callback launches the game.
                launchGame()
            }

            override fun onTrainDetailReady(gameTrainDetailInfo: GameTrainDetailInfo) {
                // The train detail's appid is stored on the model as text, and its direction sets
                // the orientation.
                this@ZennoRioPlayActivity.zennoRioModel.appId =
                    gameTrainDetailInfo.appid.toString()

                setOrientation(gameTrainDetailInfo.screenDirection)
                loadingLayout?.setLoadingInfo(gameTrainDetailInfo)
                AiChatManager.getInstance().loginIm()
                pipController?.setMidGame(gameTrainDetailInfo.isMidgame)
            }

            override fun onProgress(progress: Int) {
                loadingLayout?.setProgress(progress)
            }

            override fun onFailed(error: CGError) {
                AALogUtil.error(
                    "ZennoRioEngine",
                    "onFailed :$error"
                )
                ZennoRioReport.reportZennoRioError(zennoRioModel, error)
                // Each error case shows its own toast; all of them stop the heartbeat and finish,
                // and the expired-login case also schedules the login dialog.
                if (error.errorCode == -4
                    && error.subCode == -405
                ) {
                    TrackingToastUtils.show("检测到手机本地时间错误，请校准本地时间后重试")
                } else if (error.code == -4008 && error.errorCode == 2001) {
                    TrackingToastUtils.show("登录过期，请重新登录")
                    reloginAndRestart()
                } else if (error.code == -5003) {
                    TrackingToastUtils.show(error.message)
                } else {
                    TrackingToastUtils.show(
                        "失败了，请重试," +
                                error.code
                    )
                }
                stopReportGamingHeartBeat()
                finish()
            }
        })
    }

    /**
     * 启动游戏
     */
    private fun launchGame() {
        AALogUtil.info(TAG, "launchGame")
        // Calls releaseFlagAsync, then attaches the engine once GameSession provides it.
        ZennoRioEngine.releaseFlagAsync()
        GameSession.getInstance().addListener { engine: GameEngine? ->
            launchGame(this, engine)
        }
    }

    private fun launchGame(cgPlayActivity: ZennoRioPlayActivity, engine: GameEngine?) {
        GameLinker.start(cgPlayActivity)
        // The engine must not be null here; !! throws otherwise.
        cgPlayActivity.attachPlayView(engine!!)
        val cgRecord = engine.record
        val cgDeviceId = cgRecord.cgDeviceId

        // The device id tags later reports and is cleared in releaseResources.
        ZennoRioReport.setDeviceId(cgDeviceId)
        // && binds before ||: endgame starts for midgame records, or when AI chat and situation
        // recognition are both on.
        if (cgRecord.isMidgame || AiChatManager.getInstance().isSupportAiChat
            && AiChatManager.getInstance().isSituationRecognizeEnabled
        ) {
            cgPlayActivity.initEndgame()
        }
        // Stats get start and resume, then the listeners are bound; focus is set only when record
        // permission is already granted.
        engine.stats?.onStart()
        engine.stats?.onResume()
        cgPlayActivity.bindEngineListeners()

        if (VoiceRecordPermission.hasRecordAudioPermission()) {
            engine.stats?.onFocusChanged(true)
        }
    }

    private fun initEndgame() {
        // Builds the endgame config with fixed activity id and empty share fields, an
        // EndgameTrailVideo that does nothing, and callbacks back into this screen.
        val initConfig = InitEndgameConfig.Build()
            .setActivity(this@ZennoRioPlayActivity)
            .setActivityID("ehe_midgamechannel")
            .setEnableMidGameBattleAgain(true)
            .setBattleSkinDisplayViewShow(false)
            .setShareOpenId("")
            .setShareKey("")
            .setMidGameMode("")
            .setMidGameSource(0)
            .setEndgameCallback(object : EndgameCallback {
                override fun getSkinKey(): String {
                    return ""
                }

                override fun onRestartRequest() {
                    // A restart request releases the game without closing the screen.
                    ZennoRioEngine.releaseGame()
                }

                override fun onTrailEnd() {
                }

                override fun onBattleStart() {
                }

                override fun onBattleAgainRequest() {
                    // Battle-again reattaches the play and float containers.
                    endgameManager?.attachLayouts(playViewContainer, floatViewContainer)
                }

                override fun onTrailClose() {
                }

                override fun onFinish() {
                    AALogUtil.info(
                        TAG, "残局关闭游戏"
                    )
                    finish()
                }

                override fun onIntentResult(intent: Intent?) {
                }

                override fun getShareInfo(): EndgameShareInfo {
                    val info = EndgameShareInfo()
                    // QQ logins take the open id from LoginUtils, others from the saved user info;
                    // each branch sets its own app id.
                    info.isQqLogin = AuthStateManager.getInstance().isQqLogin
                    info.accessToken = UserSession.getInstance().accessTokenBytes.toStringUtf8()
                    if (AuthStateManager.getInstance().isQqLogin) {
                        info.openId = LoginUtils.getUserId()
                        info.appId = "YOUR_QQ_APP_ID"
                    } else {
                        info.openId = SettingsUtils.getUserInfo().openId
                        info.appId = "YOUR_WECHAT_APP_ID"
                    }
                    return info
                }

                override fun getElapsedTime(): Long {
                    // Milliseconds since the first frame: 90 s after it, 90000; 0 before any
                    // frame.
                    return if (firstFrameTime == 0L) {
                        0
                    } else {
                        System.currentTimeMillis() - firstFrameTime
                    }
                }

                override fun onError(error: CGError) {
                    ZennoRioReport.reportZennoRioError(zennoRioModel, error)
                    // Errors are reported and shown as a long toast with code and message; the
                    // screen stays open.
                    Toast.makeText(
                        AppBootstrap.getAppContext(),
                        "错误码：" + error.errorCode + "错误信息：" +
                                error.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            })
            .setTrailVideo(EndgameTrailVideo())
            .setEndgameTrailUI(object : EndgameTrailUI {
                override fun onTrailEnd() {
                    // When the trail ends the floating icon is closed.
                    FloatingConfigManager.getInstance()
                        .closeFloatingIconView(true)
                }

                override fun getVideoSize(): Size? {
                    // Swaps width and height when they don't match the direction: direction 1 with
                    // 1920x1080 gives 1080x1920, direction 2 with 1080x1920 gives 1920x1080; other
                    // directions are returned as is.
                    val screenDirection = GameSession.getInstance().trainDetail.screenDirection
                    // Expects the play container's first child to be a ViewGroup whose first child
                    // is the game view. Null is returned when either is missing (a first child that
                    // is no ViewGroup, such as the LandaLia engine's SurfaceView, counts as missing).
                    val parentLayout = playViewContainer.getChildAt(0) as? ViewGroup ?: return null
                    if (parentLayout.childCount == 0) {
                        return null
                    }
                    val gameView = parentLayout.getChildAt(0)
                    var width = gameView.width
                    var height = gameView.height
                    // 画面方向与宽高不一致时交换宽高
                    if (screenDirection == 1 && width > height || screenDirection == 2 && width < height) {
                        val temp = width
                        width = height
                        height = temp
                    }
                    return Size(width, height)
                }

                override fun playVideoUi(
                    relateContext: Context?,
                    rootView: Map<String, String>?,
                    callBack: VideoCallBack?,
                    eheVideoProperties: VideoOptions?,
                    eheVideoStyle: VideoStyle?
                ) {
                }
            })
            .build()
        // The endgame manager shows its battle layout in the root and takes the play and float
        // containers.
        endgameManager = MitaRixEngine(initConfig)
        endgameManager?.showBattleLayout(rootContainer)
        endgameManager?.attachLayouts(playViewContainer, floatViewContainer)
    }

    private fun attachPlayView(engine: GameEngine) {
        val playView = engine.view
        // A view that still has a parent can't be added again, so it is detached first.
        if (playView.parent is ViewGroup) {
            val parent = playView.parent as ViewGroup
            parent.removeView(playView)
        }
        playViewContainer.addView(playView)
    }

    fun cancelReportGamingHeartBeatTimer() {
        // Cancels and drops both task and timer; it takes no lock itself, and the start and stop
        // methods call it while holding the class lock.
        if (heartBeatTask != null) {
            heartBeatTask!!.cancel()
            heartBeatTask = null
        }
        if (heartBeatTimer != null) {
            heartBeatTimer!!.cancel()
            heartBeatTimer!!.purge()
            heartBeatTimer = null
        }
    }

    fun startReportGamingHeartBeat() {
        // The lock is the class object, shared by every instance of this screen.
        synchronized(ZennoRioPlayActivity::class.java) {
            // An existing timer means a heartbeat is already running, so nothing is restarted.
            if (heartBeatTimer != null) {
                AALogUtil.info(
                    TAG,
                    "startReportGamingHeartBeat return in timer schedule"
                )
                return
            }
            AALogUtil.info(TAG, "startReportGamingHeartBeat")
            // The left-time counter starts with the heartbeat and stops with it.
            ZennoRioLeftTimeManager.getInstance().startCounter(zennoRioModel.packageName)
            cancelReportGamingHeartBeatTimer()
            heartBeatTimer = Timer()
            heartBeatTask = object : TimerTask() {
                override fun run() {
                    AALogUtil.info(TAG, "startReportGamingHeartBeat 60s report")
                    ZennoRioReport.reportGamingHeartBeat(zennoRioModel)
                }
            }
            // The first report comes after 60 s, then every 60 s on the timer's thread.
            heartBeatTimer?.schedule(heartBeatTask, GAMING_HEART_BEAT_TIME_INTERVAL, GAMING_HEART_BEAT_TIME_INTERVAL)
            ZennoRioReport.startGameHeartBeat()
        }
    }

    fun stopReportGamingHeartBeat() {
        synchronized(ZennoRioPlayActivity::class.java) {
            // Nothing to stop when no timer exists, so no extra report is sent.
            if (heartBeatTimer == null) {
                AALogUtil.info(
                    TAG,
                    "stopReportGamingHeartBeat return not in timer schedule"
                )
                return
            }
            AALogUtil.info(TAG, "stopReportGamingHeartBeat")
            ZennoRioLeftTimeManager.getInstance().stopCounter()
            cancelReportGamingHeartBeatTimer()
            // A final report covers the time since the last tick before the heartbeat state is
            // reset.
            ZennoRioReport.reportGamingHeartBeat(zennoRioModel)
            ZennoRioReport.resetGameHeartBeat()
        }
    }

    /**
     * 开启悬浮窗
     */
    fun createFloatView() {
        // Shows the floating icon, hides AI tips when AI chat is on, and rebinds the panel scroll
        // callback.
        FloatingConfigManager.getInstance().showFloatingIconView(this, true)
        if (AiChatManager.getInstance().isSupportAiChat) {
            FloatingConfigManager.getInstance().dismissTips()
        }
        playController?.bindScrollCallback()
    }

    fun showPipEndTips() {
        // Engine stats are paused and stopped before the end tips cover the screen.
        GameSession.getInstance().addListener { engine: GameEngine? ->
            if (engine != null) {
                engine.stats?.onPause()
            }
            engine?.stats?.onStop()
        }
        pipEndTipsView.visibility = View.VISIBLE
    }

    private fun isActivityAlive(): Boolean {
        // Alive means neither destroyed nor finishing.
        return !isDestroyed && !isFinishing
    }

    private fun showLeftTimeAlert(message: String) {
        LeftTimeAlerts.showLeftTimeToast(this, message)
    }

    private fun reportLeftTimeEnd() {
        LeftTimeAlerts.showLeftTimeEndDialog(this, zennoRioModel)
    }

    private fun enterBackgroundQueue() {
        // The game is marked as background-queued before finish, so releaseResources keeps it.
        loadingLayout?.reportQueueButtonClosed()
        ZennoRioEngine.markInBackgroundQueue()
        randomMiniGameHelper.reset(false)
        AALogUtil.info(TAG, "进入后台排队")
        finish()


        // Queue position and size come from the loading view; without them only the queue is
        // started.
        CloudQueueManager.getInstance().startQueue(zennoRioModel)
        val queuePosition = loadingLayout?.queuePosition
        val queueSize = loadingLayout?.queueSize
        if (queuePosition == null || queueSize == null) {
            return
        }
        val queueIcon = GameSession.getInstance().loginInfo.iconURL
        CloudQueueManager.getInstance().updateQueue(queuePosition, queueSize, queueIcon)
    }

    /**
     * 判断指定的cgError是否是ServiceSession过期.
     *
     * @param cgError
     * @return true 是, false 不是.
     */
    private fun isSessionExpireError(cgError: CGError?): Boolean {
        // Only code -3003 with errorCode 4101 counts; null gives false.
        return cgError != null
                && cgError.code == -3003
                && cgError.errorCode == 4101
    }

    /**
     * 当CGError是云厂商的ServiceSession过期，则将该错误处理成CG_SERVICE_SESSION_EXPIRE。
     *
     * @param error 待处理的CGError.
     */
    private fun convertSessionExpireError(error: CGError?): CGError? {
        // Null stays null; a matching error is rebuilt as CG_SERVICE_SESSION_EXPIRE with the same
        // codes and a new message; all other errors are returned unchanged.
        if (error == null) {
            return null
        }
        return if (isSessionExpireError(error)) {
            CGError.create(
                CGErrorType.CG_SERVICE_SESSION_EXPIRE,
                error.code,
                error.errorCode,
                error.subCode,
                "service expire"
            )
        } else {
            error
        }
    }

    /**
     * 处理云厂商ServiceSession过期, 弹框提示结束游戏或重新进入.
     *
     * @param notifyError 待处理的CGError. 若传null, 该处理结束.
     * @return true, 进行了异常处理. false, 没进行过异常处理.
     */
    fun handleServiceSessionExpire(notifyError: CGError?): Boolean {
        AALogUtil.info(
            TAG,
            "handleServiceSessionExpire with notifyType"
        )
        // Returns ErrorDialogHandler's result, which onError stores in handlingSessionExpire.
        if (notifyError == null) {
            return false
        }
        return ErrorDialogHandler.showErrorDialog(this, notifyError, object : ErrorDialogHandler.ErrorDialogCallback {
            override fun onNegative() {
                AALogUtil.info(
                    TAG,
                    "onReEnterGameClick"
                )
                // Re-enter restarts and requeues the game in this screen.
                reEnterGame()
                handlingSessionExpire = false
            }

            override fun onPositive() {
                AALogUtil.info(
                    TAG,
                    "onFinishGameClick"
                )
                val engine = GameSession.getInstance().engine
                // Finish releases the engine and closes after SIMPLE_DELAY_FINISH_TIME (100 ms).
                engine?.release()
                HandlerUtils.getMainHandler()
                    .postDelayed({
                        if (!isFinishing) {
                            finish()
                        }
                    }, SIMPLE_DELAY_FINISH_TIME)
                handlingSessionExpire = false
            }
        })
    }

    private fun setOrientation(direction: Int) {
        // Direction 2 gives sensor landscape; every other value, including 0, gives portrait.
        requestedOrientation = if (direction == 2) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun hidePanel() {
        settingsPanel?.hideSettingsPanel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onUserInteraction() {
        // The helper hears each interaction before the activity handles it.
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

    companion object {

        const val TAG = "EheCGPlayActivity"

        /**
         * Intent 传递 ZennoRioModel 时使用的 key
         */
        const val KEY_GAME_MODEL = "key_game_model"

        /**
         * Delay before finishing after a generic engine error toast.
         */
        const val DELAY_FINISH_TIME = 3000L

        /**
         * Delay before finishing after the session-expire dialog's finish button.
         */
        const val SIMPLE_DELAY_FINISH_TIME = 100L
        /**
         * 60000 ms, used for both the first delay and the period of the heartbeat.
         */
        const val GAMING_HEART_BEAT_TIME_INTERVAL = 60 * 1000L

        /**
         * Assigned to every model loaded from an intent.
         */
        const val APP_CHANNEL = "yyb0Feh1"
    }
}
