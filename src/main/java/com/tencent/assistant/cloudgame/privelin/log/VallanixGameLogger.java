package com.tencent.assistant.cloudgame.privelin.log;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import logging.Logger2;
import com.tencent.gamematrix.gmcg.api.GmCgLogger;

/**
 * Verbose is always discarded. Debug and info are written only in log debug mode. Warnings and
 * errors are always written.
 */
public class VallanixGameLogger implements GmCgLogger {

    @Override
    public void v(String s, String s1) {

    }

    @Override
    public void d(String s, String s1) {
        if (!CGGlobalConfig.isLogDebugMode()) {
            return;
        }
        Logger2.d(s, s1, false);
    }

    @Override
    public void i(String s, String s1) {
        if (!CGGlobalConfig.isLogDebugMode()) {
            return;
        }
        Logger2.i(s, s1, false);
    }

    @Override
    public void w(String s, String s1) {
        Logger2.w(s, s1, false);
    }

    @Override
    public void e(String s, String s1) {
        Logger2.e(s, s1, false);

    }
}
