/*
 * Tracks screen-on, screen-off and user-present broadcasts. startListen registers one receiver for
 * the three actions, and stopListen unregisters that same receiver. On each broadcast the receiver
 * records a state code (0 on, 1 off, 2 present) and then calls the event handler if one is set.
 * isScreenOn asks PowerManager directly instead, so it works whether or not listening has started.
 */
package com.landalia.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕的亮屏和锁屏
 * @tip 需动态做注册和注销
 *
 */
public class ScreenStateListener {
    private static final String TAG = "ScreenStateListener";

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 系统屏幕事件广播监听
     */
    private ScreenBroadcastReceiver mScreenReceiver = null;

    /**
     * 事件回调
     */
    private EventHandler mEventHandler = null;
    /** Event handler class for screen state change event callback. */
    public interface EventHandler {
        /** Screen on. */
        void onScreenOn();

        /** Screen off. */
        void onScreenOff();

        /** User is present. */
        void onUserPresent();
    }

    /**
     * The receiver is made once here so that startListen and stopListen register and unregister
     * the same instance.
     */
    public ScreenStateListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /** Current screen state. */
    private int mScreenState = 0; // 0 = ON, 1 = OFF, 2 = PRESENT

    /**
     * 判断屏幕是否点亮
     */
    public boolean isScreenOn() {
        // Returns false for a null context, a missing PowerManager or any exception, so false does
        // not always mean the screen is off.
        try {
            if(mContext == null) {
                LandaLiaLog.debug(TAG + ":isScreenOn context is null");
                return false;
            }
            PowerManager mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if(mPowerManager != null) {
                return mPowerManager.isInteractive();
            } else {
                LandaLiaLog.debug(TAG + ":PowerManager is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 开始对屏幕的亮屏和锁屏状态进行监听
     */
    public void startListen() {
        if(mContext == null) {
            LandaLiaLog.debug(TAG + ":startListen context is null");
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }


    /**
     * 停止对屏幕的亮屏和锁屏状态进行监听
     */
    public void stopListen() {
        if(mContext == null) {
            LandaLiaLog.debug(TAG + ":stopListen context is null");
            return;
        }
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this needs a prior startListen.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    /**
     * 获取屏幕状态
     * @return the screen state: 0 = ON, 1 = OFF, 2 = PRESENT
     */
    public int getScreenState() {
        // Reflects only the last broadcast seen while listening; it reads 0 before any has
        // arrived.
        return mScreenState;
    }

    /**
     * 设置屏幕状态改变事件回调函数
     */
    public void setEventHandler(EventHandler handler) {
        mEventHandler = handler;
    }

    /**
     * The state is set before the handler runs, so a handler that calls getScreenState sees the
     * new value.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                LandaLiaLog.debug(TAG + ":SCREEN_ON");
                mScreenState = 0;
                if (mEventHandler != null) {
                    mEventHandler.onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                LandaLiaLog.debug(TAG + ":SCREEN_OFF");
                mScreenState = 1;
                if (mEventHandler != null) {
                    mEventHandler.onScreenOff();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                LandaLiaLog.debug(TAG + ":USER_PRESENT");
                mScreenState = 2;
                if (mEventHandler != null) {
                    mEventHandler.onUserPresent();
                }
            } else {
                // Any other action is only logged; the state and the handler are left alone.
                LandaLiaLog.debug(TAG + ":Action=" + action);
            }
        }
    }
}
