package com.tencent.assistant.cloudgame.endgame.triallogic.ui;

/**
 * The host's booking tips over a battle (InitEndgameConfig.Build.setBattleBookTips): the engine
 * answers through it as a UiActionListener, and the ladder UI dismisses it.
 */
public interface BattleBookTips extends UiActionListener {

    void dismiss();
}
