package com.tencent.assistant.zennorio.endgame.triallogic.ui;

import android.view.ViewGroup;

import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;

import trial.TrialController;
import trial.TrialModel;
import trial.TrialPresenter;

/**
 * Result view for a trial battle, reached through its model, presenter and controller, with
 * lifecycle callbacks from onResume to onStop.
 */
public interface TrialResultView {

    TrialModel getModel();

    TrialPresenter getPresenter();

    TrialController getController();

    ViewGroup getContainer();

    void bindContainer(ViewGroup container);

    void attachTo(ViewGroup container);

    void detach();

    void setTimeout(long timeoutMills);

    void showResult(BattleResultData data, String showMessage);

    void show();

    void dismiss();

    void refreshView();

    void clearView();

    void hideLoading();

    <T> void sendMessage(int msg, T obj);

    boolean isShowing();

    int getStatus();

    void onResume();

    void onPause();

    void onDestroy();

    void onStop();

    /** The session is over once the result view is no longer showing. */
    default boolean isSessionEnded() {
        return !isShowing();
    }

    /** A battle again in the same session shows the view afresh. */
    default void battleAgain() {
        clearView();
        refreshView();
        show();
    }

    /** A new challenge while the view still waits for the battle; views without one ignore it. */
    default void rechallenge() {
    }
}
