/*
 * Pairs a TrailGenericBattleUi with a ViewGroup as a ContainerCallback; both public final fields
 * are set once by the constructor.
 */
package com.tencent.assistant.zennorio.endgame.triallogic.ui;

import android.view.ViewGroup;

import callback.ContainerCallback;

public final class ContainerWrapper implements ContainerCallback {
  public final TrailGenericBattleUi presenter;
  public final ViewGroup container;

  public ContainerWrapper(TrailGenericBattleUi presenter, ViewGroup container) {
    this.presenter = presenter;
    this.container = container;
  }

}
