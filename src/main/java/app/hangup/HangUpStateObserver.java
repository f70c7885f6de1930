/*
 * Turns hang-up and player-info events from HangUpManager into a single hanging-up flag pushed to
 * a HangUpStateSetter. Cancel success sets false, start success sets true and then triggers a
 * player-info fetch, and each fetched info sets the flag from its bot device info. Every failure
 * callback is ignored, so the flag keeps its last value.
 */
package app.hangup;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGPlayerInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

import logging.Logger2;

/**
 * 挂机状态观察者。
 * 该类通过观察 {@link HangUpManager} 中暴露出来的状态变化的接口，把挂机状态分发给
 * {@link HangUpStateSetter}。
 */
public class HangUpStateObserver implements HangUpListener, PlayerInfoListener {

    private final HangUpStateSetter stateSetter;

    /**
     * Registers itself with the singleton as both listener kinds; since the manager keeps only
     * weak references, events arrive only while something else holds this observer.
     */
    public HangUpStateObserver(@NonNull HangUpStateSetter stateSetter) {
        this.stateSetter = stateSetter;
        HangUpManager.getInstance().addHangUpListener(this);
        HangUpManager.getInstance().addPlayerInfoListener(this);
    }

    private void dispatchHangUpState(boolean isHangingUp) {
        // @NonNull is only an annotation, so this check keeps a null setter from throwing.
        if (this.stateSetter != null) {
            this.stateSetter.setHangingUp(isHangingUp);
        }
    }

    @Override
    public void onCancelHangUpFail(CGError error) {
        // 不处理失败的事件
    }

    @Override
    public void onCancelHangUpSucc() {
        dispatchHangUpState(false);
    }

    @Override
    public void onStartBotDeviceFail(CGError error) {
        // 不处理失败的事件
    }

    @Override
    public void onStartHangUpSucc() {
        Logger2.info("CGSdk.CGHangUpStateChangeObservableImpl", "onStartHangUpDeviceSucc");
        dispatchHangUpState(true);
        // 挂机成功后刷新玩家信息
        HangUpManager.getInstance().fetchPlayerInfo();
    }

    @Override
    public void onPlayerInfoError(CGError error) {
        // 不处理失败事件
    }

    @Override
    public void onPlayerInfoUpdate(@NonNull CGPlayerInfo playerInfo) {
        // A null bot device info would throw here; that exception is caught and logged by the
        // manager's notify loop.
        dispatchHangUpState(playerInfo.getBotDeviceInfo().isHangingUp());
    }


}
