/*
 * Gives every play-status callback an empty body, so an observer registered through
 * AbstractGameEngine.addPlayStatusObserver silently ignores any event it does not override.
 */
package com.tencent.assistant.cloudgame.api.engine;

import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * No-op PlayStatusObserver. Subclass it and override only the callbacks you need, instead of
 * implementing all eighteen methods of the interface.
 */
public class EmptyPlayStatusObserver implements GameEngine.PlayStatusObserver {
    @Override
    public void onStop() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onDownloadStart() {

    }

    /**
     * The engine calls this only after it has cancelled the first-frame timeout.
     */
    @Override
    public void onFirstFrameRendered() {

    }

    @Override
    public void onExit() {

    }

    /**
     * Distinct from onPause. The engine sends it after stopping heartbeats when the heartbeat
     * switch is on.
     */
    @Override
    public void onGamePaused() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onMuteChanged(boolean mute) {

    }

    @Override
    public void onConfigLoaded(CGConfigInfo configInfo) {

    }

    @Override
    public void onBackground() {

    }

    /**
     * The status arrives unchanged from the engine's onStatus.
     */
    @Override
    public void onQualityChanged(int status) {

    }

    @Override
    public void onError(CGError cgError) {

    }

    @Override
    public void onNetworkChanged(boolean isOnline) {

    }

    /**
     * The engine's base onBackPressed also sends this.
     */
    @Override
    public void onGameStart() {

    }

    @Override
    public void onGameStop() {

    }

    @Override
    public void onPlayTimeEnd() {

    }

    @Override
    public void onPlayEnded() {

    }
}
