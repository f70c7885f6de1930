/*
 * Links app status events with native code through a lazily created singleton. The notify methods
 * forward a fixed event type and value to native notifyStatusChangedParam. init registers a
 * JniMessage with native and release removes it. In the other direction, native calls
 * OnNativeEvent, which posts the message to one static handler that applies audio settings through
 * LandaLiaAudioManager.
 */
package com.landalia.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 各种状态改变影响的设置类
 */

public class StatusChangeNotification {

    /**
     * TAG
     */
    private static final String TAG = "StatusChangeNotification";

    private static final String TAGLONG = TAG;

    /**
     * 单例
     */
    private static StatusChangeNotification thisObj = null;

    /**
     * Native中的事件Event
     */
    /** 启动或者退到后台事件  */
    private static final int StatusChangedEventType_ApplicationStatusChanged = 0;
    /** 网络状态改变事件  */
    private static final int StatusChangedEventType_NetworkStatusChanged = 1;
    /** 有线耳机插拔事件  */
    private static final int StatusChangedEventType_HeadsetPlugStatusChanged = 2;

    /**
     * Native侧发回Java侧的事件类型
     */
    public static final int AudioAecAudioManagerMode = 0;
    public static final int AudioStreamVolumeControlMode = 1;
    public static final int AudioUpdateSpeakerPhoneOn = 2;
    public static final int AudioUpdateStreamType = 3;
    /** 程序启动或退到后台的参数定义  */
    private static final int ApplicationStatusChanged_OnPause = 0;
    private static final int ApplicationStatusChanged_OnResume = 1;
    /** 有线耳机插拔事件的参数定义  */
    private static final int HeadsetPlugStatusChanged_On = 0;
    private static final int HeadsetPlugStatusChanged_Off = 1;

    /**
     * 单例化
     * @return 单例对象
     */
    public static StatusChangeNotification getInstance () {
        // The first call creates the instance; later calls return the same one.
        if (thisObj == null) {
            thisObj = new StatusChangeNotification();
        }
        return thisObj;
    }

    private StatusChangeNotification() {
    }

    /**
     * 初始化
     */
    public void init() {
        // Nothing on the Java side records whether registration happened, so repeated init or
        // release calls go straight to native.
        JniMessage msg = new JniMessage( 0,  0);
        registerNativeEventListener( msg);
    }

    /**
     * 结束、释放
     */
    public void release() {
        removeNativeEventListener();
    }


    public void notifyHeadsetPlugOn() {
        notifyStatusChangedParam(StatusChangedEventType_HeadsetPlugStatusChanged, HeadsetPlugStatusChanged_On);
    }

    public void notifyHeadsetPlugOff() {
        // Example: notifyHeadsetPlugOff sends event type 2 with value 1, and notifyHeadsetPlugOn
        // sends 2 with 0.
        notifyStatusChangedParam(StatusChangedEventType_HeadsetPlugStatusChanged, HeadsetPlugStatusChanged_Off);
    }

    public void notifyApplicationPause() {
        notifyStatusChangedParam(StatusChangedEventType_ApplicationStatusChanged, ApplicationStatusChanged_OnPause);
    }

    public void notifyApplicationResume() {
        // Sends event type 0 with value 1; the pause call sends 0 with 0.
        notifyStatusChangedParam(StatusChangedEventType_ApplicationStatusChanged, ApplicationStatusChanged_OnResume);
    }

    public void notifyNetworkStatusChanged( int value) {
        // The network value is passed through unchanged under event type 1.
        notifyStatusChangedParam(StatusChangedEventType_NetworkStatusChanged, value);
    }

    private native void notifyStatusChangedParam( int eventType, int value);

    private native void registerNativeEventListener(JniMessage msg);

    private native void removeNativeEventListener();

    /** Native侧发送回Java侧的事件句柄  */
    static class NativeEventHandler extends Handler {
        /**
         * 接收事件消息
         */
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the codes 0 to 3 from the public constants, and any other code is
            // ignored. Every case unboxes msg.obj for its log line, so msg.obj must be a non-null
            // Integer even for codes 2 and 3, whose calls take no argument.
            switch (msg.what) {

                case AudioAecAudioManagerMode: {
                    Log.d(TAGLONG, "AudioAecAudioManagerMode ==== " + ((Integer) msg.obj).intValue());
                    LandaLiaAudioManager.setAudioManagerMode( (Integer)msg.obj);
                }
                    break;

                case AudioStreamVolumeControlMode: {
                    Log.d(TAGLONG, "AudioStreamVolumeControlMode ==== " + ((Integer) msg.obj).intValue());
                    LandaLiaAudioManager.setAudioStreamType( (Integer)msg.obj);
                }
                    break;

                case AudioUpdateSpeakerPhoneOn: {
                    Log.d(TAGLONG, "AudioUpdateSpeakerPhoneOn ==== " + ((Integer) msg.obj).intValue());
                    LandaLiaAudioManager.updateSpeakerPhoneOn();
                }
                    break;

                case AudioUpdateStreamType: {
                    Log.d(TAGLONG, "AudioUpdateStreamType ==== " + ((Integer) msg.obj).intValue());
                    LandaLiaAudioManager.updateAudioStreamType();
                }
                    break;
            }
        }
    }

    /** Native回调Java侧的实现  */
    private final static NativeEventHandler eventHandler = new NativeEventHandler();

    /**
     * Native侧的回调函数
     */
    public void OnNativeEvent(JniMessage msg) {
        // msg.type becomes the message's what and msg.content its obj; the call returns right
        // after posting.
        Log.d(TAGLONG, "onNativeEvent ===== java enter");
        // Posts to eventHandler, so the LandaLiaAudioManager calls run on that Looper's thread
        // rather than on the native caller's thread.
        eventHandler.sendMessage(eventHandler.obtainMessage(msg.type, msg.content));
        Log.d(TAGLONG, "onNativeEvent ===== java exit");
    }
}
