/*
 * Shows a mid-game recommendation popup with a title, a video title and a cover, and steers the
 * user toward a challenge link. bindData caches the recommended item and the mode.
 * setChallengeClickListener supplies the callback that receives the decoded jump URL. Making the
 * view visible starts an eight-second countdown on the challenge button, and when it runs out the
 * popup jumps on its own. Tapping the cover or the button jumps at once, while the later button
 * only stops the countdown. Every show and tap is reported with the cached item's report context,
 * so bindData must run before the view is shown or clicked.
 */
package com.tencent.assistant.zennorio.endgame.view.settlement

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.assistant.cloudgame.endgame.model.MidGameRecommendItem
import definition.DefinitionSettingFunction
import reportcore.ReportEvent
import reportcore.ReportManager
import java.net.URLDecoder
import settlement.ChallengeListener
import res.LayoutIds
import res.ResourceIds
import wr.ClickTracer

/**
 * 中局推荐弹窗
 */
class RecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 标题
     */
    private val titleView: TextView

    /**
     * 视频标题
     */
    private val videoTitleView: TextView

    /**
     * 视频封面
     */
    private val coverView: ImageView

    /**
     * 挑战按钮容器
     */
    private val challengeButton: LinearLayout

    /**
     * 挑战文本
     */
    private val challengeText: TextView

    /**
     * 稍后再玩按钮
     */
    private val laterText: TextView

    /**
     * 推荐信息
     */
    private lateinit var cacheRecommendData: MidGameRecommendItem

    /**
     * 跳转连接
     */
    private var challengeListener: ChallengeListener? = null

    /**
     * 中局mode
     */
    private var midGameMode: String = ""

    /**
     * 倒计时
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Inflates the layout into this FrameLayout and looks up all six children; the !! makes a
     * missing id fail during construction instead of on first use.
     */
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(LayoutIds.recommendView, this)
        // 初始化各个View
        titleView = findViewById<TextView>(ResourceIds.recommendTitle)!!
        videoTitleView = findViewById<TextView>(ResourceIds.videoTitle)!!
        coverView = findViewById<ImageView>(ResourceIds.videoCover)!!
        challengeButton = findViewById<LinearLayout>(ResourceIds.challengeButton)!!
        challengeText = findViewById<TextView>(ResourceIds.challengeText)!!
        laterText = findViewById<TextView>(ResourceIds.laterButton)!!

        // 设置点击事件
        laterText.setOnClickListener {
            ClickTracer.getInstance().beforeClick(it)
            // Removes the seconds suffix the countdown wrote and stops the timer so it cannot jump
            // on its own, then reports the later button with type 250; the popup itself is left as
            // it is.
            challengeText.text = "挑战"
            cancelCountDown()
            reportLaterButton(250)
            ClickTracer.getInstance().afterClick(it)

        }
        // A cover tap jumps the same way as the challenge button but reports an image click of
        // type 200 instead.
        coverView.setOnClickListener {
            ClickTracer.getInstance().beforeClick(it)
            navigateToJump()
            reportImageClick(200)
            ClickTracer.getInstance().afterClick(it)

        }
    }

    /**
     * @param data 推荐信息
     */
    fun bindData(data: MidGameRecommendItem, midGameMode: String) {
        // Caches the item for later jumps and reports, and a second call replaces it. The image
        // loader fills coverView asynchronously.
        this.cacheRecommendData = data
        this.midGameMode = midGameMode
        titleView.text = data.recommendTitle
        videoTitleView.text = data.videoTitle
        ImageLoader.getInstance()
            .displayImage(data.videoCoverUrl, coverView)
    }

    /**
     * 设置跳转监听器
     * @param listener 跳转监听器
     */
    fun setChallengeClickListener(listener: ChallengeListener) {
        // The challenge button gets its click handler only here, so before this call it has none;
        // navigateToJump also uses this listener for cover taps and when the timer finishes.
        this.challengeListener = listener
        // 设置点击事件
        challengeButton.setOnClickListener {
            ClickTracer.getInstance().beforeClick(it)
            navigateToJump()
            reportButtonClick(200)
            ClickTracer.getInstance().afterClick(it)
        }
    }

    /**
     * Any visibility change first cancels the running countdown. Hiding the popup therefore stops
     * the automatic jump, and showing it again restarts from eight seconds instead of stacking
     * timers.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        cancelCountDown()
        if (visibility == View.VISIBLE) {
            // 启动倒计时
            countDownTimer = object : CountDownTimer(8000, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates: with 7400 ms left the button reads 挑战(7s).
                    challengeText.text = "挑战(${millisUntilFinished / 1000}s)"
                }

                // When the eight seconds run out without a tap, the popup jumps as if the
                // challenge button had been pressed, but sends no click report.
                override fun onFinish() {
                    navigateToJump()
                }
            }.apply { start() }

            // Each show sends one popup exposure plus type-100 events for the cover, the challenge
            // button and the later button, reusing the click report methods.
            reportPopShow()
            reportImageClick(100)
            reportButtonClick(100)
            reportLaterButton(100)
        }
    }

    /**
     * 跳转链接
     */
    private fun navigateToJump() {
        // This blocks further taps on the challenge button only. The cover can still reach this
        // method; the timer is cancelled here.
        cancelCountDown()
        challengeButton.isClickable = false
        // isInitialized covers the case where bindData was never called; the listener then
        // receives an empty string instead of a link.
        if (this::cacheRecommendData.isInitialized) {
            // The single-argument URLDecoder.decode percent-decodes jumpUrl with the platform
            // default charset before it reaches the listener.
            challengeListener?.onClick(URLDecoder.decode(cacheRecommendData.jumpUrl))
        } else {
            challengeListener?.onClick("")
        }
    }

    /**
     * 上报信息
     *
     */
    private fun reportButtonClick(cclickType: Int) {
        // All four report methods share event id 10233, slot 03_-1 and pop type 474; this one tags
        // the element as the challenge button.
        val reportEvent = ReportEvent.create(cclickType, 10233, "03")
        reportEvent.setSlotId("03_-1")
        val originReportParams =
            DefinitionSettingFunction.buildParams("button", 0, midGameMode).apply {
                set("uni_entrance_type", "midgame")
                set("uni_button_title", "挑战")
                set("elementid", "canju_challenge_btn")
                set("uni_pop_type", 474)
            }
        // The bound item's report context is added after the fixed keys, so this line needs
        // bindData to have run.
        originReportParams += cacheRecommendData.reportContext
        reportEvent.setParams(originReportParams)
        ReportManager.getInstance().report(reportEvent)
    }

    /**
     * 上报信息
     *
     */
    private fun reportImageClick(cclickType: Int) {
        val reportEvent = ReportEvent.create(cclickType, 10233, "03")
        reportEvent.setSlotId("03_-1")
        val originReportParams =
            DefinitionSettingFunction.buildParams("image", 0, midGameMode).apply {
                set("uni_entrance_type", "midgame")
                set("uni_pop_type", 474)
            }
        originReportParams += cacheRecommendData.reportContext
        reportEvent.setParams(originReportParams)
        ReportManager.getInstance().report(reportEvent)
    }

    /**
     * 上报信息
     *
     */
    private fun reportPopShow() {
        // The popup exposure always uses type 100 and adds only the pop type to the base
        // parameters.
        val reportEvent = ReportEvent.create(100, 10233, "03")
        reportEvent.setSlotId("03_-1")
        val originReportParams =
            DefinitionSettingFunction.buildParams("pop", 0, midGameMode).apply {
                set("uni_pop_type", 474)
            }
        originReportParams += cacheRecommendData.reportContext
        reportEvent.setParams(originReportParams)
        ReportManager.getInstance().report(reportEvent)
    }

    /**
     * 上报信息
     *
     */
    private fun reportLaterButton(cclickType: Int) {
        // Unlike the challenge button report, this one sets no entrance type and no element id,
        // only the button title.
        val reportEvent = ReportEvent.create(cclickType, 10233, "03")
        reportEvent.setSlotId("03_-1")
        val originReportParams =
            DefinitionSettingFunction.buildParams("button", 0, midGameMode).apply {
                set("uni_button_title", "稍后再玩")
                set("uni_pop_type", 474)
            }
        originReportParams += cacheRecommendData.reportContext
        reportEvent.setParams(originReportParams)
        ReportManager.getInstance().report(reportEvent)
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // Does nothing while no timer exists; a cancelled timer object stays in the field until
        // the next show replaces it.
        countDownTimer?.cancel()
    }

    /**
     * Cancelling before detach keeps the timer from calling navigateToJump for a popup that is no
     * longer on screen.
     */
    override fun onDetachedFromWindow() {
        cancelCountDown()
        super.onDetachedFromWindow()
    }
}
