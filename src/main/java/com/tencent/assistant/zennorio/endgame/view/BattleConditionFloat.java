/*
 * Contract for a floating battle-condition window: the manager sets its event listener and
 * condition text, then show attaches it to an activity and dismiss removes it.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import trial.battle.EndgameEventListener;

public interface BattleConditionFloat {

    void show(Activity activity);

    /**
     * 显示战场通关条件悬浮窗.设置条件文本信息
     */
    void setBattleSuccessCondition(SpannableStringBuilder des);

    void setEventListener(EndgameEventListener eventListener);

    void dismiss();
}
