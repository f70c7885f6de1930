/*
 * Gives every callback of the engine's play-status observer an empty default, so an implementer
 * overrides only what it needs. The one exception is onGameStart, whose default forwards to
 * onMidGameStarted. A class that overrides onGameStart without calling onMidGameStarted stops
 * getting that hook.
 */
package playstatus;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;

/**
 * A play-status observer that needs only the callbacks it overrides; the engine's game start is
 * the start of the mid-game.
 */
public interface GameEngineListener extends GameEngine.PlayStatusObserver {

    /**
     * Hook for the start of the mid-game; it is empty unless overridden and is reached only
     * through the default onGameStart.
     */
    default void onMidGameStarted() {
    }

    @Override
    default void onGameStart() {
        onMidGameStarted();
    }

    @Override
    default void onStop() {
    }

    @Override
    default void onReady() {
    }

    @Override
    default void onDownloadStart() {
    }

    @Override
    default void onFirstFrameRendered() {
    }

    @Override
    default void onExit() {
    }

    @Override
    default void onGamePaused() {
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onResume() {
    }

    @Override
    default void onMuteChanged(boolean isMute) {
    }

    @Override
    default void onConfigLoaded(CGConfigInfo configInfo) {
    }

    @Override
    default void onBackground() {
    }

    @Override
    default void onQualityChanged(int status) {
    }

    @Override
    default void onError(CGError error) {
    }

    @Override
    default void onNetworkChanged(boolean isOnline) {
    }

    @Override
    default void onGameStop() {
    }

    @Override
    default void onPlayTimeEnd() {
    }

    @Override
    default void onPlayEnded() {
    }
}
