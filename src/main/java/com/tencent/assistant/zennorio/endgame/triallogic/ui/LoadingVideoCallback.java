package com.tencent.assistant.zennorio.endgame.triallogic.ui;

import android.view.ViewGroup;

import battle.BattleVideoCallBack;

/**
 * The loading-video callback a generic battle UI hands to its media session, with the container the
 * video plays in.
 */
final class LoadingVideoCallback implements BattleVideoCallBack {
    final TrailGenericBattleUi battleUi;
    final ViewGroup container;

    LoadingVideoCallback(TrailGenericBattleUi battleUi, ViewGroup container) {
        this.battleUi = battleUi;
        this.container = container;
    }
}
