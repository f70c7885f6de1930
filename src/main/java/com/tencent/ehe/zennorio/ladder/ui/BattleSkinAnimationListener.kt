/*
 * Makes the given layout visible once an animation ends, and only when the result data's
 * totalCount equals the string "1" asks LadderBattleUI to load the skin for that data. The start
 * and repeat callbacks change no state.
 */
package com.tencent.ehe.zennorio.ladder.ui

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData
import com.tencent.ehe.utils.AALogUtil

class BattleSkinAnimationListener(
    private val layout: FrameLayout,
    private val data: BattleResultData,
    private val ladderBattleUI: LadderBattleUI
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        AALogUtil.debug("LadderBattleUI", "startBattleSkinEffectInner onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animation) {
        AALogUtil.debug("LadderBattleUI", "startBattleSkinEffectInner onAnimationEnd")
        layout.visibility = View.VISIBLE
        // The literal sits on the left, so a null totalCount simply fails the check.
        if ("1" == data.totalCount) {
            ladderBattleUI.loadSkinPagFor(data)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
