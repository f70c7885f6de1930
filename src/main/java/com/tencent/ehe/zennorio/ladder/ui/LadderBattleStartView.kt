/*
 * Battle-start guide view that shows the challenge number, the success condition, a row of level
 * time labels and a row of stars under each level. updateChallengeInfo rebuilds both rows from
 * ZennoRioModel on every call. It uses createLevelLabel to place labels across a 401dp track and
 * dpToPx for sizes. The skin-load callbacks only log. The layout resource, width and Y position
 * come from overrides of the base view.
 */
package com.tencent.ehe.zennorio.ladder.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.assistant.cloudgame.common.utils.DensityUtil
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig
import com.tencent.assistant.cloudgame.endgame.signaling.SkinLoadListener
import com.tencent.assistant.zennorio.endgame.view.BattleGuideConditionView
import com.tencent.assistant.zennorio.endgame.view.BattleLoadSkinGuideConditionView
import com.tencent.ehe.R
import com.tencent.ehe.zennorio.model.ZennoRioModel
import logging.Logger2

class LadderBattleStartView(
    context: Context,
    private val endgameConfig: InitEndgameConfig?,
) : BattleGuideConditionView(context), SkinLoadListener {
    companion object {
        /**
         * TAG takes the simple name of BattleLoadSkinGuideConditionView, not this class, so log
         * lines carry that name.
         */
        private val TAG = BattleLoadSkinGuideConditionView::class.java.simpleName
    }

    init {
        Logger2.info(TAG, "BattleLoadSkinGuideConditionView")
    }

    /**
     * Each lookup is nullable, and every use below goes through a safe call, so a view missing
     * from the layout is simply skipped.
     */
    private val contentView: View? = findViewById(R.id.layout_content)
    private val challengeNumView: TextView? = findViewById(R.id.tv_level_num)
    private val successConditionView: TextView? = findViewById(R.id.tv_level_condition)
    private val levelContainer: RelativeLayout? = findViewById(R.id.layout_level_indicator)
    private val starContainer: LinearLayout? = findViewById(R.id.layout_star_indicator)

    override fun show(activity: Activity) {
        // If the view is already shown, the call returns without running the base show again.
        if (isShown) {
            return
        }

        Logger2.debug(TAG, "showBattleGuideView")
        super.show(activity)
    }

    /**
     * 挑战第x关
     */
    fun updateChallengeInfo(zennoRioModel: ZennoRioModel) {
        challengeNumView?.text = "第 ${zennoRioModel.challengeNum} 关"
        // Both containers are cleared first, so a repeated call replaces the old labels and stars
        // instead of adding to them.
        levelContainer?.removeAllViews()
        starContainer?.removeAllViews()
        zennoRioModel.challengeLevelList?.let {
            val levelCount = it.size
            // The 401dp track is split evenly, and coerceAtLeast(1) stops an empty list from
            // dividing by zero. Example: with four levels at density 2, the width is 802 / 4 = 200
            // px per level.
            val levelWidth = dpToPx(401f) / levelCount.coerceAtLeast(1)
            
            // 0秒标签
            levelContainer?.addView(createLevelLabel("0秒", Gravity.START, 0, levelWidth))

            // 添加通关时间
            for (index in it.indices) {
                val item = it[index]
                // Only the last label gets Gravity.END, which pins it to the right edge. The
                // others get a computed left margin.
                val gravity = if (index == levelCount - 1) Gravity.END else Gravity.CENTER
                levelContainer?.addView(createLevelLabel(item.desc, gravity, index, levelWidth))

                val starLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    // One 24dp star is added per starNum. A starNum of zero or less leaves an
                    // empty row that still takes its weighted share.
                    for (starIndex in 0 until item.starNum) {
                        val starIcon = ImageView(context).apply {
                            setImageResource(R.drawable.ic_ladder_star)
                            layoutParams = LinearLayout.LayoutParams(dpToPx(24f), dpToPx(24f)).apply {
                                // A 2dp gap goes before every star except the first.
                                marginStart = if (starIndex == 0) 0 else dpToPx(2f)
                            }
                            scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                        addView(starIcon)
                    }
                    // Width 0 with weight 1 gives each level's star row an equal share of the star
                    // container's width.
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    this.gravity = Gravity.CENTER
                }

                starContainer?.addView(starLayout)
            }
        }
    }

    private fun createLevelLabel(text: String, gravity: Int, index: Int, levelWidth: Int): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 12f
            setTextColor(resources.getColor(android.R.color.white))

            layoutParams = RelativeLayout.LayoutParams(
                dpToPx(60f),
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Gravity.START, used for the 0秒 label, matches neither branch, so that label
                // keeps zero margins at the parent's start.
                when (gravity) {
                    Gravity.END -> {
                        rightMargin = 0
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }

                    Gravity.CENTER -> {
                        // The label starts at the end of its level segment, pulled back by 26dp
                        // plus 4dp per index. Example: levelWidth 200 px, index 1, density 2 gives
                        // 400 - dpToPx(30) = 400 - 60 = 340 px.
                        leftMargin = levelWidth * (index + 1) - dpToPx(26f + index * 4)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    }
                }
            }

            this.gravity = gravity
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    /**
     * 输赢条件
     */
    override fun setBattleSuccessCondition(conditionSpanner: SpannableStringBuilder?) {
        // When the layout has no condition view, the base implementation handles the condition.
        // Otherwise the spanner is set as its plain toString text, which drops any spans.
        successConditionView?.let {
            it.text = conditionSpanner.toString()
        } ?: super.setBattleSuccessCondition(conditionSpanner)
    }

    private fun dpToPx(dp: Float): Int {
        // toInt truncates the result. Example: 401dp at density 1.5 is 601.5, which becomes 601
        // px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * The skin-load callbacks log and do not change the view.
     */
    override fun onSuccess() {
        Logger2.info(TAG, "load skin onSuccess")
    }

    override fun onFailed() {
        Logger2.info(TAG, "load skin onFailed")
    }

    override fun onResult() {
        Logger2.info(TAG, "load skin onResult")
    }

    override fun refresh() {
        super.refresh()
    }

    /**
     * These overrides supply the layout resource, a width of 600dp converted through DensityUtil,
     * and a Y position value of 53.
     */
    override fun getLayoutRes(): Int {
        return R.layout.layout_ladder_battle_start_guide
    }

    override fun getWidthSize(): Int {
        return DensityUtil.dp2px(context, 600f)
    }

    override fun getYPositionDP(): Int {
        return 53
    }

}
