/*
 * Shows the ladder victory screen and then hands over to a battle settlement view that this view
 * creates and hosts. Callers preload the images and the PAG file with preLoadImages, pass data
 * through setBattleResultData (which creates the settlement child), then call show. show either
 * plays a PAG animation whose start callback fades the overlays in and whose end callback starts
 * the exit fade, or, when a PAG service or file path is missing or setup throws, uses a plain
 * fade-in that waits 3000 ms before exiting. In generic mid-game mode the animation is skipped and
 * the settlement view is shown at once. The exit fade releases the PAG view and shows the
 * settlement view, and reset cancels the animator sets and drops the cached bitmaps.
 */
package com.tencent.ehe.zennorio.ladder.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo
import com.tencent.assistant.zennorio.common.utils.StringUtils
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData
import com.tencent.ehe.R
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.utils.AALogUtil

import java.util.HashMap

import oc.SettlementClickListener

import s9.PagFileService
import s9.PagListener
import s9.PagView
import s9.PagViewService

import t8.AppContext

class LadderSuccessView : ConstraintLayout {

    companion object {
        private const val TAG: String = "LadderSuccessView"
    }

    private var appContext: Context? = null

    private var pagContainer: FrameLayout? = null
    private var pagView: PagView? = null
    private var passResultImage: ImageView? = null
    private var resultImage: ImageView? = null
    private var bgImage: ImageView? = null
    private var decorImage: ImageView? = null

    private var enterAnimSet: AnimatorSet? = null
    private var showAnimSet: AnimatorSet? = null
    private var hideAnimSet: AnimatorSet? = null

    /**
     * Bitmaps filled by preLoadImages and kept until reset; while null, setImageOrLoad falls back
     * to an asynchronous load from the matching URL.
     */
    private var passResultBitmap: Bitmap? = null
    private var resultBgBitmap: Bitmap? = null
    var passResultUrl: String =
        "https://static.example/img/ladder_pass_result.png"
    var resultBgUrl: String =
        "https://cdn.example/img/canju_result_bg.png"

    // 战斗结算视图
    private var settlementView: LadderSettlementView? = null

    /**
     * A private copy of the caller's params, kept so that a settlement view created later in
     * setBattleResultData still receives them.
     */
    private var extraParams: MutableMap<String, String>? = null

    /**
     * Read from the global game model on every access, so the mode can differ between the
     * preLoadImages call and the show call.
     */
    private val isGenericMidGame: Boolean
        get() = AppContext.getInstance().getGameModel().isGenericMidGame()

    private val genericMidGameInfo: GenericMidGameInfo?
        get() = AppContext.getInstance().getGameModel().getGenericMidGameInfo()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        appContext = context
        initViews(context)
    }

    /**
     * 初始化view
     */
    private fun initViews(context: Context) {
        inflate(context, R.layout.layout_ladderte_success, this)
        this.pagContainer = findViewById(R.id.ladder_success_pag_container)
        this.passResultImage = findViewById(R.id.ladder_team_success_result_image)
        this.bgImage = findViewById(R.id.ladder_team_success_bg)
        this.resultImage = findViewById(R.id.ladder_success_result_image)
        this.decorImage = findViewById(R.id.ladder_success_decor)
    }

    /**
     * 展示结果视图
     */
    fun show() {
        // Alphas are zeroed before the view becomes visible so the enter animators fade each
        // overlay in from 0 instead of flashing it at full opacity.
        bgImage?.alpha = 0f
        resultImage?.alpha = 0f
        decorImage?.alpha = 0f

        visibility = VISIBLE
        playPagViewAnim()
    }

    /**
     * 先去缓存需要的图片
     */
    fun preLoadImages() {
        // Defaults are restored on every call so that URLs from an earlier generic-mode call do
        // not linger; generic mode then overrides them, and non-empty URLs from the game info take
        // precedence over both.
        passResultUrl =
            "https://static.example/img/ladder_pass_result.png"
        resultBgUrl =
            "https://static.example/img/ladder_result_bg.jpeg"
        if (isGenericMidGame) {
            passResultUrl =
                "https://cdn.example/img/battle_success_canju.png"
            resultBgUrl =
                "https://cdn.example/img/canju_result_bg.png"
            genericMidGameInfo?.let { genericMidGameInfo ->
                genericMidGameInfo.successBackgroundUrl?.takeIf { it.isNotEmpty() }
                    ?.let { resultBgUrl = it }
                genericMidGameInfo.successImageUrl?.takeIf { it.isNotEmpty() }
                    ?.let { passResultUrl = it }
            }
        }
        // Each image is loaded only while its bitmap is null, and loadImageSync blocks the caller
        // until the load ends; after a first load, a changed URL is not fetched again until reset
        // clears the bitmap.
        if (passResultBitmap == null) {
            passResultBitmap = ImageLoader.getInstance().loadImageSync(passResultUrl)
        }
        if (resultBgBitmap == null) {
            resultBgBitmap = ImageLoader.getInstance().loadImageSync(resultBgUrl)
        }
        AALogUtil.info(TAG, "preLoadImage: passResultUrl = $passResultUrl")
        AALogUtil.info(TAG, "preLoadImage: resultBgUrl = $resultBgUrl")

        cachePagFile()
    }

    /**
     * Prefers the preloaded bitmap; without one, the image loader fetches the URL and fills the
     * view asynchronously.
     */
    private fun setImageOrLoad(imageView: ImageView?, bitmap: Bitmap?, imageUrl: String) {
        if (bitmap != null) {
            imageView?.setImageDrawable(BitmapDrawable(bitmap))
        } else {
            ImageLoader.getInstance().displayImage(imageUrl, imageView)
        }
    }

    /**
     * 执行Pag动画
     */
    private fun playPagViewAnim() {
        try {
            AALogUtil.info(TAG, "playPagViewAnim called()")

            // In this branch no fade runs, passResultImage is left untouched, and only the result
            // image and settlement view are shown.
            if (isGenericMidGame) {
                // 泛中台直接显示结算页
                resultImage?.alpha = 1f
                settlementView?.show()
            } else {
                val pagFileService = getPagFileService()
                if (pagFileService == null) {
                    showDefaultSuccess()
                    return
                }
                val pagPath =
                    pagFileService.getPagFilePath("https://static.example/anim/ladder_success.pag")
                // An empty path means the file has not been fetched yet, the same case in which
                // cachePagFile starts a download, so the static fallback is used instead.
                if (!StringUtils.isNotEmpty(pagPath)) {
                    showDefaultSuccess()
                    return
                }

                val pagViewService = getPagViewService()
                if (pagViewService == null) {
                    showDefaultSuccess()
                    return
                }
                pagView = pagViewService.createPagView(appContext)
                pagView?.setPagFilePath(pagPath)
                pagView?.attachTo(pagContainer)
                pagView?.setRepeatCount(3)
                // onAnimationEnd starts the exit immediately with 800 ms fades; the other
                // callbacks are intentionally empty.
                pagView?.setPagListener(object : PagListener {
                    // 动画播放结束
                    override fun onAnimationEnd() {
                        playExitAnimWithDelay(0, 800)
                    }

                    // 结果展示动画
                    override fun onAnimationStart() {
                        // Background and decor fade in over 800 ms from the start, while the
                        // result image waits 500 ms and fades over 1000 ms, so it is fully shown
                        // at 1500 ms. The set is created once and reused.
                        val resultImageAnim =
                            createAlphaAnimator(resultImage, 0f, 1f, 1000, 500)
                        val decorAnim =
                            createAlphaAnimator(decorImage, 0f, 1f, 800, 0)
                        val bgImageAnim =
                            createAlphaAnimator(bgImage, 0f, 1f, 800, 0)
                        if (enterAnimSet == null) {
                            enterAnimSet = AnimatorSet()
                        }
                        enterAnimSet?.playTogether(resultImageAnim, decorAnim, bgImageAnim)
                        enterAnimSet?.start()
                    }

                    override fun onAnimationCancel() {
                    }

                    override fun onAnimationRepeat() {
                    }

                    override fun onAnimationUpdate() {
                    }
                })
                pagView?.play()
            }
        } catch (e: Throwable) {
            AALogUtil.warn(TAG, "IPagViewService error show DefaultSuccessView;")
            showDefaultSuccess()
        }
    }

    private fun showDefaultSuccess() {
        setImageOrLoad(passResultImage, passResultBitmap, passResultUrl)
        playEnterAnim()
    }

    /**
     * All four fades last 500 ms and only the result image is delayed by 300 ms, so the set ends
     * at 800 ms. Its end listener then starts a 300 ms exit after a 3000 ms delay, which shows the
     * settlement view about 4100 ms after start.
     */
    private fun playEnterAnim() {
        val enterPassAnim = createAlphaAnimator(
            passResultImage, 0f, 1f, 500,
            0
        )
        val enterResultAnim = createAlphaAnimator(
            resultImage, 0f, 1f, 500,
            300
        )
        val enterDecorAnim = createAlphaAnimator(
            decorImage, 0f, 1f, 500,
            0
        )
        val enterBgAnim = createAlphaAnimator(
            bgImage, 0f, 1f, 500,
            0
        )
        if (showAnimSet == null) {
            showAnimSet = AnimatorSet()
        }
        showAnimSet?.playTogether(
            enterPassAnim, enterResultAnim, enterDecorAnim, enterBgAnim
        )
        // Clearing listeners first keeps repeated show calls on the reused set from stacking
        // several exit callbacks.
        showAnimSet?.removeAllListeners()
        showAnimSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                passResultImage?.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                playExitAnimWithDelay(3000, 300)
            }
        })
        showAnimSet?.start()
    }

    /**
     * A new set is built on every call. Only the PAG container, background and pass image fade to
     * 0, so the result image and decor stay visible underneath the settlement view.
     */
    private fun playExitAnimWithDelay(startDelay: Long, duration: Long) {
        AALogUtil.info(TAG, "handleSuccessAnimEnd called()")

        val hidePagAnim = createAlphaAnimator(pagContainer, 1f, 0f, duration, 0)
        val hideBgAnim = createAlphaAnimator(bgImage, 1f, 0f, duration, 0)
        val hidePassResultAnim = createAlphaAnimator(passResultImage, 1f, 0f, duration, 0)
        hideAnimSet = AnimatorSet().apply { this.startDelay = startDelay }
        hideAnimSet?.playTogether(hidePagAnim, hideBgAnim, hidePassResultAnim)
        hideAnimSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                releasePagView()
                settlementView?.show()// 播放自己的结果动画；
            }
        })
        hideAnimSet?.start()
    }

    private fun releasePagView() {
        // The exit fade leaves the container at alpha 0; restoring 1 keeps the next PAG view
        // attached to it from being invisible.
        pagContainer?.alpha = 1f
        pagContainer?.removeAllViews()
        if (pagView != null) {
            pagView?.stop()
            pagView = null
        }
    }

    /**
     * Runs from preLoadImages, so the file is ideally ready before show; a download is requested
     * only while the path lookup still returns empty.
     */
    private fun cachePagFile() {
        if (isGenericMidGame) {
            // 泛中台不需要 pag 动画
            return
        }

        val pagFileService = getPagFileService() ?: return

        val pagPath =
            pagFileService.getPagFilePath("https://static.example/anim/ladder_success.pag")
        if (StringUtils.isNotEmpty(pagPath)) {
            return
        }
        pagFileService.downloadPagFile(
            ("https://static.example/anim/ladder_success.pag"),
        )
    }

    /**
     * Failures are logged and turned into null, which playPagViewAnim treats as a reason to use
     * the fallback.
     */
    private fun getPagFileService(): PagFileService? {
        return try {
            AppContext.getInstance().config?.getPagFileService()
        } catch (e: Throwable) {
            AALogUtil.error(TAG, "getPagFileService", e)
            null
        }
    }

    private fun getPagViewService(): PagViewService? {
        return try {
            AppContext.getInstance().config?.getPagViewService()
        } catch (e: Throwable) {
            AALogUtil.error(
                TAG,
                "getPagViewService",
                e
            )
            null
        }
    }

    /**
     * Animates the View "alpha" property from from to to; the start delay counts from the moment
     * the enclosing set starts.
     */
    private fun createAlphaAnimator(
        target: View?, from: Float, to: Float,
        duration: Long, startDelay: Long
    ): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(target, "alpha", from, to)
        objectAnimator.duration = duration
        objectAnimator.startDelay = startDelay
        return objectAnimator
    }

    /**
     * Clearing the field lets the next setBattleResultData call create and add a fresh settlement
     * view.
     */
    fun removeSettlementView() {
        settlementView?.let {
            removeView(it.view)
            settlementView = null
        }
    }

    /**
     * 重置动画
     */
    fun reset() {
        releasePagView()
        enterAnimSet?.cancel()
        hideAnimSet?.cancel()
        // Listeners are removed before cancel because cancelling an AnimatorSet also fires
        // onAnimationEnd, which would otherwise schedule the exit fade.
        showAnimSet?.removeAllListeners()
        showAnimSet?.cancel()
        // Dropping the bitmaps makes the next preLoadImages call fetch them again with the URLs
        // for the current mode.
        if (passResultBitmap != null) {
            passResultBitmap = null
        }
        if (resultBgBitmap != null) {
            resultBgBitmap = null
        }
    }

    /**
     * 设置天梯结算数据
     */
    fun setBattleResultData(
        battleResultData: BattleResultData?,
        trackParams: String?,
        zennoRioModel: ZennoRioModel
    ) {
        // With null data nothing changes and no settlement view is created, so a later
        // startSettlement does nothing.
        if (battleResultData == null) {
            AALogUtil.info(TAG, "setBattleResultData: 对局结果数据为空")
            return
        }
        resultImage?.alpha = 0f
        // A cover URL carried by the battle result overrides both the preloaded bitmap and the
        // default background URL.
        if (!TextUtils.isEmpty(battleResultData.backgroundCoverUrl)) {
            ImageLoader.getInstance().displayImage(battleResultData.backgroundCoverUrl, resultImage)
        } else {
            setImageOrLoad(resultImage, resultBgBitmap, resultBgUrl)
        }
        // Created lazily once and added at MATCH_PARENT (-1) in both dimensions; being added after
        // the inflated children, it draws on top of them.
        if (settlementView == null) {
            settlementView = LadderSettlementView(context)
            addView(settlementView!!.view, -1, -1)
        }
        settlementView?.setBattleResultData(battleResultData, trackParams, zennoRioModel)
        settlementView?.setExtraParams(extraParams)
    }

    /**
     * 开始结算
     */
    fun startSettlement() {
        settlementView?.start()
    }

    fun getLoadingImageView(): ImageView {
        // A new detached ImageView is returned when no settlement view exists, so callers never
        // receive null.
        return settlementView?.getLoadingImageView() ?: ImageView(context)
    }

    /**
     * The listener is not stored, so it only takes effect if setBattleResultData has already
     * created the settlement view.
     */
    fun setBattleSettlementClickListener(listener: SettlementClickListener?) {
        if (listener != null) {
            settlementView?.setClickListener(listener)
        }
    }

    /**
     * A null map keeps the previous params, while a non-null map replaces their contents and is
     * pushed to any existing settlement view.
     */
    fun setExtraParams(extraParams: Map<String, String>?) {
        extraParams?.let {
            if (this.extraParams == null) {
                this.extraParams = HashMap()
            }
            this.extraParams?.clear()
            this.extraParams?.putAll(it)
            settlementView?.setExtraParams(this.extraParams)
        }
    }
}
