/*
 * Builds a floating overlay that shows a condition message and a countdown, and in battle mode a
 * star rating that falls as time runs out. The host sets text and remaining time through
 * updateState and setMessage, attaches the view with show, then calls startCountDown. That call
 * makes a CountDownCounter with this view as its listener. Each onTick redraws the countdown and
 * stars and passes the tick on to the caller's listener, and onFinished does the same at zero. The
 * duration field written by updateState is both the counter length and the star total, so
 * updateState must come before startCountDown. Window position and which texts show come from a
 * per-package config read once at construction.
 */
package com.tencent.ehe.zennorio.condition

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.assistant.zennorio.common.utils.DensityUtil
import com.tencent.assistant.zennorio.common.utils.ThreadUtil
import com.tencent.assistant.zennorio.endgame.CountDownCounter
import com.tencent.assistant.zennorio.endgame.CountDownCounter.CountDownListener
import com.tencent.assistant.zennorio.endgame.triallogic.ui.FloatingView
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.config.client.ClientConfig
import com.tencent.ehe.config.game.EHEGamePersonaliseConf
import com.tencent.ehe.utils.AALogUtil
import logging.Logger2
import viewutils.ScreenUtil
import gamestate.GameStateChecker
import clicktrace.ClickTracer

/**
 * 对战条件浮窗倒计时
 */
class EHEBattleConditionView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val gameModel: ZennoRioModel? = null,
    private val gamingMode: Boolean = false
) :
    RelativeLayout(context, attrs, defStyleAttr), FloatingView, CountDownListener {
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var attached: Boolean = false
    private var counter: CountDownCounter? = null
    private var callback: CountDownListener? = null

    /**
     * Volatile so the flag set by release is seen by onPaused on whichever thread calls it.
     */
    @Volatile
    private var released = false
    /**
     * Last value given to updateState; used as the counter length in startCountDown and as the
     * total in calculateStarLevel, so it stays 0 until updateState runs.
     */
    private var duration: Int = 0
    private val tag = "EHEBattleConditionView"
    /**
     * Passed to CountDownCounter as its tick interval.
     */
    private val tickInterval = 10
    private val lightYellow = Color.parseColor("#DCCB94")
    /**
     * One span object is used to highlight both the countdown digits and the "n/m" part of the
     * message.
     */
    private val highlightSpan = ForegroundColorSpan(lightYellow)
    private var messageView: TextView? = null
    private val exitButton: Button
    private var countDownView: TextView? = null
    private var containerLayout: RelativeLayout? = null
    private val iconView: ImageView
    private var starIcon: ImageView? = null
    private var star1: ImageView? = null
    private var star2: ImageView? = null
    private var star3: ImageView? = null
    private var personaliseConf: EHEGamePersonaliseConf? = null

    private var exitButtonClickListener: OnClickListener? = null

    init {
        val inf = LayoutInflater.from(context)
        inf.inflate(R.layout.ehe_zennorio_battle_condition_layout, this)
        messageView = findViewById(R.id.tv_ehe_zennorio_battle_message)
        containerLayout = findViewById(R.id.ll_ehe_zennorio_battle_status)
        starIcon = findViewById(R.id.iv_ehe_zennorio_battle_star_icon)
        star1 = findViewById(R.id.iv_ehe_zennorio_battle_star1)
        star2 = findViewById(R.id.iv_ehe_zennorio_battle_star2)
        star3 = findViewById(R.id.iv_ehe_zennorio_battle_star3)
        // Must be read before initLayoutParams and updateViews, which both use personaliseConf for
        // position and countdown visibility.
        personaliseConf = getGamePersonaliseConf()
        AALogUtil.info(
            "EHEBattleConditionView",
            "gamePersonaliseConf = $personaliseConf"
        )
        // 设置弹窗属性
        initLayoutParams(context)
        iconView = findViewById(R.id.iv_ehe_zennorio_battle_close)
        exitButton = findViewById(R.id.bt_ehe_game_floating_exit)
        val padding = DensityUtil.dpToPx(context, 12f)
        ScreenUtil.setPadding(exitButton,
            padding,
            padding,
            padding,
            padding)
        countDownView = findViewById(R.id.tv_ehe_zennorio_countdown)
        // The listener is looked up at click time, so it can be set with
        // setOnExitButtonClickListener after construction; ClickTracer brackets the call.
        exitButton.setOnClickListener {
            ClickTracer.getInstance().beforeClick(it)
            exitButtonClickListener?.onClick(exitButton)
            ClickTracer.getInstance().afterClick(it)
        }
        // Runs after initLayoutParams, so the height that updateLayout writes into layoutParams is
        // not replaced by a new params object with WRAP_CONTENT.
        updateViews()
    }

    private fun updateViews() {
        updateTextVisibility()
        updateLayout()
    }

    /**
     * Builds the countdown text off the view, posts only the text change to the UI thread, and in
     * battle mode also redraws the stars and records elapsed time on the model.
     */
    private fun updateCountDown(sec: Int, isEnd: Boolean) {
        if (countDownView != null) {
            val format = resources.getString(R.string.ehe_zennorio_battle_count_down_title)
            val message = String.format(format, sec)
            val spannableString = SpannableStringBuilder(message)
            val text = sec.toString()
            // Highlights the first place the digits of sec occur in the formatted string, so a
            // format that holds the same digits earlier would colour those instead.
            val startIndex = spannableString.toString().indexOf(text)
            val endIndex = startIndex + text.length
            // 设置数字的颜色为另一种颜色
            spannableString.setSpan(highlightSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ThreadUtil.runOnUiThread {
                countDownView?.text = spannableString
            }
        }
        // 更新星级view
        if (isBattleMode()) {
            updateStars(sec)
            gameModel?.let {
                // Elapsed time: with duration 90 and sec 30, midGameingTime becomes 60.
                it.midGameingTime = duration - sec
            }
        }
    }

    private fun getGamePersonaliseConf(): EHEGamePersonaliseConf? {
        val packageName = gameModel?.packageName
        // With no model or an empty package name there is no config, and every later read of
        // personaliseConf falls back to defaults.
        return if (packageName.isNullOrEmpty()) {
            null
        } else {
            ClientConfig.getGamePersonaliseConf(packageName)
        }
    }

    /**
     * 计算星级等级
     * 返回值说明：
     *      0-表示不满足开始等级
     *      1~3-表示对应的星级
     */
    private fun calculateStarLevel(
        star1Threshold: Int?,  // 一星的阈值
        star2Threshold: Int?,  // 二星的阈值
        currentSec: Int,     // 剩余时间
        total: Int           // 总时间
    ): Int {
        // 总时间或剩余时间不大于0时，直接返回不满足
        if (total <= 0 || currentSec <= 0) {
            // Zero means no star, which updateStars shows as the zero-level icon with all three
            // stars hidden.
            return 0
        }

        // 使用传入的星级阈值，若未提供则使用默认计算方式
        val star1 = star1Threshold ?: (total / 3 )   // 默认一星阈值
        // If only the one-star threshold is given, two stars start above twice that value.
        val star2 = star2Threshold ?: (star1 * 2 )   // 默认二星阈值

        return when {
            // With total 90 and no thresholds, star1 is 30 and star2 is 60; sec 75 gives 3, sec 45
            // gives 2, sec 10 gives 1.
            currentSec in (star2 + 1)..Int.MAX_VALUE -> 3
            currentSec in (star1 + 1)..star2 -> 2
            currentSec in 1..star1 -> 1
            else -> 0
        }
    }

    private fun initLayoutParams(context: Context) {
        layoutParams = WindowManager.LayoutParams(1000)
        layoutParams?.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            gravity = Gravity.TOP or Gravity.START
            // 默认居中
            val widthRate = personaliseConf?.conf?.gamingWidthLeftRate?.toFloatOrNull()
            val heightRate = personaliseConf?.conf?.gamingHeightTopRate?.toFloatOrNull()
            if (widthRate != null && heightRate != null) {
                val x = (widthRate * DensityUtil.getScreenWidth(context)).toInt()
                val y = (heightRate * DensityUtil.getScreenHeight(context)).toInt()
                this.x = x
                this.y = y
            } else {
                // If either rate is missing or not a number, the window is centred horizontally at
                // the top.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                x = 0
                y = 0
            }
        }
        // The window takes no key focus, and touches outside its bounds go to the windows behind
        // it.
        layoutParams?.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    }

    private fun isBattleMode(): Boolean {
        // No model means not battle mode, so the star row stays hidden and no elapsed time is
        // written.
        return gameModel?.let { GameStateChecker.isBattleGame(it) } ?: false
    }

    private fun parseNumber(input: String): Int? {
        // Keeps every digit in the text and joins them, so "Keep 40s" gives 40 and "1-2 min" gives
        // 12; text with no digits gives null.
        return input.filter { it.isDigit() }.toIntOrNull()
    }

    private fun updateTextVisibility() {
        if (gamingMode) {
            messageView?.visibility = View.GONE
            val gamingShowCountDown = personaliseConf?.conf?.gamingShowCountDown
            // Only the exact string "0" hides the countdown; a null config or any other value
            // shows it.
            if (gamingShowCountDown == "0") {
                countDownView?.visibility = View.GONE
            } else {
                countDownView?.visibility = View.VISIBLE
            }
        } else {
            messageView?.visibility = View.VISIBLE
            countDownView?.visibility = View.VISIBLE
        }
    }

    private fun updateLayout() {
        if (isBattleMode()) {
            containerLayout?.visibility = View.VISIBLE
            iconView.setImageResource(R.drawable.ehe_zennorio_battle_icon_close_white)
            // The height is set on layoutParams, so it takes effect when show adds or updates the
            // window.
            layoutParams?.height = DensityUtil.dpToPx(context, 85f)
        } else {
            containerLayout?.visibility = View.GONE
            iconView.setImageResource(R.drawable.ehe_zennorio_play_icon_close_white)
            layoutParams?.height = DensityUtil.dpToPx(context, 47f)
        }
    }

    private fun updateStars(sec: Int) {
        val challengeLevelList = gameModel?.challengeLevelList
        var star1Threshold: Int? = null
        var star2Threshold: Int? = null
        // The first two challenge levels give the one- and two-star thresholds; with fewer than
        // two levels, calculateStarLevel uses its defaults.
        if (challengeLevelList != null && challengeLevelList.size >= 2) {
            val level1 = challengeLevelList[0]
            val desc1 = level1.desc
            star1Threshold = parseNumber(desc1)
            val level2 = challengeLevelList[1]
            val desc2 = level2.desc
            star2Threshold = parseNumber(desc2)
        }
        // Uses duration as the total, so stars depend on updateState having run first.
        val star = calculateStarLevel(star1Threshold, star2Threshold, sec, duration)
        val (starIconRes, starsVisibility) = when (star) {
            1 -> Pair(R.drawable.ehe_zennorio_battle_star_level1, Triple(View.VISIBLE, View.GONE, View.GONE))
            2 -> Pair(R.drawable.ehe_zennorio_battle_star_level2, Triple(View.VISIBLE, View.VISIBLE, View.GONE))
            3 -> Pair(R.drawable.ehe_zennorio_battle_star_level3, Triple(View.VISIBLE, View.VISIBLE, View.VISIBLE))
            else -> Pair(R.drawable.ehe_zennorio_battle_star_level_zero, Triple(View.GONE, View.GONE, View.GONE))
        }
        ThreadUtil.runOnUiThread {
            starIcon?.setImageResource(starIconRes)
            star1?.visibility = starsVisibility.first
            star2?.visibility = starsVisibility.second
            star3?.visibility = starsVisibility.third
        }
    }


    /**
     * Adds the window the first time; if the view already has a parent, only its layout params are
     * refreshed.
     */
    override fun show(activity: Activity) {
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (windowManager != null && layoutParams != null) {
            ThreadUtil.runOnUiThread {
                if (parent == null) {
                    windowManager?.addView(this, layoutParams)
                } else {
                    windowManager?.updateViewLayout(this, layoutParams)
                }
                attached = true
            }
            Logger2.info(tag, "showBattleFloatingView ")
        }
    }

    /**
     * Replaces the stored callback and creates a new counter from the current duration.
     */
    override fun startCountDown(callback: CountDownListener) {
        this.callback = callback
        counter = CountDownCounter(duration, tickInterval, this)
        counter?.start()
        Logger2.info(tag, "start counter $duration")

    }

    override fun updateState(state: SpannableStringBuilder?, leftMs: Int) {
        // Stores the time as duration, which later sets the counter length and the star total.
        duration = leftMs
        // 更新状态文案
        state?.let {
            messageView?.text = it
        }
        // 更新倒计时
        updateCountDown(leftMs, false)
    }

    /**
     * Cancels the counter but keeps the reference and the callback, unlike close; from now on
     * onPaused does nothing.
     */
    override fun release() {
        released = true
        if (counter == null) {
            Logger2.info(tag, "counter has release")
            return
        }
        Logger2.info(tag, "release counter")
        counter?.cancel()
    }

    override fun onFinished() {
        updateCountDown(0, true)
        callback?.onFinished()
    }

    /**
     * Clears the callback before cancelling, so nothing is forwarded to the caller afterwards;
     * removes the window only if it still has a parent.
     */
    override fun close() {
        callback = null
        counter?.cancel()
        counter = null
        ThreadUtil.runOnUiThread {
            if (windowManager != null && parent != null) {
                windowManager?.removeView(this)
            }
            windowManager = null
            attached = false
        }
        Logger2.info(tag, "closeBattleFloatingView ")
    }

    /**
     * Pauses are not forwarded once release has run.
     */
    override fun onPaused() {
        if (released) {
            return
        }
        callback?.onPaused()
    }

    override fun setMessage(status: String?) {
        if (TextUtils.isEmpty(status)) {
            return
        }
        var builder = SpannableStringBuilder(status)
        // For "Kill 3/5 enemies" the match yields groups 3 and 5, rejoined as "3/5" and coloured;
        // text with no match is shown unstyled.
        val regex = "(\\d+)/(\\d+)" // 匹配数字/数字
        val matchResult = regex.toRegex().find(status!!)
        matchResult?.let {
            val numbers = it.groupValues.subList(1, 3) // 提取数字部分并转换为列表
            val result = numbers.joinToString("/")
            val startIndex = builder.toString().indexOf(result)
            val endIndex = startIndex + result.length
            // 设置数字的颜色为另一种颜色
            builder.setSpan(highlightSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ThreadUtil.runOnUiThread {
            messageView?.text = builder
            messageView?.visibility = View.VISIBLE
        }
    }

    /**
     * The caller's listener hears each tick before this view redraws its countdown and stars.
     */
    override fun onTick(remainDuration: Int) {
        callback?.onTick(remainDuration)
        updateCountDown(remainDuration, false)
    }

    fun setOnExitButtonClickListener(listener: OnClickListener?) {
        this.exitButtonClickListener = listener
    }
}
