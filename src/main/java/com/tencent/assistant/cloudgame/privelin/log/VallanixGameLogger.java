/*
 * Adapts GmCgLogger calls to Logger2, passing false as the extra argument. Verbose messages are
 * discarded. Debug and info messages pass only while CGGlobalConfig reports log debug mode.
 * Warnings and errors always pass.
 */
package com.tencent.assistant.cloudgame.privelin.log;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import logging.Logger2;
import com.tencent.gamematrix.gmcg.api.GmCgLogger;

public class VallanixGameLogger implements GmCgLogger {

    @Override
    public void v(String tag, String message) {

    }

    @Override
    public void d(String tag, String message) {
        if (!CGGlobalConfig.isLogDebugMode()) {
            return;
        }
        Logger2.d(tag, message, false);
    }

    @Override
    public void i(String tag, String message) {
        if (!CGGlobalConfig.isLogDebugMode()) {
            return;
        }
        Logger2.i(tag, message, false);
    }

    @Override
    public void w(String tag, String message) {
        Logger2.w(tag, message, false);
    }

    @Override
    public void e(String tag, String message) {
        Logger2.e(tag, message, false);

    }
}
