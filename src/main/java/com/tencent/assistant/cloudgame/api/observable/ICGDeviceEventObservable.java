package com.tencent.assistant.cloudgame.api.observable;

import android.content.Intent;

/**
 * Observes the events a cloud device sends over the engine's data channel. Every callback is
 * optional. A dispatcher calls the first set (onReset, onDeviceEvent, onEventWithMessage or
 * onErrorEvent, onSwitchChanged or onStateChanged, onStateMessage or onInfo, onIntentEvent); an
 * observer may implement them under their second names (onDeviceReady, onEvent, onError,
 * onVisibilityChanged, onLog, onIntentReceived), which they reach by default.
 */
public interface ICGDeviceEventObservable {

    /** The device's data channel is connected. */
    default void onCgPlayDcConnectionReady() {
    }

    default void onReset() {
        onDeviceReady();
    }

    default void onDeviceEvent(int type, Object object) {
        onEvent(type, object);
    }

    default void onEventWithMessage(int model, String message) {
        onError(model, message);
    }

    default void onSwitchChanged(boolean on) {
        onVisibilityChanged(on);
    }

    default void onStateMessage(String content) {
        onLog(content);
    }

    default void onErrorEvent(int code, String message) {
        onError(code, message);
    }

    default void onStateChanged(boolean on) {
        onVisibilityChanged(on);
    }

    default void onInfo(String content) {
        onLog(content);
    }

    default void onIntentEvent(Intent intent) {
        onIntentReceived(intent);
    }

    default void onDeviceReady() {
    }

    default void onEvent(int id, Object data) {
    }

    default void onError(int code, String message) {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default void onLog(String message) {
    }

    default void onIntentReceived(Intent intent) {
    }

    default void onMessage(String message) {
    }

    default void onGmCgPlayDcEventAppStatus(String appStatus) {
    }

    default void onGmCgPlayDcEventCommonNotify(String notifyType, String notifyCode) {
    }

    default void onGmCgPlayDcEventLoginResult(String platformName, int resultCode, boolean success) {
    }

    default void onGmCgPlayDcEventTGPAScene(String tgpaScene, String tgpaSessionId) {
    }

    default void onGmCgPlayDcEventUnknown(String type) {
    }

    default void onGmCgPlayDcEventShare(int eventCode, Object shareInfo) {
    }

    default void onGmCgPlayDcEventResult(int eventCode, String ext) {
    }

    default void onGmCgPlayDcEventStatus(String status) {
    }

    default void onGmCgPlayDcEventInfo(String info) {
    }

    default void onGmCgPlayDcEventIntent(Intent intent) {
    }

    default void onGmCgPlayDcEventTrigger() {
    }

    default void onGmCgPlayDcEventRecordAudio(boolean pause) {
    }

    default void onGmCgSendTouchEvent(int sendTime) {
    }
}
