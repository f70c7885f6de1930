/*
 * Drives the on-screen flow of a ladder challenge around an endgame battle engine: it inflates a
 * battle layout and a loading overlay, shows a start panel with a play button, and hands clicks to
 * the engine to start or restart a battle. When the engine reports a result, it sends a settlement
 * report, builds the result buttons, and shows a success or failure view. Those buttons lead to
 * tool, share or next-challenge pages, a rechallenge, a relaunch or an exit. initView must run
 * before show, because show returns early while battleLayout is null, and attachData only stores
 * its data until show has set attached. The flags clicked, battleAgainLoading and
 * waitingRechallenge are shared by the click, rechallenge and timeout paths and decide which of
 * them acts. clearSource drops the engine reference and the callback, after which every handler
 * that checks engineRef for null returns without acting.
 */
package com.tencent.ehe.zennorio.ladder.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import battle.BattleListener
import battle.ViewUtils
import challenge.ChallengePageHelper
import challenge.FailViewClickListener
import challenge.GameEventSender
import challenge.LadderModelHelper
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils
import com.tencent.assistant.cloudgame.endgame.EndgameReporter
import com.tencent.assistant.cloudgame.endgame.EndgamesBattleEngine
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig
import com.tencent.assistant.cloudgame.endgame.triallogic.shop.BattleSkinDisplayView
import com.tencent.assistant.cloudgame.endgame.triallogic.ui.BattleBookTips
import com.tencent.assistant.cloudgame.endgame.triallogic.ui.IBattleUI
import com.tencent.assistant.cloudgame.endgame.view.BattleFloatingView
import com.tencent.assistant.cloudgame.endgame.view.EventTracker
import com.tencent.ehe.R
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.zennorio.ZennoRioPlayActivity
import com.tencent.ehe.zennorio.ladder.model.ChallengeSettlementModel
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.utils.AALogUtil
import com.tencent.trouter.container.TRouterView
import config.MCConfigHelper
import core.CloudGameManager
import dialog.CommonDialog
import dialogs.DialogUtils
import dt.DtReportHelper
import expose.PageExposeReporter
import guide.LadderBattleGuideProvider
import handler.UiHandler
import listener.DialogClickListener
import logging.Logger2
import pag.PagFileService
import pag.PagView
import pag.PagViewListener
import pag.PagViewService
import provider.BattleGuideProvider
import provider.BattleShareProvider
import provider.BattleTipsProvider
import provider.DefaultBattleTipsProvider
import report.ReportManager
import resource.ResourceIds
import router.RouterViewManager
import settlement.BattleSettlementClickListener
import scheduler.TaskScheduler
import java.lang.ref.WeakReference

/**
 * Holds the engine only weakly. clearSource sets the reference itself to null, and handlers treat
 * a null reference as "cleared", while get() can still return null while the reference object
 * remains.
 */
class LadderBattleUI(
    private var engineRef: WeakReference<EndgamesBattleEngine>?,
    // 战斗结果回调
    private var battleListener: BattleListener?,
    // 当前展示 UI 的 Activity
    private var activity: Activity?,
    // 用于战斗悬浮窗展示与操作
    private var floatingView: BattleFloatingView?,
    // 初始化配置项参数
    private var initConfig: InitEndgameConfig,
    // 存储游戏信息参数
    private val zennoRioModel: ZennoRioModel
) : IBattleUI, EventTracker {

    /**
     * Time in milliseconds when the result UI was last shown. It stays 0 until the first result,
     * so canBattleAgain returns true until then, because any current time minus 0 exceeds the
     * timeout.
     */
    private var resultShowTime = 0L
    /**
     * Value 0 means no start data has been attached. attachData re-shows the start view only when
     * this changes from 0 to a non-zero value.
     */
    private var battleType = 0
    /**
     * Last data passed to attachData. rechallenge tries to reuse the cached start UI only while
     * this is non-null.
     */
    private var attachedData: Any? = null
    /**
     * Skin views are looked up only when skinEnabled is true; otherwise they stay null and every
     * skin method returns early.
     */
    private var battleSkinLayout: FrameLayout? = null
    private var battleSkinView: BattleSkinDisplayView? = null
    private var skinContainer: FrameLayout? = null
    private var containerRef: WeakReference<ViewGroup>? = null
    /**
     * Weak reference to the PAG view created by loadSkinPag, so that updateSkinDisplay can stop it
     * if it is still alive.
     */
    private var skinPagViewRef: WeakReference<PagView?>? = null

    /**
     * Skin reported by onSkinLoaded. While non-null, onPlayClick first requests a skin switch, and
     * buildSkinParams fills its fields from it.
     */
    private var battleSkin: BattleLoadSkinData.Skin? = null
    /**
     * Set by show. Before that, attachData only records its arguments and show uses them.
     */
    private var attached = false
    /**
     * Counts play clicks that went through the skin-switch path. It is reset by rechallenge and
     * startBattleWithSkin; once it reaches 3, onPlayClick takes the direct start path.
     */
    private var againClickCount = 0 // 更换皮肤后开始的次数
    /**
     * Set on the skin-switch path of onPlayClick. The next rechallenge consumes it and calls
     * startBattleWithSkin instead of resetting the battle.
     */
    private var waitingRechallenge = false
    /**
     * Result currently on screen. showPassOrFailView reads it to freeze the settlement view, and
     * onBattleAgainReady clears it.
     */
    private var battleResult: BattleResultData? = null
    /**
     * Notified through onBattleStart when the battle UI is hidden for play; cleared by
     * clearSource.
     */
    private var resultCallback: IBattleUI.Callback? = null

    /**
     * Start panel, created lazily by showStartView and dropped by hideStartView so that the next
     * show builds a fresh one.
     */
    private var startView: LadderBattleStartView? = null
    /**
     * Router pages opened from result buttons. releaseRouterViews destroys each of them by its
     * uniqueId and sets the field back to null.
     */
    private var nextPageView: TRouterView? = null
    private var toolPageView: TRouterView? = null
    private var sharePageView: TRouterView? = null

    // 闯关界面的主容器，ui 填充到这里
    private var viewContainer: ViewGroup? = null
    /**
     * Obtained lazily from the activity and kept for later inflations.
     */
    private var layoutInflater: LayoutInflater? = null
    private var battleLayout: RelativeLayout? = null
    /**
     * Holds whichever of the exit dialog and the start-failed dialog was built last; both write
     * this field.
     */
    private var startFailedDialog: CommonDialog? = null
    private var agentErrorDialog: CommonDialog? = null

    /**
     * Set by startBattleAfterClick and cleared only by showResultUi. While it is set, onPlayClick
     * and the normal rechallenge path ignore further requests.
     */
    @Volatile
    private var clicked = false // 防止重复点击开始
    /**
     * Loaded at most once, on a background thread, by preLoadImage. If show runs before the load
     * ends, showShieldRegions passes null.
     */
    private var shieldRegionsBitmap: Bitmap? = null // 需要屏蔽的屏幕区域

    /**
     * Play and exit controls carry string tags ("start", "button_latter") that are passed to the
     * engine as button keys.
     */
    private var playButton: View? = null
    private var playLabel: TextView? = null
    private var latterButton: TextView? = null

    /**
     * Start panel area inside battleLayout. It is also the view bound as the reporting scene in
     * bindDtParams.
     */
    private var extraView: View? = null

    // 开始闯关界面的关卡攻略的气泡提醒
    private var startHintView: View? = null
    /**
     * Text inside startHintView; showHintText sets it and the whole bubble hides after a delay.
     */
    private var hintTextView: TextView? = null

    /**
     * Both result views live inside battleLayout, so they appear only while battleLayout is
     * visible.
     */
    private var successView: LadderSuccessView? = null
    private var failedView: LadderFailedView? = null

    /**
     * Separate overlay, not inside battleLayout. It is added to viewContainer when a battle starts
     * or when the cached UI is reused.
     */
    private var loadingLayout: RelativeLayout? = null
    private var loadingImage: ImageView? = null

    /**
     * Spinner used during again-loading. Showing a result rebinds it to the image of the success
     * or failure view, and the skin-switch path of onPlayClick rebinds it to the one in
     * battleLayout.
     */
    private var loadingImageView: ImageView? = null

    private var quitButton: ImageView? = null // 退出

    /**
     * True from startBattleAgain until a rechallenge, a skin start or checkAgainTimeout clears it.
     * While set, startBattleAgain returns at once.
     */
    private var battleAgainLoading = false // 再来一次loading

    /**
     * Starts true but initBattleLayout replaces it with the config value, so checks made before
     * initView see true.
     */
    private var skinEnabled = true

    /**
     * Copied from the init config. "practice" enables the activity button and "challenge" selects
     * the challenge exit title.
     */
    private var midGameMode: String? = null

    /**
     * Tips from the engine's init config; they are dismissed when the battle UI hides for play.
     */
    private var battleBookTips: BattleBookTips? = null

    /**
     * Runs at construction, so battleBookTips stays null if the engine is already gone at that
     * point.
     */
    init {
        midGameMode = initConfig.midGameMode
        // 将自己设置到战斗悬浮窗，作为对UI的回调。
        floatingView?.setBattleUI(this)
        battleBookTips = this.engineRef?.get()?.getInitConfig()?.battleBookTips
    }

    /**
     * 初始化战斗结果ui
     */
    private fun initBattleLayout() {
        // Inflates battleLayout and loadingLayout with a null root, so neither is attached yet;
        // attachToContainer and startBattleAfterClick add them later. The cast to LayoutInflater
        // is not nullable, so activity must be non-null when initView runs.
        AALogUtil.info("LadderBattleUI", "initBattleLayout")
        if (layoutInflater == null) {
            layoutInflater = activity?.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
        }
        // Each call inflates a new layout and rebinds every view field, replacing views found by
        // an earlier call.
        battleLayout =
            layoutInflater?.inflate(R.layout.trial_battle_layout, null) as RelativeLayout?
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        battleLayout?.layoutParams = layoutParams
        // 拦截可点击区域，不让穿透到下面一层
        battleLayout?.isClickable = true

        loadingLayout =
            layoutInflater?.inflate(R.layout.trial_game_play_loading_layout, null) as RelativeLayout?
        loadingImage = loadingLayout?.findViewById(R.id.loading_image)
        val loadingParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        loadingLayout?.layoutParams = loadingParams

        extraView = battleLayout?.findViewById(R.id.start_play_ll)
        latterButton = battleLayout?.findViewById(R.id.latter_button)
        playButton = battleLayout?.findViewById(R.id.play_or_rechallenge_button)
        playLabel = battleLayout?.findViewById(R.id.play_or_rechallenge_label)
        // checkAgainTimeout compares this tag by reference to the literal "start", and the engine
        // receives the tags as strings on click.
        latterButton?.tag = "button_latter"
        playButton?.tag = "start"
        playLabel?.tag = "start"

        // Reports an exposure for each of two configured labels each time the layout is built.
        engineRef?.get()?.reportExposure(
            100,
            MCConfigHelper.getStringFromResources(activity, R.string.trial_load_success),
            "99"
        )
        engineRef?.get()?.reportExposure(
            100,
            MCConfigHelper.getStringFromResources(activity, R.string.trial_play_game),
            "99"
        )
        // Only the play and exit handlers are set here; the quit button is wired later by
        // initQuitButton inside show.
        playButton?.setOnClickListener {
            onPlayClick(it)
        }
        latterButton?.setOnClickListener {
            onExitClicked(it)
        }
        // Result views and the default spinner are taken from the new layout; showing a result
        // later rebinds the spinner.
        successView = battleLayout?.findViewById(R.id.ladder_success_result_view)
        failedView = battleLayout?.findViewById(R.id.ladder_failed_button_view)
        loadingImageView = battleLayout?.findViewById(R.id.loading_imageview)

        // An exception from the listener's onInit is logged and swallowed, so the skin and hint
        // lookups below still run.
        try {
            battleListener?.onInit()
        } catch (e: Exception) {
            AALogUtil.error("LadderBattleUI", e.toString())
        }
        // With skins disabled, the skin layout and container are never looked up and stay null.
        skinEnabled = initConfig.isBattleSkinDisplayViewShow
        AALogUtil.info("LadderBattleUI", "isBattleSkinDisplayViewShow:$skinEnabled")
        if (skinEnabled) {
            battleSkinLayout = battleLayout?.findViewById(R.id.trial_hero_skin_layout)
            skinContainer = battleLayout?.findViewById(R.id.trial_hero_skin_container)
        }
        startHintView = battleLayout?.findViewById(R.id.start_layout_missions_hint_ll)
        hintTextView = battleLayout?.findViewById(R.id.start_layout_missions_tip_tv)
    }

    /**
     * Makes the top-left quit button visible and wires it. Game-activity models get a different
     * icon image.
     */
    private fun initQuitButton() {
        // 左上角的退出游戏按钮
        quitButton = battleLayout?.findViewById(R.id.quit_button)
        quitButton?.visibility = View.VISIBLE
        if (LadderModelHelper.isGameActivity(zennoRioModel)) {
            quitButton?.setImageResource(R.drawable.trial_close_ui_continue_play)
        }
        quitButton?.setOnClickListener {
            val currentActivity = activity
            // While the activity is alive, a synthetic back key-down goes through its own back
            // handling; exitGame is called directly only when the activity is null or finishing.
            if (currentActivity != null && !currentActivity.isFinishing) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
                currentActivity.onKeyDown(KeyEvent.KEYCODE_BACK, event)
                return@setOnClickListener
            }
            engineRef?.get()?.exitGame()
        }
    }

    /**
     * Restores the start state: play button and start panel visible, exit button hidden, and the
     * label reset to the play text.
     */
    private fun showPlayButton() {
        latterButton?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
        extraView?.visibility = View.VISIBLE
        playLabel?.text = MCConfigHelper.getStringFromResources(activity, R.string.trial_play_game)
    }

    /**
     * 是否支持挑战后，立马进行下一次挑战
     */
    private val isBattleAgainOpen: Boolean
        get() {
            // Read from the settings on every access; it is false when settings are missing or the
            // key is absent.
            val settings = CloudGameManager.getInstance().getSettings() ?: return false
            return settings.getBoolean(
                "key_mid_game_battle_again_in_same_device_switch",
                false
            )
        }

    /**
     * Plays the normal skin animation in a loop (-1 repeat count) once its file is loaded. Does
     * nothing when skins are disabled.
     */
    private fun loadSkinPagPath(
        service: PagFileService?,
        pagView: PagView,
        battleResult: BattleResultData
    ) {
        if (!skinEnabled) {
            return
        }
        pagView.setRepeatCount(-1)
        // The load callback may arrive off the main thread, so setPath and play are posted to the
        // UI thread. A failed load leaves the view empty.
        service?.loadPagFile(battleResult.goodsDetail.normalPagUrl) { success, path ->
            AALogUtil.debug(
                "LadderBattleUI",
                "onPathResult $success"
            )
            if (success) {
                TaskScheduler.getInstance().runOnUiThread {
                    pagView.setPath(path)
                    pagView.play()
                }
            }
        }
    }

    /**
     * Creates a PAG view inside skinContainer and plays the "strong" animation once. Its end
     * listener then starts the normal animation through loadSkinPagPath. Any throwable is logged
     * and the skin stays without animation.
     */
    private fun loadSkinPag(battleResult: BattleResultData) {
        if (!skinEnabled || battleSkinLayout == null) {
            return
        }
        AALogUtil.debug(
            "LadderBattleUI",
            "loadSkinPag $battleResult"
        )
        try {
            val pagView = pagViewService?.createPagView(battleSkinLayout?.context)
            // Kept weakly so updateSkinDisplay can stop playback before the next result without
            // holding the view alive.
            skinPagViewRef = WeakReference(pagView)
            pagView?.attachTo(skinContainer)

            val pagService = pagFileService
            val strongPagUrl = battleResult.goodsDetail.strongPagUrl
            if (pagView != null) {
                // 强展示的 pag 播放结束后，再循环播放普通版本
                pagView.addListener(object : PagViewListener {
                    override fun onAnimationStart() {}
                    override fun onAnimationEnd() {
                        loadSkinPagPath(pagService, pagView, battleResult)
                    }
                    override fun onAnimationCancel() {}
                    override fun onAnimationRepeat() {}
                    override fun onAnimationUpdate() {}
                })
            }
            // Loads the strong animation file; on success it is played on the UI thread, and the
            // listener above chains the looping version.
            pagService?.loadPagFile(strongPagUrl) { success, path ->
                AALogUtil.debug("LadderBattleUI", "onPathResult $success")
                if (success) {
                    TaskScheduler.getInstance().runOnUiThread {
                        pagView?.setPath(path)
                        pagView?.play()
                    }
                }
            }
            AALogUtil.debug(
                "LadderBattleUI",
                "loadSkinPag finish"
            )
        } catch (t: Throwable) {
            AALogUtil.error("LadderBattleUI", "loadSkinPag fail " + t.message)
        }
    }

    /**
     * 点击再来一次之后启动倒计时，超时后恢复到可点击状态，避免一直处于loading状态
     */
    private fun scheduleAgainCheck() {
        UiHandler.postDelayed(
            { checkAgainTimeout() },
            getAgainTimeout()
        )
    }

    /**
     * 移除路由界面
     */
    private fun releaseRouterViews() {
        toolPageView?.let {
            RouterViewManager.destroy(it.uniqueId)
            toolPageView = null
        }
        sharePageView?.let {
            RouterViewManager.destroy(it.uniqueId)
            sharePageView = null
        }
        nextPageView?.let {
            RouterViewManager.destroy(it.uniqueId)
            nextPageView = null
        }
    }

    /**
     * 闯关失败后的界面显示
     */
    private fun showFailView(battleResult: BattleResultData, resultDes: String) {
        quitButton?.visibility = View.GONE
        loadingImageView = failedView?.getLoadingImageView()
        failedView?.setExtraParams(buildSkinParams())
        failedView?.bindResult(
            battleResult,
            engineRef?.get(),
            resultDes,
            midGameMode,
            zennoRioModel
        )
        failedView?.show()
        // 设置交互
        failedView?.setViewClickListener(object : FailViewClickListener {
            override fun onClick(clickButtonText: BattleResultData.ButtonText, content: String) {
                if (engineRef == null) {
                    return
                }
                when (clickButtonText.buttonKey) {
                    "show_custom_toast" -> {
                        showHintText(clickButtonText.text)
                    }
                    "use_props" -> { // 使用道具
                        // Audio is switched off before any page check, so it stays off even when a
                        // guard below returns.
                        CloudGameManager.getInstance().getEngine()?.getAudioController()?.switchOnAudio(false)
                        releaseRouterViews()
                        // Opens the tool page only with a live, non-finishing activity and an
                        // inflated battleLayout, which the page is attached to.
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        if (battleLayout == null) {
                            return
                        }
                        if (activity == null) {
                            return
                        }
                        AALogUtil.info("LadderBattleUI", "failView, toolPage show")
                        // The cast assumes the host Activity is a ZennoRioPlayActivity; any other
                        // type throws ClassCastException. The page's completion callback
                        // rechallenges only while the activity is still running.
                        toolPageView = ChallengePageHelper.showToolPage(
                            activity!!,
                            (activity as ZennoRioPlayActivity).lifecycle,
                            battleLayout!!,
                            mapOf(
                                "periodNum" to LadderModelHelper.getPeriodNum(zennoRioModel),
                                "report" to mapOf("source_page" to "page_challenge_fail"),
                                "challengeNum" to zennoRioModel.challengeNum
                            )
                        ) {
                            if (activity?.isFinishing != true) {
                                rechallenge()
                            }
                        }
                        return
                    }
                    "exit" -> {
                        // Exits through the activity's back handling when possible, the same way
                        // the quit button does.
                        val currentActivity = activity
                        if (currentActivity != null && !currentActivity.isFinishing) {
                            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
                            currentActivity.onKeyDown(KeyEvent.KEYCODE_BACK, event)
                            return
                        }
                        engineRef?.get()?.exitGame()
                        return
                    }
                    "again" -> {
                        // The settlement is cleared before the release check, so both the relaunch
                        // path and the in-game path start without it.
                        zennoRioModel.clearSettlement()
                        if (ZennoRioEngine.isGameReleased()) {
                            AALogUtil.debug("LadderBattleUI", "游戏已释放，无法游戏内重开")
                            engineRef?.get()?.relaunch(null)
                            return
                        }
                    }
                    "share" -> {
                        releaseRouterViews()
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        if (battleLayout == null) {
                            return
                        }
                        if (activity == null) {
                            return
                        }
                        AALogUtil.info("LadderBattleUI", "failView, sharePage show")
                        // Missing icon or share URLs are sent as empty strings, and isPass is "1"
                        // once any round of this model has passed.
                        sharePageView = ChallengePageHelper.showSharePage(
                            activity!!,
                            (activity as ZennoRioPlayActivity).lifecycle,
                            battleLayout!!,
                            mapOf(
                                "gameName" to zennoRioModel.gameName,
                                "periodNum" to LadderModelHelper.getPeriodNum(zennoRioModel),
                                "thumbUrl" to (zennoRioModel.appIcon ?: ""),
                                "shareUrl" to (zennoRioModel.shareUrl ?: ""),
                                "report" to mapOf("source_page" to "page_challenge_fail"),
                                "isPass" to if (zennoRioModel.hasRoundPass()) "1" else "0"
                            )
                        ) {
                            if (activity?.isFinishing != true) {
                                rechallenge()
                            }
                        }
                        return
                    }
                    "hide_custom_toast" -> {
                        hideHintText()
                    }
                }
                // Reached by keys without an early return, including the toast keys and unknown
                // keys.
                engineRef?.get()
                    ?.onResultButtonClick(clickButtonText.buttonKey, battleResult.battleRecordID)
            }
        })
    }

    /**
     * 闯关成功后的界面显示
     */
    private fun showSuccessView(battleResult: BattleResultData) {
        quitButton?.visibility = View.GONE
        loadingImageView = successView?.getLoadingImageView()
        successView?.setExtraParams(buildSkinParams())
        successView?.setBattleResultData(battleResult, midGameMode, zennoRioModel)
        successView?.setBattleSettlementClickListener(object : BattleSettlementClickListener {
            override fun onClick(buttonKey: String, content: String) {
                if (engineRef == null) {
                    return
                }
                when (buttonKey) {
                    "show_custom_toast" -> {
                        showHintText(content)
                    }
                    "next" -> {
                        CloudGameManager.getInstance().getEngine()?.getAudioController()?.switchOnAudio(false)
                        releaseRouterViews()
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        if (battleLayout == null) {
                            return
                        }
                        if (activity == null) {
                            return
                        }
                        AALogUtil.info("LadderBattleUI", "successView, nextChallengePage show")
                        // The next-challenge page receives the following challenge number:
                        // challengeNum 4 is sent as 5.
                        nextPageView = ChallengePageHelper.showNextChallengePage(
                            activity!!,
                            (activity as ZennoRioPlayActivity).lifecycle,
                            battleLayout!!,
                            mapOf(
                                "periodNum" to LadderModelHelper.getPeriodNum(zennoRioModel),
                                "challengeNum" to zennoRioModel.challengeNum + 1,
                                "report" to mapOf("source_page" to "page_challenge_succeed")
                            )
                        ) {
                            if (activity?.isFinishing != true) {
                                rechallenge()
                            }
                        }
                        return
                    }
                    "again" -> {
                        // Same release check as on the failure view: a released game is relaunched
                        // instead of restarted in place.
                        zennoRioModel.clearSettlement()
                        if (ZennoRioEngine.isGameReleased()) {
                            AALogUtil.debug("LadderBattleUI", "游戏已释放，无法游戏内重开")
                            engineRef?.get()?.relaunch(null)
                            return
                        }
                    }
                    "share" -> {
                        releaseRouterViews()
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        if (battleLayout == null) {
                            return
                        }
                        if (activity == null) {
                            return
                        }
                        AALogUtil.info("LadderBattleUI", "successView, sharePage show")
                        sharePageView = ChallengePageHelper.showSharePage(
                            activity!!,
                            (activity as ZennoRioPlayActivity).lifecycle,
                            battleLayout!!,
                            mapOf(
                                "gameName" to zennoRioModel.gameName,
                                "periodNum" to LadderModelHelper.getPeriodNum(zennoRioModel),
                                "thumbUrl" to (zennoRioModel.appIcon ?: ""),
                                "shareUrl" to (zennoRioModel.shareUrl ?: ""),
                                "report" to mapOf("source_page" to "page_challenge_succeed"),
                                "isPass" to if (zennoRioModel.hasRoundPass()) "1" else "0"
                            )
                        ) {
                            if (activity?.isFinishing != true) {
                                rechallenge()
                            }
                        }
                        return
                    }
                    "hide_custom_toast" -> {
                        hideHintText()
                    }
                }
                engineRef?.get()
                    ?.onResultButtonClick(buttonKey, battleResult.battleRecordID)
            }

            // Reports with the same event name and value as the exit button of the start-failed
            // dialog, then exits.
            override fun onExitGame() {
                ReportManager.getInstance().report(
                    "start_challenge_failed_dialog_click",
                    "exit"
                )
                engineRef?.get()?.exitGame()
            }

            // A jump relaunches the engine with the target URL.
            override fun onJump(jumpUrl: String) {
                engineRef?.get()?.relaunch(jumpUrl)
            }
        })
        successView?.playSuccessAnim()
        AALogUtil.debug("LadderBattleUI", "successResultView?.playSuccessAnim()")
    }

    /**
     * Spins the current spinner anticlockwise (360 to 0 degrees) around its centre, one turn every
     * 2000 ms, with no end. clearAnimation first prevents stacking on a running spin. Does nothing
     * without a live activity or a spinner.
     */
    private fun startLoadingRotation() {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        if (loadingImageView == null) {
            return
        }
        loadingImageView?.clearAnimation()
        loadingImageView?.visibility = View.VISIBLE
        val animation = RotateAnimation(
            360f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 2000
        animation.fillAfter = true
        animation.interpolator = LinearInterpolator()
        animation.repeatMode = Animation.RESTART
        animation.repeatCount = Animation.INFINITE
        loadingImageView?.startAnimation(animation)
    }

    /**
     * Always records type and data. After show, only a change of type from 0 to non-zero with
     * non-null data rebuilds the start view on the UI thread. Example: 0→2 shows it; 2→3 only
     * stores.
     */
    override fun <T> attachData(type: Int, data: T) {
        AALogUtil.debug("LadderBattleUI", "attachData")
        val oldType = battleType
        battleType = type
        attachedData = data
        if (!attached) {
            return
        }
        if (type != 0 && oldType == 0 && data != null) {
            AALogUtil.debug("LadderBattleUI", "attachData show with type= $type")
            ViewUtils.runOnUiThread {
                hideStartView()
                showStartView(type, data, activity, initConfig)
            }
        }
    }

    override fun onTimeUpdate(time: Long) {
    }

    /**
     * Must run before show, which needs the layout inflated here.
     */
    override fun initView(viewContainer: ViewGroup) {
        this.viewContainer = viewContainer
        initBattleLayout()
    }

    /**
     * Example: with a 3000 ms timeout and a result shown at t=10000, the method is false at 12500
     * and true from 13000.
     */
    override fun canBattleAgain(): Boolean {
        return System.currentTimeMillis() - resultShowTime >= getAgainTimeout()
    }

    /**
     * 后台配置的再继续挑战的倒计时
     */
    private fun getAgainTimeout(): Long {
        val config = MCConfigHelper.getMidGameJudgeInfo()
        return if (config != null && config.challengeAgainTimeout > 0L) {
            config.challengeAgainTimeout
        } else 3000L
    }

    private fun hideHintText() {
        startHintView?.visibility = View.GONE
    }

    /**
     * 在上号界面进行展示攻略提示
     */
    private fun showHintText(content: String) {
        if (content.isBlank()) {
            return
        }
        startHintView?.visibility = View.VISIBLE
        hintTextView?.text = content
        battleLayout?.postDelayed({ startHintView?.visibility = View.GONE }, 3000L)
    }

    /**
     * Stores the skin for the next play click and forwards it to the engine.
     */
    override fun onSkinLoaded(skin: BattleLoadSkinData.Skin) {
        battleSkin = skin
        engineRef?.get()?.setSkin(skin)
    }

    /**
     * The start view is dismissed and the floating view destroyed only while floatingView is
     * non-null, so a second call skips that part. Activity and view fields are kept.
     */
    override fun clearSource() {
        AALogUtil.info("LadderBattleUI", "clearSource")
        if (floatingView != null) {
            dismissStartView()
            floatingView?.destroy()
            floatingView = null
        }
        successView?.reset()
        failedView?.release()
        releaseRouterViews()
        engineRef = null
        resultCallback = null
    }

    /**
     * Nulling the field makes the next showStartView create a new start panel.
     */
    private fun hideStartView() {
        startView?.dismiss()
        startView = null
    }

    /**
     * Requires the battle-again switch and a spinner. It stops the spinner and forgets the shown
     * result, then rechallenges only when startBattleAgain set battleAgainLoading and the engine
     * reports it is waiting.
     */
    override fun onBattleAgainReady() {
        if (!isBattleAgainOpen) {
            AALogUtil.debug("LadderBattleUI", "not open battle again")
            return
        }
        if (loadingImageView == null) {
            AALogUtil.debug("LadderBattleUI", "loadingImageView is null")
            return
        }
        loadingImageView?.clearAnimation()
        loadingImageView?.visibility = View.GONE
        battleResult = null

        val isBattleAgainLoading = battleAgainLoading
        // This value is only logged; the condition below queries the engine again.
        val isWating = engineRef?.get()?.isWaiting()
        AALogUtil.debug(
            "LadderBattleUI",
            "isBattleAgainLoading = $isBattleAgainLoading  -- " +
                " isWating=${isWating}"
        )
        if (battleAgainLoading && engineRef?.get()?.isWaiting() == true) {
            rechallenge()
        }
    }

    /**
     * Order: spinner first, then freeze the settlement view, schedule the timeout check, and
     * finally set the flag that blocks re-entry and that onBattleAgainReady checks.
     */
    override fun startBattleAgain() {
        if (!isBattleAgainOpen) {
            return
        }
        if (battleAgainLoading) {
            return
        }
        // 开启loading动画
        startLoadingRotation()
        showPassOrFailView()
        scheduleAgainCheck()
        battleAgainLoading = true
    }

    /**
     * Left button exits and right button relaunches; after clearSource both only log.
     */
    override fun showAgentErrorDialog() {
        agentErrorDialog = CommonDialog.Builder(activity)
            .setTitle(MCConfigHelper.getStringFromResources(activity, 2131886797))
            .setContent(MCConfigHelper.getStringFromResources(activity, 2131886796))
            .setLeftText(MCConfigHelper.getStringFromResources(activity, 2131887480))
            .setRightText(MCConfigHelper.getStringFromResources(activity, 2131887479))
            .setListener(object : DialogClickListener {
                override fun onLeftBtnClick() {
                    AALogUtil.info("LadderBattleUI", "showAgentErrorDialog onLeftBtnClick$engineRef")
                    if (engineRef == null) {
                        return
                    }
                    engineRef?.get()?.exitGame()
                }

                override fun onRightBtnClick() {
                    AALogUtil.info("LadderBattleUI", "showAgentErrorDialog onRightBtnClick$engineRef")
                    if (engineRef == null) {
                        return
                    }
                    engineRef?.get()?.relaunch(null)
                }
            })
            .build()
        DialogUtils.show(agentErrorDialog)
    }

    /**
     * Gates, in order: a cleared engine reference returns; a live engine that is not waiting
     * returns; a pending skin switch starts the skin battle; a click in progress returns. A
     * collected engine (get() null) passes the second gate.
     */
    override fun rechallenge() {
        AALogUtil.info("LadderBattleUI", "rechallenge")
        if (engineRef == null) {
            AALogUtil.info("LadderBattleUI", "mitaRixEngine 为 null")
            return
        }
        val engine = engineRef?.get()
        if (engine != null && !engine.isWaiting()) {
            AALogUtil.debug("LadderBattleUI", "battle engine not waiting")
            return
        }
        if (waitingRechallenge) {
            waitingRechallenge = false
            startBattleWithSkin()
            return
        }
        if (clicked) {
            AALogUtil.debug("LadderBattleUI", "has click, return")
            return
        }
        // Stored in milliseconds and later sent with the settlement report.
        zennoRioModel.enterTime = System.currentTimeMillis()
        releaseRouterViews()
        (activity as? ZennoRioPlayActivity)?.setBattleScene(1)
        successView?.removeSettlementView()
        engineRef?.get()?.resetBattle()
        againClickCount = 0
        AALogUtil.debug(
            "LadderBattleUI",
            "rechallenge - $attachedData"
        )
        EndgameReporter.reportRechallenge(midGameMode)
        // When the container is still alive, the start UI is shown again and the method returns
        // without starting, so the player must press play again.
        if (attachedData != null) {
            AALogUtil.debug("LadderBattleUI", "handleRechallengeUi")
            if (tryShowCachedUi()) {
                showStartView(battleType, attachedData, activity, initConfig)
                battleAgainLoading = false
                return
            }
        }
        startBattleAfterClick()
        // The non-null assertions require that initBattleLayout found all four views.
        engineRef?.get()?.restartBattle(playButton!!, latterButton!!, loadingImage!!, loadingLayout!!)
        battleAgainLoading = false
    }

    /**
     * Returns false when the container given to show has been collected. The reset is posted to
     * the UI thread while the attach and the overlay add run on the calling thread.
     */
    private fun tryShowCachedUi(): Boolean {
        val containerView = containerRef?.get()
        if (containerView != null) {
            // 容器没回收
            ViewUtils.runOnUiThread { resetUiForRechallenge() }
            attachToContainer(containerView)
            ViewUtils.addView(viewContainer, loadingLayout, -1, -1)
            return true
        }
        return false
    }

    /**
     * Returns the layout to its pre-start state: play and start panel visible, result views and
     * spinner hidden, and the loading overlay invisible but still attached.
     */
    private fun resetUiForRechallenge() {
        successView?.visibility = View.GONE
        failedView?.visibility = View.GONE
        quitButton?.visibility = View.VISIBLE
        playButton?.visibility = View.VISIBLE
        extraView?.visibility = View.VISIBLE
        latterButton?.visibility = View.GONE
        loadingImageView?.visibility = View.GONE
        battleLayout?.visibility = View.VISIBLE
        loadingLayout?.visibility = View.INVISIBLE

        floatingView?.dismiss()
        hideSkinContainer()
    }

    /**
     * Marks the round as passed, sends the settlement report, and posts the result UI. activityId
     * falls back to the config value and must not end up null because of the assertion.
     */
    override fun showBattleResultUI(battleResult: BattleResultData, resultDes: String) {
        if (battleResult.isPass) {
            zennoRioModel.setHasRoundPass(true)
        }
        val activityId = zennoRioModel.activityId ?: initConfig.activityID
        if (CloudGameManager.getInstance().getGlobalConfig().isGenericMidGame) {
            // Only for generic mid-games: a server time of 0 or less is replaced by the client
            // play time, for example 0 with 45000 becomes 45000, sent as 45 after integer division
            // by 1000.
            if (battleResult.costTime <= 0L && zennoRioModel.midGameingTime > 0) {
                battleResult.costTime = zennoRioModel.midGameingTime.toLong()
                AALogUtil.info("LadderBattleUI", "showBattleResultUI, client costTime = ${battleResult.costTime}")
            } else {
                AALogUtil.info("LadderBattleUI", "showBattleResultUI, sever costTime = ${battleResult.costTime}")
            }
        }
        ChallengePageHelper.reportSettlement(
            activityId!!, zennoRioModel.periodNum, zennoRioModel.challengeNum,
            zennoRioModel.midGameId, battleResult.costTime / 1000,
            battleResult.isPass, battleResult.battleRecordID, zennoRioModel.enterTime * 1000
        ) { settlementModel: ChallengeSettlementModel? ->
            battleResult.resultJudgementInfo?.buttonList =
                buildButtons(battleResult.isPass, settlementModel)
        }
        // 结果界面需要在UI线程展示
        ViewUtils.runOnUiThread { showResultUi(battleResult, resultDes) }
    }

    /**
     * Skips showing when battleLayout is missing or already visible, including the start state
     * before a battle hides it. On success it clears clicked, so play can be pressed again.
     */
    private fun showResultUi(battleResult: BattleResultData, resultDes: String) {
        floatingView?.onBattleResult()
        this.battleResult = battleResult
        val battleLayout = battleLayout
        // 防止重复展示结果界面
        if (battleLayout == null) {
            AALogUtil.debug(
                "LadderBattleUI",
                "battleLayout is null, do not repeat show"
            )
            return
        }
        if (battleLayout.visibility == View.VISIBLE) {
            AALogUtil.debug(
                "LadderBattleUI",
                "result ui is showing, do not repeat show"
            )
            return
        }
        // Recorded before the views are shown; canBattleAgain measures from this time.
        resultShowTime = System.currentTimeMillis()
        this.battleLayout?.visibility = View.VISIBLE
        AALogUtil.debug("LadderBattleUI", "showBattleResultUI")
        if (floatingView != null) {
            AALogUtil.debug(
                "LadderBattleUI",
                "dismissBattleFloatingView start"
            )
            floatingView?.dismiss()
            AALogUtil.debug(
                "LadderBattleUI",
                "dismissBattleFloatingView finish"
            )
        }
        handleResultDescription(battleResult, resultDes)

        handleActivityButton(battleResult, resultDes)

        clicked = false
        playButton?.isClickable = true
    }

    /**
     * A pass reports "succ" after showing its view; a failure reports the description first. The
     * skin display is updated in both cases.
     */
    private fun handleResultDescription(battleResult: BattleResultData, resultDes: String) {
        val isBattlePass = battleResult.isPass
        AALogUtil.debug("LadderBattleUI", "handleResultDes result = $isBattlePass")
        if (isBattlePass) {
            // 展示胜利结算页面
            showSuccessView(battleResult)

            EndgameReporter.reportResult("succ", initConfig.midGameMode)
        } else {
            // 展示失败结算页面
            EndgameReporter.reportResult(resultDes, initConfig.midGameMode)
            showFailView(battleResult, resultDes)
        }
        showResultUiTail(battleResult)
    }

    /**
     * Public entry for updating the skin display; a null result only clears the current one.
     */
    fun showResultUiTail(battleResult: BattleResultData?) {
        updateSkinDisplay(battleResult)
    }

    /**
     * The shield bitmap is fetched at most once, and only when a non-empty URL is configured.
     * Result-view images are preloaded on every call.
     */
    override fun preLoadImage() {
        AALogUtil.debug("LadderBattleUI", "preLoadImage")
        TaskScheduler.getInstance().runOnBackground {
            if (shieldRegionsBitmap == null) {
                val config = MCConfigHelper.getMidGameJudgeInfo()
                val url = config?.shieldRegionsImgUrl
                if (url != null && url.length > 0) {
                    AALogUtil.debug(
                        "LadderBattleUI",
                        "load getShieldRegionsImg"
                    )
                    shieldRegionsBitmap = ImageLoader.getInstance()
                        .loadImageSync(config.shieldRegionsImgUrl)
                }
            }
            successView?.preLoadImages()
            failedView?.preloadImages()
        }
    }

    override fun setCallback(callback: IBattleUI.Callback) {
        this.resultCallback = callback
    }

    /**
     * Always reports UI type 0.
     */
    override fun getUIType(): Int {
        return 0
    }

    /**
     * Order matters: the start view is shown and attached is set first, the container is kept
     * weakly for tryShowCachedUi, and the controls are prepared before the layout is added and
     * bound for reporting.
     */
    override fun show(viewContainer: ViewGroup) {
        AALogUtil.debug("LadderBattleUI", "show")
        if (battleLayout == null) {
            AALogUtil.warn(
                "LadderBattleUI",
                "show MitaRixUI return because battleLayout is null"
            )
            return
        }
        showStartView(battleType, attachedData, activity, initConfig)
        attached = true
        this.containerRef = WeakReference(viewContainer)
        initQuitButton()
        showPlayButton()
        showShieldRegions()
        attachToContainer(viewContainer)
        bindDtParams()
    }

    /**
     * A view can have only one parent and addView throws for a view that already has one, so any
     * previous parent releases battleLayout first.
     */
    private fun attachToContainer(viewContainer: ViewGroup) {
        val parent = battleLayout?.parent
        if (parent is ViewGroup) {
            parent.removeView(battleLayout)
        }
        viewContainer.addView(
            battleLayout,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Needs the floating view and a non-empty region list. The last argument tells whether an
     * image URL is configured, even if the bitmap is still null.
     */
    private fun showShieldRegions() {
        if (floatingView == null) {
            return
        }
        val info = MCConfigHelper.getMidGameJudgeInfo()
        if (info != null && !CollectionUtils.isEmpty(info.shieldRegions)) {
            floatingView?.showShieldRegions(
                activity,
                info.shieldRegions,
                shieldRegionsBitmap,
                !TextUtils.isEmpty(info.shieldRegionsImgUrl)
            )
        }
    }

    /**
     * Hides the skin layout at once and starts the slide-in after the delay; the posted task is
     * not cancelled.
     */
    private fun startSkinEffectDelayed(battleResult: BattleResultData, delayMills: Long) {
        if (!skinEnabled) {
            return
        }
        if (battleSkinLayout == null) {
            return
        }
        battleSkinLayout?.visibility = View.INVISIBLE
        UiHandler.postDelayed(
            { startSkinEffectInner(battleResult) },
            delayMills
        )
    }

    /**
     * Slides the skin layout in from past the left edge over 300 ms. The start offset is -(right +
     * x), for example right 400 and x 20 give -420. The layout becomes visible when the slide
     * starts, and the animation loads once it ends.
     */
    private fun startSkinEffectInner(battleResult: BattleResultData) {
        if (!skinEnabled) {
            return
        }
        val layout = battleSkinLayout ?: return
        AALogUtil.debug(
            "LadderBattleUI",
            "startBattleSkinEffectInner"
        )
        layout.visibility = View.INVISIBLE
        val animation = TranslateAnimation(
            -layout.right.toFloat() - layout.x,
            0f,
            0f,
            0f
        )
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                layout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                loadSkinPag(battleResult)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        layout.startAnimation(animation)
    }

    /**
     * The first block stops the spinner only for a "start" tag, a non-zero battle type, a live
     * activity and a load still pending. The second relaunches the whole game if the load is still
     * pending, for example when no rechallenge ran within 3000 ms of startBattleAgain.
     */
    private fun checkAgainTimeout() {
        if (playButton?.tag === "start" && battleType != 0) {
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isFinishing && battleAgainLoading) {
                loadingImageView?.clearAnimation()
                loadingImageView?.visibility = View.GONE
            }
        }
        if (battleAgainLoading && engineRef != null && engineRef?.get() != null) {
            engineRef?.get()?.relaunch(null)
            battleAgainLoading = false
        }
    }

    /**
     * Locks the play button until showResultUi, posts the hiding of the battle UI, adds and shows
     * the loading overlay, and preloads images.
     */
    private fun startBattleAfterClick() {
        clicked = true
        playButton?.isClickable = false
        ViewUtils.runOnUiThread { resetUiForResult() }
        AALogUtil.debug("LadderBattleUI", "click to start")
        ViewUtils.addView(viewContainer, loadingLayout, -1, -1)
        loadingLayout?.visibility = View.VISIBLE
        preLoadImage()
    }

    /**
     * Hides the whole battle layout, shows the floating view, tells the callback that the battle
     * started, and reports page exposure. When generic mid-game info exists, its shield image is
     * loaded and handed to the floating view.
     */
    private fun resetUiForResult() {
        successView?.visibility = View.GONE
        failedView?.visibility = View.GONE
        playButton?.visibility = View.GONE
        extraView?.visibility = View.GONE
        quitButton?.visibility = View.VISIBLE
        latterButton?.visibility = View.GONE
        loadingImageView?.visibility = View.GONE
        battleLayout?.visibility = View.GONE
        // 隐藏掉上号的信息
        dismissStartView()
        floatingView?.show(activity)
        battleBookTips?.dismiss()
        resultCallback?.onBattleStart()
        PageExposeReporter.reportPageExpose()
        val info = getGenericMidGameInfo()
        if (info != null) {
            val bitmap = ImageLoader.getInstance().loadImageSync(info.shieldRegionsImgUrl)
            floatingView?.showShieldImage(viewContainer, activity, bitmap)
        }
    }

    /**
     * Consumes the pending skin switch: it resets the counter, locks the UI and starts the engine
     * with the play tag and the final flag true, where the skin-switch path of onPlayClick passed
     * false.
     */
    private fun startBattleWithSkin() {
        againClickCount = 0
        startBattleAfterClick()
        engineRef?.get()?.startBattle(
            playButton?.tag as String,
            playLabel!!,
            latterButton!!,
            loadingImage!!,
            loadingLayout!!,
            true
        )
        battleAgainLoading = false
    }

    private fun bindDtParams() {
        AALogUtil.debug("LadderBattleUI", "bindDtParam")
        // The map grows past its initial capacity of 1 as the entries are added.
        val params = HashMap<String, String>(1).apply {
            this["game_name"] = zennoRioModel.appName
            this["activity_id"] = zennoRioModel.activityId
            this["sequel_no"] = zennoRioModel.challengeNum.toString()
            this["entrance_id"] = zennoRioModel.entranceId.toString()
            this["is_pass"] = if (zennoRioModel.hasRoundPass()) "1" else "0"
            val isCommunity = LadderModelHelper.isLadderChallenge(zennoRioModel)
            // "1" for a ladder challenge and "2" otherwise.
            this["challenge_type"] = if (!isCommunity) "2" else "1"
            // 用于标记合集的id
            this["game_activity_id"] = if (LadderModelHelper.isGameActivity(zennoRioModel))
                (LadderModelHelper.getGameActivityId(zennoRioModel)) else ""
            this["mod_id"] = "cg_challenge_detail_scene"
            this["scene_name"] = "cg_challenge_detail_scene"
        }
        // The scene is bound on the start panel. The play button is bound without params, the quit
        // button with the same params.
        DtReportHelper.bindScene(extraView, "scene", params)
        DtReportHelper.bindElement(playButton, "play_button", "cg_challenge_detail_scene", null)
        DtReportHelper.bindElement(quitButton, "quit_button", "cg_challenge_detail_scene", params)
        viewContainer?.post { PageExposeReporter.reportPageExpose() }
    }

    /**
     * Two paths. While a skin is set and fewer than 3 skin starts have run, it sends a
     * skin-replace event, sets waitingRechallenge, starts again-loading and calls startBattle with
     * false. Otherwise it locks the UI and calls startBattle with true. Example: the third skin
     * click raises the count from 2 to 3, and the fourth takes the direct path.
     */
    private fun onPlayClick(view: View?) {
        if (clicked) {
            AALogUtil.debug("LadderBattleUI", "has click, return")
            return
        }
        val skin = battleSkin
        if (skin != null && againClickCount < 3) {
            // 先更换皮肤，再开始挑战
            waitingRechallenge = true
            val map = HashMap<String, Any>()
            // A missing skin id is sent as 0, and this object is passed as the result listener for
            // the event.
            map["skin_id"] = battleSkin?.id ?: 0
            engineRef?.get()?.getInitConfig()
            map["battle_webrtc_result_listener"] = this
            if (engineRef != null && engineRef!!.get() != null) {
                GameEventSender.sendEvent(
                    engineRef!!.get()!!,
                    "CG_GAME_EVENT_MIDGAME_REPLACE_SKIN",
                    map
                )
            }
            // The skin path does not call startBattleAfterClick, so clicked stays false and
            // rechallenge can later consume waitingRechallenge.
            againClickCount++
            loadingImageView = battleLayout?.findViewById(R.id.loading_imageview)
            startBattleAgain()
            engineRef?.get()?.startBattle(
                view?.tag as String,
                playLabel!!,
                latterButton!!,
                loadingImage!!,
                loadingLayout!!,
                false
            )
            return
        }
        // The UI is locked and the overlay shown before the engine check below.
        startBattleAfterClick()
        if (engineRef == null) {
            AALogUtil.info(
                "LadderBattleUI",
                "mitaRixEngine is null\uff0c\u5982\u679c\u8d70\u5230\u8fd9\u91cc\u5c31\u6709\u95ee\u9898\uff0c\u9700\u8981\u770b\u770b\u65e5\u5fd7"
            )
            return
        }
        engineRef?.get()?.startBattle(
            view?.tag as String,
            playLabel!!,
            latterButton!!,
            loadingImage!!,
            loadingLayout!!,
            true
        )
    }

    /**
     * Forwards the button tag to the engine, reports the exit click, then exits.
     */
    private fun onExitClicked(view: View?) {
        engineRef?.get()?.onButtonClick(view?.tag as String)
        ReportManager.getInstance().report("challenge_ui_click", "exit")
        engineRef?.get()?.exitGame()
    }

    override fun getContainerView(): ViewGroup? {
        return viewContainer
    }

    /**
     * Each call returns a new default tips provider; there is no share provider.
     */
    override fun getTipsProvider(): BattleTipsProvider {
        return DefaultBattleTipsProvider()
    }

    override fun getShareProvider(): BattleShareProvider? {
        return null
    }

    override fun onResume() {
    }

    /**
     * Only in "practice" mode with activity info from the engine; showing the button is posted to
     * the UI thread.
     */
    private fun handleActivityButton(battleResult: BattleResultData, resultDes: String) {
        if ("practice" != midGameMode) {
            AALogUtil.debug("LadderBattleUI", "not practice mod do not show activity icon")
            return
        }
        val info = engineRef?.get()?.getActivityDetailInfo()
        if (info == null) {
            AALogUtil.debug("LadderBattleUI", "handleActivityButton info in null")
            return
        }
        ViewUtils.runOnUiThread {
            handleActivityButtonDelayed(info, battleResult, resultDes)
        }
    }

    private fun handleActivityButtonDelayed(
        info: GameActivityDetailInfo,
        battleResult: BattleResultData,
        resultDes: String
    ) {
        // The posted work re-checks the activity, since it may have started finishing after the
        // post.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        showActivityDialog(info, battleResult, resultDes)
    }

    /**
     * Shows the activity image button with the success or failure picture, chosen by the pass
     * flag, and reports its exposure. Returns when no material is configured.
     */
    private fun showActivityDialog(
        info: GameActivityDetailInfo,
        battleResult: BattleResultData,
        resultDes: String
    ) {
        val activityMaterial = info.activityMaterial
        if (activityMaterial == null) {
            AALogUtil.debug("LadderBattleUI", "activityMaterial is null ")
            return
        }
        val isPass = battleResult.isPass
        val picUrl = if (isPass) activityMaterial.successPicUrl else activityMaterial.failPicUrl
        showActivityButton(picUrl, resultDes)
        engineRef?.get()?.reportResultExposure(
            100,
            MCConfigHelper.getStringFromResources(activity, ResourceIds.getStringId("button_activity")),
            resultDes,
            "03"
        )
    }

    /**
     * Reveals the activity button in battleLayout and loads its image through ImageLoader. Clicks
     * send "button_activity" to the engine, or only log after clearSource.
     */
    fun showActivityButton(resultImageUrl: String?, resultDes: String?) {
        val showResultImageView =
            battleLayout?.findViewById<ImageView>(R.id.activity_list_button)
        showResultImageView?.visibility = View.VISIBLE
        ImageLoader.getInstance()
            .displayImage(resultImageUrl, showResultImageView)
        showResultImageView?.tag = "button_activity"
        showResultImageView?.setOnClickListener {
            if (engineRef == null) {
                AALogUtil.info(
                    "LadderBattleUI",
                    "showActivityButton mitaRixEngine is null"
                )
                return@setOnClickListener
            }
            engineRef?.get()?.onButtonClick("button_activity")
        }
    }

    fun hideSkinContainer() {
        if (skinEnabled) {
            skinContainer?.visibility = View.GONE
        }
    }

    /**
     * Always clears the old skin views and stops the old animation first. It then returns early
     * for a null result, missing goods, an empty goods id, or a price within 1e-5 of zero
     * (0.000001 counts as zero, 0.01 does not). Otherwise it adds a display view and starts the
     * slide-in 2000 ms later.
     */
    private fun updateSkinDisplay(battleResult: BattleResultData?) {
        // 重置
        if (skinEnabled) {
            battleSkinLayout?.run {
                removeAllViews()
                clearAnimation()
            }
        }
        skinPagViewRef?.get()?.stop()

        if (battleResult == null) return
        val displayViewData = battleResult.goodsDetail ?: return
        if (TextUtils.isEmpty(displayViewData.goodsID)) {
            AALogUtil.info("LadderBattleUI", "goodsId is null")
            return
        }
        val price = displayViewData.price
        if (Math.abs(price) < 1.0E-5f) {
            AALogUtil.info("LadderBattleUI", "price is $price")
            return
        }
        AALogUtil.debug(
            "LadderBattleUI", "loadSkinPag $battleResult"
        )
        if (skinEnabled) {
            val skinView = BattleSkinDisplayView(
                battleSkinLayout?.context, battleResult, initConfig
            )
            battleSkinView = skinView
            battleSkinLayout?.addView(skinView)
            skinContainer?.visibility = View.VISIBLE
            startSkinEffectDelayed(battleResult, 2000)
        }
    }

    /**
     * Returns an empty map when no skin has been loaded.
     */
    private fun buildSkinParams(): Map<String, String> {
        val params = HashMap<String, String>()
        val skin = battleSkin
        if (skin != null) {
            params["uni_smoba_heroid"] = skin.heroId.toString()
            params["uni_skin_id"] = skin.id.toString()
            params["uni_skin_name"] = skin.name
            params["uni_is_default_skin"] = if (skin.isDefaultSkin) "true" else "false"
        }
        return params
    }

    /**
     * Reuses one start panel until hideStartView drops it. battleType is only logged here; the
     * model and the success condition are set again on each call.
     */
    private fun showStartView(battleType: Int, attachedData: Any?, activity: Activity?, initConfig: InitEndgameConfig) {
        if (activity == null || activity.isFinishing) {
            return
        }
        if (startView == null) {
            startView = LadderBattleStartView(activity, initConfig)
        }
        Logger2.info(
            "LadderBattleUI",
            "showBattleGuideConditionFloatByType guideType= $battleType"
        )
        startView?.setZennoRioModel(zennoRioModel)
        // 设置闯关任务
        startView?.setBattleSuccessCondition(floatingView?.getSuccessCondition())
        startView?.show(activity)
    }

    private fun getGenericMidGameInfo() =
        CloudGameManager.getInstance().getGlobalConfig().genericMidGameInfo

    /**
     * A dialog owned by an activity is dismissed only while that activity is neither finishing nor
     * destroyed; a dialog with another context is dismissed directly.
     */
    override fun dismissAgentErrorDialog() {
        if (agentErrorDialog != null) {
            if (agentErrorDialog?.context is Activity) {
                val activity = agentErrorDialog?.context as Activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    agentErrorDialog?.dismiss()
                }
            } else {
                agentErrorDialog?.dismiss()
            }
        }
    }

    /**
     * Same as hideStartView.
     */
    private fun dismissStartView() {
        hideStartView()
    }

    override fun getGuideProvider(): BattleGuideProvider {
        return LadderBattleGuideProvider()
    }

    /**
     * Called while the again-loading runs: a passed result starts the success settlement, and a
     * failed one disables the failure buttons. Does nothing without a shown result.
     */
    private fun showPassOrFailView() {
        if (battleResult != null) {
            if (battleResult!!.isPass) {
                successView?.startSettlement()
            } else {
                failedView?.disableButtons()
            }
        }
    }

    /**
     * Built on the UI thread; it returns there if the activity is gone. Left exits, right only
     * dismisses.
     */
    override fun showExitDialog() {
        ViewUtils.runOnUiThread {
            val currentActivity = activity ?: return@runOnUiThread
            startFailedDialog = CommonDialog.Builder(currentActivity)
                .setTitle(MCConfigHelper.getStringFromResources(activity, 2131886810))
                .setContent(MCConfigHelper.getStringFromResources(activity, 2131886818))
                .setLeftText(MCConfigHelper.getStringFromResources(activity, 2131886795))
                .setRightText(MCConfigHelper.getStringFromResources(activity, 2131887479))
                .setListener(object : DialogClickListener {
                    override fun onLeftBtnClick() {
                        engineRef?.get()?.exitGame()
                    }

                    override fun onRightBtnClick() {
                        startFailedDialog?.dismiss()
                    }
                })
                .build()
            DialogUtils.show(startFailedDialog)
        }
    }

    /**
     * The body text depends on the mode, through getExitDialogTitle. Left exits and right
     * relaunches; both are reported first.
     */
    override fun showStartFailedDialog() {
        startFailedDialog = CommonDialog.Builder(activity)
            .setTitle(MCConfigHelper.getStringFromResources(activity, 2131886810))
            .setContent(getExitDialogTitle())
            .setLeftText(MCConfigHelper.getStringFromResources(activity, 2131886807))
            .setRightText(MCConfigHelper.getStringFromResources(activity, 2131886806))
            .setListener(object : DialogClickListener {
                override fun onLeftBtnClick() {
                    ReportManager.getInstance().report("start_challenge_failed_dialog_click", "exit")
                    if (engineRef != null) {
                        engineRef?.get()?.exitGame()
                    }
                }

                override fun onRightBtnClick() {
                    ReportManager.getInstance().report("start_challenge_failed_dialog_click", "rechallenge")
                    if (engineRef != null) {
                        engineRef?.get()?.relaunch(null)
                    }
                }
            })
            .build()
        DialogUtils.show(startFailedDialog)
    }

    /**
     * 获取生成底部按钮
     */
    private fun buildButtons(passed: Boolean, settlementModel: ChallengeSettlementModel?): List<BattleResultData.ButtonText> {
        val buttonTexts = ArrayList<BattleResultData.ButtonText>()
        if (passed) {
            if (zennoRioModel.hasChallengeShareInfo()) {
                val shareButton = BattleResultData.ButtonText()
                shareButton.buttonKey = "share"
                shareButton.jumpUrl = zennoRioModel.shareUrl
                shareButton.text = "分享好友"
                buttonTexts.add(shareButton)
            }
            val button = BattleResultData.ButtonText()
            button.buttonKey = "again"
            button.text = "再来一次"
            buttonTexts.add(button)
            val hasNextGame = settlementModel != null && zennoRioModel.isChallengeSettlementValid(settlementModel) && zennoRioModel.hasNextGame(settlementModel)
            if (hasNextGame) {
                val nextButton = BattleResultData.ButtonText()
                nextButton.buttonKey = "next"
                nextButton.text = "下一关"
                buttonTexts.add(nextButton)
            }
        } else {
            if (zennoRioModel.hasChallengeShareInfo()) {
                val shareButton = BattleResultData.ButtonText()
                shareButton.buttonKey = "share"
                shareButton.jumpUrl = zennoRioModel.shareUrl
                shareButton.text = "分享好友"
                buttonTexts.add(shareButton)
            }
            val button = BattleResultData.ButtonText()
            button.buttonKey = "again"
            button.text = "再来一次"
            buttonTexts.add(button)
            val hasButton = settlementModel != null && zennoRioModel.hasToolsAndHasNotPassed(settlementModel) && !LadderModelHelper.isGameActivity(zennoRioModel)
            if (hasButton) {
                val toolsButton = BattleResultData.ButtonText()
                toolsButton.buttonKey = "use_props"
                toolsButton.text = "使用道具"
                buttonTexts.add(toolsButton)
            }
        }
        return buttonTexts
    }

    /**
     * Challenge mode uses the challenge title, every other mode the start title; the assertion
     * requires that the lookup returns non-null.
     */
    private fun getExitDialogTitle(): String {
        var title = MCConfigHelper.getStringFromResources(activity, R.string.exit_dialog_title_start)
        if ("challenge" == midGameMode) {
            title = MCConfigHelper.getStringFromResources(activity, R.string.exit_dialog_title_challenge)
        }
        return title!!
    }

    /**
     * Looked up on each access. Any throwable is logged and turned into null, so callers skip
     * loading.
     */
    private val pagFileService: PagFileService?
        get() = try {
            CloudGameManager.getInstance().getPagServiceProvider()?.getPagFileService()
        } catch (t: Throwable) {
            AALogUtil.exception("LadderBattleUI", "getPagFileService", t)
            null
        }

    /**
     * Same pattern as pagFileService; a null result leaves loadSkinPag without a view, and nothing
     * is attached or played.
     */
    private val pagViewService: PagViewService?
        get() = try {
            CloudGameManager.getInstance().getPagServiceProvider()?.getPagViewService()
        } catch (t: Throwable) {
            AALogUtil.exception("LadderBattleUI", "getPagViewService", t)
            null
        }

    companion object
}
