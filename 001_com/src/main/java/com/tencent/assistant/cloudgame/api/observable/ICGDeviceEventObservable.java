package com.tencent.assistant.cloudgame.api.observable;

import android.content.Intent;

/**
 * Observes the events a cloud device sends over the engine's data channel.
 */
public interface ICGDeviceEventObservable {

    void onReset();

    void onEventWithMessage(int model, String message);

    void onIntentReceived(Intent intent);

    void onDeviceEvent(int type, Object object);

    void onSwitchChanged(boolean on);

    void onStateMessage(String content);

    void onMessage(String dcType);

    void onGmCgPlayDcEventAppStatus(String appStatus);

    void onGmCgPlayDcEventCommonNotify(String notifyType, String notifyCode);

    void onGmCgPlayDcEventLoginResult(String errCode, int costTime, boolean success);

    void onGmCgPlayDcEventTGPAScene(String tgpaScene, String tgpaSessionId);

    void onGmCgPlayDcEventUnknown(String type);

    void onGmCgSendTouchEvent(int sendTime);
}
