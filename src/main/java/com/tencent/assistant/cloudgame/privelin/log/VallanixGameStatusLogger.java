/*
 * Extends the game logger by changing only info-level output, based on two switches given to init
 * and on whether the engine has reported its first rendered frame. init must run with the engine
 * before the frame flag can ever become true, because it registers the observer that sets the
 * flag.
 */
package com.tencent.assistant.cloudgame.privelin.log;

import com.tencent.assistant.cloudgame.api.engine.DefaultCGPlayStatusObservable;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import logging.Logger2;

/**
 * i级日志的打印规则：
 * 1. isLogISwitchOpen为false时，按默认的调试模式规则打印
 * 2. isLogISwitchOpen为true时，首帧渲染前直接打印；首帧渲染后若isLogITotalSwitchOpen未打开，
 * 则按默认的调试模式规则打印，否则直接打印
 */
public class VallanixGameStatusLogger extends VallanixGameLogger {

    private static final String TAG = "VallanixGameStatusLogger";
    private boolean isFirstFrameRender;
    private boolean isLogISwitchOpen;
    private boolean isLogITotalSwitchOpen;
    private final DefaultCGPlayStatusObservable defaultCGPlayStatusObservable = new DefaultCGPlayStatusObservable(){
        @Override
        public void onFirstFrameRendered() {
            super.onFirstFrameRendered();
            Logger2.i(TAG, "onFirstFrameRendered");
            VallanixGameStatusLogger.this.isFirstFrameRender = true;
        }
    };

    public void init(boolean logFileSwitch, boolean logFileTotalSwitch, ICGEngine engine) {
        Logger2.i(TAG, "init " + logFileSwitch);
        // Resetting here means a second init starts again in the pre-frame phase, even if an
        // earlier engine had already rendered.
        this.isFirstFrameRender = false;
        this.isLogISwitchOpen = logFileSwitch;
        this.isLogITotalSwitchOpen = logFileTotalSwitch;
        engine.registerCGPlayStatusObservable(defaultCGPlayStatusObservable);
    }

    @Override
    public void i(String tag, String message) {
        if (!isLogISwitchOpen) {
            super.i(tag, message);
            return;
        }
        // Example: with the first switch on and the total switch off, info passes directly before
        // the first frame and falls back to the debug-mode check after it.
        if (isFirstFrameRender && !isLogITotalSwitchOpen) {
            super.i(tag, message);
            return;
        }
        Logger2.i(tag, message, false);
    }

}
