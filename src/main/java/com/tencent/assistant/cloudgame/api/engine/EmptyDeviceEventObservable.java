/*
 * Implements every ICGDeviceEventObservable callback with an empty body, so it can be passed
 * wherever a device-event observer is required but none of the events need handling.
 */
package com.tencent.assistant.cloudgame.api.engine;

import android.content.Intent;

import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;

/**
 * The class is not final, so a subclass can override only the events it needs and inherit empty
 * bodies for the rest.
 */
public class EmptyDeviceEventObservable implements ICGDeviceEventObservable {
    @Override
    public void onReset() {

    }

    @Override
    public void onEventWithMessage(int model, String message) {

    }

    @Override
    public void onIntentReceived(Intent intent) {

    }

    @Override
    public void onDeviceEvent(int type, Object object) {

    }

    @Override
    public void onSwitchChanged(boolean on) {

    }

    @Override
    public void onStateMessage(String content) {

    }

    @Override
    public void onMessage(String dcType) {

    }

    @Override
    public void onGmCgPlayDcEventAppStatus(String appStatus) {

    }

    @Override
    public void onGmCgPlayDcEventCommonNotify(String notifyType, String notifyCode) {

    }

    @Override
    public void onGmCgPlayDcEventLoginResult(String errCode, int costTime, boolean success) {

    }

    @Override
    public void onGmCgPlayDcEventTGPAScene(String tgpaScene, String tgpaSessionId) {

    }

    @Override
    public void onGmCgPlayDcEventUnknown(String type) {

    }

    @Override
    public void onGmCgSendTouchEvent(int sendTime) {

    }
}
