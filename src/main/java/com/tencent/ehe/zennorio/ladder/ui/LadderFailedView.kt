/*
 * Shows the failure screen for a ladder challenge round and the action buttons that follow it. A
 * caller binds data with bindResult, can warm images and the animation file with preloadImages,
 * and then calls show. show plays a cached animation file, or a fallback fade of the fail image
 * when no player can be built or a generic mid-game is active; whichever one finishes calls
 * showFailedView. That step swaps the intro views for the battle-info views and requests a
 * settlement asynchronously, and the callback builds the buttons from the stored resultData.
 * Button taps, the quit icon and toast requests all go out through one ResultActionListener, and
 * release stops the animations and drops the cached bitmaps.
 */
package com.tencent.ehe.zennorio.ladder.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo
import com.tencent.assistant.zennorio.common.utils.DensityUtil
import com.tencent.assistant.cloudgame.common.utils.MapUtils
import com.tencent.assistant.zennorio.common.utils.StringUtils
import com.tencent.assistant.zennorio.endgame.EndgamesBattleEngine
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData
import com.tencent.assistant.zennorio.endgame.view.ButtonTextUtils
import com.tencent.ehe.R
import com.tencent.ehe.zennorio.ZennoRioPlayActivity
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.utils.AALogUtil
import reportparams.ReportParamsFactory
import reportcore.ReportEvent
import report.ReportManager
import viewutil.ViewUtils
import icon.IconFactory
import resource.ResourceUtils
import dtreport.ClickReporter
import pag.PagFileService
import pag.PagListener
import pag.PagPlayer
import pag.PagViewService
import core.AppContext
import scene.SceneManager
import challenge.ChallengeHelper
import challenge.ChallengeSettlementCallback
import challenge.ResultActionListener
import clicktrace.ClickTracer

/**
 * 云游戏挑战赛闯关失败View
 *
 */
class LadderFailedView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mainText: TextView? = null
    private var bubbleText: TextView? = null
    /**
     * Created in initViews through IconFactory rather than found in the inflated layout, then
     * added to loadingContainer; outside code can read it, but only this class assigns it.
     */
    var loadingImageView: ImageView? = null
        private set
    private var battleInfoView: View? = null
    private var backgroundImageView: ImageView? = null
    private var overlayImageView: ImageView? = null
    private var roundText: TextView? = null
    private var hintIconView: ImageView? = null
    private var resultPanelView: View? = null
    private var retryPanelView: View? = null
    private var titleText: TextView? = null
    private var quitButton: ImageView? = null
    /**
     * The single outlet for every user action and toast request; while it is null, button taps,
     * the quit icon and the show/hide toast requests do nothing beyond click tracing.
     */
    private var clickListener: ResultActionListener? = null
    /**
     * Created once in playEnterAnimation and reused on later calls; kept in a field, like the two
     * fade animators below, so release can cancel it.
     */
    private var enterAnimatorSet: AnimatorSet? = null
    private var imageFadeAnimator: ObjectAnimator? = null
    private var titleFadeAnimator: ObjectAnimator? = null
    /**
     * Filled synchronously by preloadImages and used directly when present, skipping an async
     * ImageLoader request; release nulls both bitmaps so the next preloadImages loads them again.
     */
    private var resultBgBitmap: Bitmap? = null
    private var failBitmap: Bitmap? = null
    private var battleEngine: EndgamesBattleEngine? = null
    /**
     * Overwritten from resultData on every bindButton call; showShareGuide shows nothing while it
     * is null or empty.
     */
    private var shareBubbleText: String? = null
    /**
     * A private copy filled by setExtraParams and merged last into every button report, so its
     * keys override same-named report keys.
     */
    private var extraParams: MutableMap<String, String>? = null
    private var pagPlayer: PagPlayer? = null
    /**
     * 20dp converted to pixels in initViews; every condition item except the first gets it as a
     * left margin.
     */
    private var itemMarginPx = 0
    private var pagContainer: FrameLayout? = null
    private var bubbleLayout: LinearLayout? = null
    private var pageSource: String? = null
    private var loadingContainer: RelativeLayout? = null
    private var gameModel: ZennoRioModel? = null
    private var battleInfoLayout: RelativeLayout? = null
    /**
     * Set by bindResult; the settlement callback in showFailedView dereferences it with !!, so
     * bindResult must run before the intro animation ends.
     */
    private var resultData: BattleResultData? = null
    private var failImageView: ImageView? = null
    private var resultImageView: ImageView? = null
    private var shareButton: View? = null
    private var shareButtonText: TextView? = null
    private var againButton: View? = null
    private var againButtonText: TextView? = null
    private var propButton: View? = null
    private var propButtonText: TextView? = null
    /**
     * Default image URLs; preloadImages rewrites both, loadFailImage reads failImageUrl, and
     * bindResult falls back to resultBgUrl when the data carries no cover URL.
     */
    private var failImageUrl = "https://cdn.example/battle_lose_canju.png"
    private var resultBgUrl = "https://cdn.example/canju_result_bg.png"
    /**
     * Looked up again on every access; a missing config or any exception thrown during the lookup
     * yields null, which callers treat as no animation being available.
     */
    private val pagFileService: PagFileService?
        get() {
            var service: PagFileService? = null
            try {
                val config = AppContext.getInstance().config
                if (config != null) {
                    service = config.pagFileService
                }
            } catch (t: Throwable) {
            }
            return service
        }

    /**
     * Same lookup pattern as pagFileService: null on a missing config or any throw.
     */
    private val pagViewService: PagViewService?
        get() {
            var service: PagViewService? = null
            try {
                val config = AppContext.getInstance().config
                if (config != null) {
                    service = config.pagViewService
                }
            } catch (t: Throwable) {
            }
            return service
        }

    /**
     * Read from the shared mid-game manager on each access, not cached, so two reads can differ if
     * the manager changes in between.
     */
    private val midGameInfo: GenericMidGameInfo?
        get() = AppContext.getInstance().midGameManager.genericMidGameInfo

    /**
     * When true, the animation file is neither preloaded nor played, and preloadImages switches to
     * the mid-game image URLs.
     */
    private val isGenericMidGame: Boolean
        get() = AppContext.getInstance().midGameManager.isGenericMidGame

    init {
        initViews(context)
    }

    /**
     * The item is inflated with no parent, so layout params from the item XML are not applied;
     * setItemLayoutParams supplies WRAP_CONTENT and the optional left margin before the item is
     * added.
     */
    private fun addConditionItem(parent: LinearLayout, hasMarginStart: Boolean, margin: Int, pos: Int, des: BattleResultData.BattleDetailDes) {
        val eachLayout = LayoutInflater.from(context).inflate(R.layout.cloud_game_ladder_fail_subpage_detail_item, null) as RelativeLayout
        bindDetailIcon(des, eachLayout)
        bindDetailText(des, eachLayout)
        setItemLayoutParams(hasMarginStart, margin, eachLayout)
        ViewUtils.addItem(parent, eachLayout, pos)
    }

    private fun addConditionItems(resultData: BattleResultData) {
        // A null or empty list clears the container and returns, so no items from an earlier bind
        // stay on screen.
        if (resultData.conditionTexts == null || resultData.conditionTexts.isEmpty()) {
            findViewById<LinearLayout>(R.id.cloud_game_ladder_failed_detail_container_fail_subpage).removeAllViews()
            return
        }
        // Both counters advance only for non-null entries, so they stay equal; showPos > 0 gives
        // every item after the first its margin. For [null, A, B], A is added at pos 0 with no
        // margin and B at pos 1 with a 20dp margin.
        var dataPos = 0
        var showPos = 0
        val parent = findViewById<LinearLayout>(R.id.cloud_game_ladder_failed_detail_container_fail_subpage)
        parent.removeAllViews()
        for (description in resultData.conditionTexts) {
            if (description == null) {
                continue
            }
            AALogUtil.info(TAG, "assemble index= $dataPos" + "detailDes=" + description.text)
            addConditionItem(parent, showPos > 0, itemMarginPx, dataPos, description)
            ++dataPos
            ++showPos
        }
    }

    /**
     * 绑定打点事件
     */
    private fun bindDtParams() {
        AALogUtil.info(TAG, "bindDtParam")
        val dtParams: MutableMap<String, String> = HashMap()
        // Model fields are added only when gameModel is set; without a model the scene carries
        // just mod_id and scene_name.
        val model = gameModel
        if (model != null) {
            dtParams.put("game_name", model.appName)
            dtParams.put("activity_id", model.activityId)
            dtParams.put("sequel_no", model.challengeNum.toString() + "")
            dtParams.put("entrance_id", model.entranceId.toString() + "")
            dtParams.put("is_pass", if (model.hasRoundPass()) "1" else "0")
            // challenge_type is "1" when ChallengeHelper reports type one and "2" otherwise;
            // game_activity_id is an empty string unless the model is a game activity.
            dtParams.put("challenge_type", if (!ChallengeHelper.isChallengeTypeOne(model)) "2" else "1")
            dtParams.put("game_activity_id", if (!ChallengeHelper.isGameActivity(model)) "" else ChallengeHelper.getGameActivityId(model))
        }
        dtParams.put("mod_id", "cg_challenge_fail_scene")
        dtParams.put("scene_name", "cg_challenge_fail_scene")
        // Binds the scene parameters to this view and tags the four buttons under the same module
        // id, so their clicks report against this scene.
        ClickReporter.bindScene(this, "scene", dtParams)
        ClickReporter.bindClick(shareButton, "share_button", "cg_challenge_fail_scene", null)
        ClickReporter.bindClick(againButton, "again_button", "cg_challenge_fail_scene", null)
        ClickReporter.bindClick(propButton, "use_prop_button", "cg_challenge_fail_scene", null)
        ClickReporter.bindClick(quitButton, "quit_button", "cg_challenge_fail_scene", null)
        // Posted so the scene search runs after the current message finishes, once the visibility
        // changes made by showFailedView have been applied.
        post { SceneManager.searchForTargetSceneAndDismiss() }
    }

    /**
     * Animates the view's alpha from 0 to the given value; every caller passes 1, so each use is a
     * fade-in that first snaps its target to fully transparent.
     */
    private fun createAlphaAnimator(target: View?, alpha: Float, duration: Long): ObjectAnimator {
        val animatorAlpha = ObjectAnimator.ofFloat(target, "alpha", 0.0f, alpha)
        animatorAlpha.duration = duration
        return animatorAlpha
    }

    /**
     * Releases any previous player first, so at most one player is attached to pagContainer. It
     * returns null when the file service is missing, the file is not cached yet, the view service
     * is missing, or anything throws; each null sends playPagAnimation to the fallback animation.
     */
    private fun createPagView(): PagPlayer? {
        try {
            releasePagView()
            val service = pagFileService ?: return null
            val path = service.getCachedPath("https://cms.example/2022/12/28/1672208797308_f07379e8953865345d6faaeae750ea42.pag")
            // Only an already cached file is played; this method never downloads it, which is left
            // to preloadPag.
            if (!StringUtils.isNotEmpty(path)) {
                return null
            }
            val viewService = pagViewService ?: return null
            val player = viewService.createPagPlayer(context)
            player.setPagPath(path)
            player.setContainer(pagContainer)
            player.setRepeatCount(3)
            return player
        } catch (t: Throwable) {
            AALogUtil.error(TAG, "createPagView error")
        }
        return null
    }

    /**
     * Skipped for a generic mid-game because playPagAnimation never uses the file then; the
     * download is requested only when no cached path exists, so repeated calls do not fetch it
     * again.
     */
    private fun preloadPag() {
        if (isGenericMidGame) {
            return
        }
        val service = pagFileService ?: return
        if (StringUtils.isNotEmpty(service.getCachedPath("https://cms.example/2022/12/28/1672208797308_f07379e8953865345d6faaeae750ea42.pag"))) {
            return
        }
        service.preload("https://cms.example/2022/12/28/1672208797308_f07379e8953865345d6faaeae750ea42.pag")
    }

    /**
     * Re-enables the share and again buttons, undoing disableButtons. The filtered result only
     * picks between the single-button and multi-button layouts, and a null result binds no buttons
     * at all; the bind methods then read the unfiltered buttonTexts.
     */
    private fun refreshButtons(resultData: BattleResultData, clickResult: String) {
        shareButton?.setClickable(true)
        againButton?.setClickable(true)
        val texts = resultData.buttonTexts
        val buttonIndex = ButtonTextUtils.filterButtonTexts(texts, context)
        if (buttonIndex == null) {
            return
        }
        if (buttonIndex.size == 1) {
            bindSingleButton(clickResult, resultData)
        } else {
            bindMultipleButtons(clickResult, resultData)
        }
    }

    /**
     * Maps texts to slots by position: two texts go to share and again, and three add the prop
     * slot. Any other count binds nothing and leaves the buttons as they were.
     */
    private fun bindMultipleButtons(clickResult: String, resultData: BattleResultData) {
        val texts = resultData.buttonTexts
        if (texts.size == 2) {
            bindButton(clickResult, texts.get(0), resultData, shareButton, shareButtonText)
            bindButton(clickResult, texts.get(1), resultData, againButton, againButtonText)
        } else if (texts.size == 3) {
            bindButton(clickResult, texts.get(0), resultData, shareButton, shareButtonText)
            bindButton(clickResult, texts.get(1), resultData, againButton, againButtonText)
            bindButton(clickResult, texts.get(2), resultData, propButton, propButtonText)
        }
    }

    /**
     * Hides the share slot and puts the only text in the again slot, so a lone action always
     * appears in the again position.
     */
    private fun bindSingleButton(clickResult: String, resultData: BattleResultData) {
        shareButton?.setVisibility(View.GONE)
        val texts = resultData.buttonTexts
        bindButton(clickResult, texts.get(0), resultData, againButton, againButtonText)
    }

    /**
     * Toast requests travel as pseudo actions with a reserved buttonKey through the same listener,
     * so the listener decides how to show or hide the toast.
     */
    private fun hideCustomToast() {
        if (clickListener == null) {
            return
        }
        val toastBtn = BattleResultData.ButtonText("hide_custom_toast", "")
        clickListener!!.onAction(toastBtn, "")
    }

    /**
     * On a tap, the action is forwarded first and then the share bubble is hidden. The tag set
     * here is what showShareGuide checks later. Each bound button is reported once at bind time
     * with position 100, and a share_on_fail key reports guide type "2" and anchors the bubble on
     * that button.
     */
    private fun bindButton(clickResult: String, text: BattleResultData.ButtonText, resultData: BattleResultData, button: View?, textView: TextView?) {
        button?.setOnClickListener(View.OnClickListener { v ->
            ClickTracer.getInstance().onClickBegin(v)
            if (clickListener != null) {
                clickListener!!.onAction(text, clickResult)
            }
            if (bubbleLayout != null) {
                bubbleLayout!!.setVisibility(GONE)
            }
            ClickTracer.getInstance().onClickEnd(v)
        })
        button?.setTag(text.buttonKey)
        button?.setVisibility(View.VISIBLE)
        textView?.text = text.text
        shareBubbleText = resultData.bubbleTextOnShareBtn
        if ("share_on_fail" == text.buttonKey) {
            reportButtonEvent(100, text.text, clickResult, "2")
            showBubble(shareBubbleText, button)
        } else {
            reportButtonEvent(100, text.text, clickResult, "0")
        }
    }

    /**
     * Inflates the layout into this view and caches its children; the quit icon is wired here
     * once, and it sends an "exit" action with an empty result through clickListener.
     */
    private fun initViews(context: Context) {
        inflate(context, R.layout.cloud_game_ladder_fail_subpage, this)
        pagContainer = findViewById<FrameLayout>(R.id.cloud_game_ladder_failed_root_shine)
        failImageView = findViewById<ImageView>(R.id.cloud_game_ladder_failed_root_fail_image)
        resultImageView = findViewById<ImageView>(R.id.cloud_game_ladder_failed_img_fail_subpage)
        loadingContainer = findViewById<RelativeLayout>(R.id.cloud_game_ladder_failed_loading_container)
        battleInfoLayout = findViewById<RelativeLayout?>(R.id.cloud_game_ladder_failed_battle_info_container)
        shareButton = findViewById<View>(R.id.cloud_game_ladder_failed_root_share_text)
        againButton = findViewById<View>(R.id.cloud_game_ladder_failed_root_again_text)
        propButton = findViewById<View>(R.id.cloud_game_ladder_failed_root_prop_text)
        shareButtonText = findViewById<TextView?>(R.id.cloud_game_ladder_failed_root_share_btn)
        againButtonText = findViewById<TextView?>(R.id.cloud_game_ladder_failed_root_again_btn)
        propButtonText = findViewById<TextView?>(R.id.cloud_game_ladder_failed_root_prop_btn)
        bubbleLayout = findViewById<LinearLayout?>(R.id.cloud_game_ladder_failed_root_bubble_text_layout)
        bubbleText = findViewById<TextView?>(R.id.cloud_game_ladder_failed_root_bubble_text)
        mainText = findViewById<TextView?>(R.id.cloud_game_ladder_failed_main_text)
        loadingImageView = IconFactory.createIconView(context, R.id.cloud_game_ladder_failed_root_again_text, DensityUtil.dpToPx(context, 27.0f), DensityUtil.dpToPx(context, 11.0f), View.GONE)
        loadingContainer?.addView(loadingImageView)
        itemMarginPx = DensityUtil.dpToPx(context, 20f)
        battleInfoView = findViewById<View>(R.id.cloud_game_ladder_fail_battle_info_layout)
        backgroundImageView = findViewById<ImageView>(R.id.cloud_game_ladder_fail_battle_info_background)
        overlayImageView = findViewById<ImageView>(R.id.cloud_game_ladder_fail_battle_info_overlay)
        roundText = findViewById<TextView>(R.id.cloud_game_ladder_fail_round_text)
        hintIconView = findViewById<ImageView>(R.id.cloud_game_ladder_fail_hint_icon)
        resultPanelView = findViewById<View?>(R.id.cloud_game_ladder_fail_result_panel)
        retryPanelView = findViewById<View?>(R.id.cloud_game_ladder_fail_retry_panel)
        titleText = findViewById<TextView>(R.id.cloud_game_ladder_fail_title_text)
        quitButton = findViewById<ImageView?>(R.id.cloud_game_ladder_losing_quit_btn)
        if (quitButton != null) {
            quitButton!!.setOnClickListener(View.OnClickListener { v ->
                ClickTracer.getInstance().onClickBegin(v)
                if (clickListener != null) {
                    clickListener!!.onAction(BattleResultData.ButtonText("exit", ""), "")
                }
                ClickTracer.getInstance().onClickEnd(v)
            })
        }
    }

    /**
     * Restores pagContainer to full opacity because showFailedView sets it to 0, then detaches any
     * player views and stops the current player.
     */
    private fun releasePagView() {
        if (pagContainer != null) {
            pagContainer!!.setAlpha(1f)
        }
        if (pagContainer != null) {
            pagContainer!!.removeAllViews()
        }
        if (pagPlayer != null) {
            pagPlayer!!.stop()
            pagPlayer = null
        }
    }

    /**
     * The toast text rides in the text field of a ButtonText whose key marks it as a toast
     * request.
     */
    private fun showCustomToast(content: String) {
        if (clickListener == null) {
            return
        }
        val toastBtn = BattleResultData.ButtonText("show_custom_toast", content)
        clickListener!!.onAction(toastBtn, "")
    }

    /**
     * Prefers the bitmap cached by preloadImages; otherwise it starts an async ImageLoader request
     * for the current failImageUrl.
     */
    private fun loadFailImage(imageView: ImageView?) {
        if (failBitmap != null) {
            imageView?.setImageDrawable(BitmapDrawable(failBitmap))
        } else {
            ImageLoader.getInstance().displayImage(failImageUrl, imageView)
        }
    }

    private fun loadBackgroundImage(imageView: ImageView?, bitmap: Bitmap?, url: String?) {
        if (bitmap != null) {
            imageView?.setImageDrawable(BitmapDrawable(bitmap))
        } else {
            ImageLoader.getInstance().displayImage(url, imageView)
        }
    }

    /**
     * The entry point after bindResult. It starts the intro animation and the 800ms fades, then
     * makes this view visible; the failure details appear only once the intro finishes and calls
     * showFailedView.
     */
    fun show() {
        playPagAnimation()
        startFadeAnimations()
        visibility = View.VISIBLE
        if (resultImageView != null) {
            resultImageView!!.setAlpha(1f)
        }
        if (resultImageView != null) {
            resultImageView!!.setVisibility(View.VISIBLE)
        }
        if (pagContainer != null) {
            pagContainer!!.setAlpha(1f)
        }
        if (titleText != null) {
            titleText!!.visibility = VISIBLE
        }
        // Clears any toast left over from an earlier round.
        hideCustomToast()
        if (quitButton != null) {
            quitButton!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Both fallback paths post the default fail-image animation instead. With a player, only onEnd
     * moves the screen on to showFailedView, and the other callbacks do nothing.
     */
    private fun playPagAnimation() {
        if (isGenericMidGame) {
            postDefaultFailedView()
            return
        }
        pagPlayer = createPagView()
        if (pagPlayer == null) {
            AALogUtil.debug(TAG, "playPagViewAnim: 未能成功加载pag，展示默认失败动画")
            postDefaultFailedView()
            return
        }
        pagPlayer!!.addListener(object : PagListener {
            override fun onStart() {}
            override fun onEnd() {
                showFailedView()
            }

            override fun onCancel() {}
            override fun onRepeat() {}
            override fun onFailed() {}
        })
        if (pagPlayer != null) {
            pagPlayer!!.play()
        }
    }

    /**
     * Both fades run 800ms and are kept in fields so release can cancel them.
     */
    private fun startFadeAnimations() {
        imageFadeAnimator = createAlphaAnimator(resultImageView, 1f, 800)
        imageFadeAnimator!!.start()
        titleFadeAnimator = createAlphaAnimator(titleText, 1f, 800)
        titleFadeAnimator!!.start()
    }

    /**
     * failImageView takes this view's current visibility, which is why postDefaultFailedView posts
     * this call until after show has made the view visible. The fail image and the result image
     * then fade in together over 500ms, and the end of the set calls showFailedView.
     */
    private fun playEnterAnimation() {
        if (failImageView != null) {
            failImageView!!.setVisibility(visibility)
        }
        val alpha1 = createAlphaAnimator(failImageView, 1f, 500)
        val alpha2 = createAlphaAnimator(resultImageView, 1f, 500)
        if (enterAnimatorSet == null) {
            enterAnimatorSet = AnimatorSet()
        }
        if (enterAnimatorSet != null) {
            enterAnimatorSet!!.playTogether(alpha1, alpha2)
        }
        if (enterAnimatorSet != null) {
            // Old listeners are removed before one is added, so reusing the set never calls
            // showFailedView more than once per run.
            enterAnimatorSet!!.removeAllListeners()
            enterAnimatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (failImageView != null) {
                        failImageView!!.setVisibility(View.VISIBLE)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showFailedView()
                }
            })
        }
        if (enterAnimatorSet != null) {
            enterAnimatorSet!!.start()
        }
    }

    /**
     * Builds one report per call with page type and action type "03". clickResult is added only
     * when non-empty, and extraParams are merged in last, after the params are attached to the
     * event.
     */
    private fun reportButtonEvent(buttonPos: Int, text: String, clickResult: String, shareGuideType: String) {
        val event: ReportEvent = ReportParamsFactory.createEvent(10233, buttonPos, false)
        val params: MutableMap<String, Any> = ReportParamsFactory.createParams("button", 0L, pageSource)
        event.setPageType("03")
        event.setActionType("03")
        params.put("uni_button_title", text)
        if (!TextUtils.isEmpty(clickResult)) {
            params.put("uni_challenge_result", clickResult)
        }
        params.put("uni_share_guide_type", shareGuideType)
        event.setParams(params)
        if (extraParams != null) {
            params.putAll(extraParams!!)
        }
        ReportManager.getInstance().report(event)
    }

    private fun bindDetailText(des: BattleResultData.BattleDetailDes, labelLayout: RelativeLayout) {
        val textView = labelLayout.findViewById<TextView>(R.id.cloud_game_ladder_failed_detail_tv)
        textView.text = des.text
    }

    /**
     * Runs after bindBattleResultText has set the styled text. When highlighting is valid, it
     * reports each highlighted field with position 100 and turns on LinkMovementMethod so
     * clickable spans in the text respond to taps.
     */
    private fun bindMainTextLinks(resultData: BattleResultData, reason: String, textView: TextView?) {
        if (resultData.isHighlightValid) {
            for (field in resultData.mainTextFields) {
                if (battleEngine != null) {
                    battleEngine!!.trackClick(100, field.field, reason, "03")
                }
            }
            textView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Returns without touching the text when AppContext has no engine, so the previous text stays.
     * The callback reports a tap on a highlighted field with position 200, and a null field is
     * sent as an empty key.
     */
    private fun bindBattleResultText(resultData: BattleResultData, reason: String, textView: TextView?) {
        val engine = AppContext.getInstance().engine ?: return
        textView?.text = resultData.getBattleResultDes(
            ResourceUtils.getColor(context, R.color.ladder_view_highlight),
            engine.record.midGameInfo.failText) { field ->
                val fieldKey = field ?: ""
                if (battleEngine != null) {
                    battleEngine!!.trackClick(200, fieldKey, reason, "03")
                }
            }
    }

    /**
     * Reads the stored resultData rather than a parameter, so bindResult must store it before
     * addConditionItems runs. The size check counts null entries too: for [null, A], A still shows
     * its icon even though it is the only item shown.
     */
    private fun bindDetailIcon(des: BattleResultData.BattleDetailDes, labelLayout: RelativeLayout) {
        val imageView = labelLayout.findViewById<ImageView>(R.id.cloud_game_ladder_failed_detail_iv)
        val isOneItem = resultData != null && resultData!!.conditionTexts != null && resultData!!.conditionTexts.size == 1
        if (isOneItem) {
            imageView.setVisibility(View.GONE)
        } else {
            imageView.setVisibility(View.VISIBLE)
            if (des.isFinish) {
                val icon: Drawable = context.getResources().getDrawable(R.drawable.icon_rectangle_completed)
                imageView.setImageDrawable(icon)
            } else {
                val icon: Drawable = context.getResources().getDrawable(R.drawable.icon_rectangle_nocomplete)
                imageView.setImageDrawable(icon)
            }
        }
    }

    private fun setItemLayoutParams(hasMarginStart: Boolean, margin: Int, eachLayout: RelativeLayout) {
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        if (hasMarginStart) {
            layoutParams.setMargins(margin, 0, 0, 0)
        }
        eachLayout.setLayoutParams(layoutParams)
    }

    /**
     * Switches the activity to battle scene 2, which setVisibility(GONE) resets to 1. It hides the
     * intro views, shows the battle info and the retry panel while the settlement loads, and calls
     * bindDtParams at once without waiting for the callback. If gameModel is null, no settlement
     * is requested and no buttons are bound.
     */
    private fun showFailedView() {
        AALogUtil.debug(TAG, "show, context = $context")
        if (context is ZennoRioPlayActivity) {
            (context as ZennoRioPlayActivity).setBattleScene(2)
        }
        if (backgroundImageView != null) {
            backgroundImageView!!.setAlpha(1f)
        }
        if (overlayImageView != null) {
            overlayImageView!!.setAlpha(1f)
        }
        if (resultImageView != null) {
            resultImageView!!.setAlpha(0f)
        }
        if (resultImageView != null) {
            resultImageView!!.setVisibility(View.GONE)
        }
        if (pagContainer != null) {
            pagContainer!!.setAlpha(0f)
        }
        if (titleText != null) {
            titleText!!.setVisibility(View.GONE)
        }
        if (failImageView != null) {
            failImageView!!.setVisibility(View.GONE)
        }
        if (battleInfoView != null) {
            battleInfoView!!.setVisibility(View.VISIBLE)
        }
        if (battleInfoLayout != null) {
            battleInfoLayout!!.setVisibility(View.VISIBLE)
        }
        if (retryPanelView != null) {
            retryPanelView!!.setVisibility(View.VISIBLE)
        }
        if (resultPanelView != null) {
            resultPanelView!!.setVisibility(View.GONE)
        }
        if (loadingContainer != null) {
            loadingContainer!!.setVisibility(View.GONE)
        }
        hideCustomToast()
        AALogUtil.debug(TAG, "show Battle Info")
        if (gameModel != null) {
            gameModel!!.getChallengeSettlementModelAsync(object : ChallengeSettlementCallback {
                override fun onSettlement(isSuccess: Boolean, errorMsg: String?) {
                    // A failure with a non-empty message shows that message. Otherwise, a help
                    // result shows a message naming helpLastUnlockRound, and a plain success shows
                    // no toast.
                    if (!isSuccess && errorMsg != null && errorMsg.length > 0) {
                        AALogUtil.error(TAG, "toast error, $errorMsg")
                        showCustomToast(errorMsg)
                    } else if (gameModel != null && gameModel!!.hasHelpWhileGaming()) {
                        AALogUtil.debug(TAG, "toast help")
                        showCustomToast("好友帮您助战通关成功第" + gameModel?.helpLastUnlockRound.toString() + "关")
                    }
                    // In every callback outcome the buttons are rebuilt and the retry panel is
                    // swapped for the result panel.
                    refreshButtons(resultData!!, "")
                    if (retryPanelView != null) {
                        retryPanelView!!.setVisibility(View.GONE)
                    }
                    if (resultPanelView != null) {
                        resultPanelView!!.setVisibility(View.VISIBLE)
                    }
                    if (loadingContainer != null) {
                        loadingContainer!!.setVisibility(View.VISIBLE)
                    }
                    AALogUtil.debug(TAG, "getChallengeSettlementModelAsync, end, isSuccess: $isSuccess")
                }
            })
        }
        bindDtParams()
    }

    /**
     * Shows the bubble only when shareBubbleText is non-empty and one of the two main slots
     * carries the share_on_fail tag; the bubble fades in over 300ms.
     */
    private fun showShareGuide() {
        if (TextUtils.isEmpty(shareBubbleText)) {
            return
        }
        if ("share_on_fail" != shareButton?.tag && "share_on_fail" != againButton?.tag) {
            return
        }
        createAlphaAnimator(bubbleLayout, 1f, 300).start()
        if (bubbleLayout != null) {
            bubbleLayout!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The text is set at once, but positioning waits 100ms so that both views have measured
     * widths. LayoutParams here means ConstraintLayout params. For an anchor at screen x=300 with
     * width 200 and a bubble 120 wide, leftMargin = 300 + 100 - 60 = 340.
     */
    private fun showBubble(text: String?, anchorView: View?) {
        if (bubbleText != null) {
            bubbleText!!.text = text
        }
        if (bubbleLayout != null) {
            bubbleLayout!!.postDelayed(Runnable {
                if (anchorView == null) {
                    return@Runnable
                }
                if (bubbleLayout != null) {
                    val layoutParams = bubbleLayout!!.getLayoutParams()
                    val lp = layoutParams as LayoutParams
                    val locationInWindow = IntArray(2)
                    anchorView.getLocationOnScreen(locationInWindow)
                    // centre the bubble horizontally over the anchor
                    lp.leftMargin = locationInWindow[0] + anchorView.getMeasuredWidth() / 2 - bubbleLayout!!.getMeasuredWidth() / 2
                    bubbleLayout!!.setLayoutParams(lp)
                    showShareGuide()
                }
            }, 100)
        }
    }

    /**
     * Blocks repeated taps while sharing; refreshButtons re-enables both buttons, but the again
     * label keeps the sharing text until a button is bound again.
     */
    fun disableButtons() {
        shareButton?.setClickable(false)
        againButton?.setClickable(false)
        againButtonText?.text = ResourceUtils.getString(context, R.string.zennorio_battle_result_btn_sharing)
    }

    /**
     * Also reached from show through the visibility property. Only GONE has side effects: a posted
     * scene dismissal and a reset to battle scene 1.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == GONE) {
            post {
                AALogUtil.info(TAG, "visible hide")
                SceneManager.searchForTargetSceneAndDismiss()
            }
            if (context is ZennoRioPlayActivity) {
                (context as ZennoRioPlayActivity).setBattleScene(1)
            }
        }
    }

    /**
     * Null or empty input leaves the previous map untouched; anything else replaces its contents
     * with a copy of the given entries.
     */
    fun setExtraParams(extraParams: Map<String, String>?) {
        if (MapUtils.isEmpty(extraParams)) {
            return
        }
        if (extraParams != null) {
            if (this.extraParams == null) {
                this.extraParams = HashMap()
            }
            if (this.extraParams != null) {
                this.extraParams!!.clear()
            }
            if (this.extraParams != null) {
                this.extraParams!!.putAll(extraParams)
            }
        }
    }

    /**
     * Resets both URLs on every call. A generic mid-game switches them to other defaults, and then
     * to the midGameInfo URLs where those are non-empty; the local failImageUrl shadows the field,
     * hence the this-qualified write.
     */
    fun preloadImages() {
        failImageUrl = "https://cms.example/2023/01/11/1673418619826_e41267acb2924bd3bf0b6e8cba343368.png"
        resultBgUrl = "https://cms.example/2023/01/11/1673418619777_92651fa25af4f1cd1ebc376132b4b17b.jpeg"
        if (isGenericMidGame) {
            failImageUrl = "https://cdn.example/battle_lose_canju.png"
            resultBgUrl = "https://cdn.example/canju_result_bg.png"
            val midGameInfo = midGameInfo
            var failImageUrl: String? = null
            if (midGameInfo != null) {
                failImageUrl = midGameInfo.failImageUrl
            }
            if (midGameInfo != null && failImageUrl != null && failImageUrl.length > 0) {
                this.failImageUrl = midGameInfo.failImageUrl
            }
            var failBackgroundUrl: String? = null
            if (midGameInfo != null) {
                failBackgroundUrl = midGameInfo.failBackgroundUrl
            }
            if (midGameInfo != null && failBackgroundUrl != null && failBackgroundUrl.length > 0) {
                resultBgUrl = midGameInfo.failBackgroundUrl
            }
        }
        // Bitmaps load only while null, so once they are loaded a later URL change has no effect
        // until release clears them. loadImageSync blocks the calling thread until the image is
        // read.
        if (failBitmap == null) {
            failBitmap = ImageLoader.getInstance().loadImageSync(failImageUrl)
        }
        if (resultBgBitmap == null) {
            resultBgBitmap = ImageLoader.getInstance().loadImageSync(resultBgUrl)
        }
        AALogUtil.debug(TAG, "preLoadImage: failResultUrl = $failImageUrl")
        AALogUtil.debug(TAG, "preLoadImage: resultBgUrl = $resultBgUrl")
        preloadPag()
    }

    fun release() {
        releasePagView()
        if (imageFadeAnimator != null) {
            imageFadeAnimator!!.cancel()
        }
        if (titleFadeAnimator != null) {
            titleFadeAnimator!!.cancel()
        }
        if (enterAnimatorSet != null) {
            // Listeners are removed before cancel, since cancelling an AnimatorSet calls
            // onAnimationEnd, which would otherwise run showFailedView during teardown.
            enterAnimatorSet!!.removeAllListeners()
            enterAnimatorSet!!.cancel()
        }
        if (failBitmap != null) {
            failBitmap = null
        }
        if (resultBgBitmap != null) {
            resultBgBitmap = null
        }
    }

    /**
     * Resets the view to its pre-animation state: background and overlay transparent, battle info
     * and loading hidden. showFailedView reverses these changes. A non-empty backgroundCoverUrl
     * wins over the preloaded bitmap and resultBgUrl.
     */
    fun bindResult(resultData: BattleResultData, engine: EndgamesBattleEngine?, reason: String, pageSource: String?, zennoRioModel: ZennoRioModel) {
        this.pageSource = pageSource
        gameModel = zennoRioModel
        this.resultData = resultData
        battleEngine = engine
        val backgroundUrl = resultData.backgroundCoverUrl
        if (backgroundImageView != null) {
            backgroundImageView!!.setAlpha(0f)
        }
        if (overlayImageView != null) {
            overlayImageView!!.setAlpha(0f)
        }
        if (battleInfoView != null) {
            battleInfoView!!.setVisibility(View.GONE)
        }
        if (battleInfoLayout != null) {
            battleInfoLayout!!.setVisibility(View.GONE)
        }
        if (loadingContainer != null) {
            loadingContainer!!.setVisibility(View.GONE)
        }
        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageLoader.getInstance().displayImage(backgroundUrl, backgroundImageView)
        } else {
            loadBackgroundImage(backgroundImageView, resultBgBitmap, resultBgUrl)
        }
        bindBattleResultText(resultData, reason, mainText)
        bindMainTextLinks(resultData, reason, mainText)
        addConditionItems(resultData)
        if (roundText != null) {
            // With challengeNum 3, the label reads the round marker around "3".
            roundText!!.text = "第 " + zennoRioModel.challengeNum + " 关"
        }
        // Game activities get the back-style quit icon and the red hint icon; everything else gets
        // the white quit icon and the default hint icon.
        if (ChallengeHelper.isGameActivity(zennoRioModel)) {
            if (quitButton != null) {
                quitButton!!.setImageResource(R.drawable.icon_challenge_fail_quit_back)
            }
            if (hintIconView != null) {
                hintIconView!!.setImageResource(R.drawable.cloud_game_ladder_hint_icon_red)
            }
        } else {
            if (quitButton != null) {
                quitButton!!.setImageResource(R.drawable.icon_challenge_fail_quit_white)
            }
            if (hintIconView != null) {
                hintIconView!!.setImageResource(R.drawable.cloud_game_ladder_hint_icon)
            }
        }
    }

    fun setViewClickListener(clickListener: ResultActionListener) {
        this.clickListener = clickListener
    }

    /**
     * Posted so it runs after the current call returns; from show, this means after the view has
     * become visible, which playEnterAnimation copies onto failImageView. The logged Exception
     * gives the warning a call stack.
     */
    private fun postDefaultFailedView() {
        post {
            AALogUtil.warn(TAG, "showDefaultFailedView", Exception())
            loadFailImage(failImageView)
            playEnterAnimation()
        }
    }

    companion object {
        private const val TAG = "LadderFailedView"
    }
}
