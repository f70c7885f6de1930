/*
 * Links the end of a view animation to the settlement view. When the animation finishes, it starts
 * the cost-time count-up. Start and repeat events are ignored.
 */
package com.tencent.assistant.zennorio.endgame.view.settlement;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final BattleSettlementViewV2 settlementView;

    AnimationEndListener(BattleSettlementViewV2 settlementView) {
        this.settlementView = settlementView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        settlementView.startCostTimeAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
