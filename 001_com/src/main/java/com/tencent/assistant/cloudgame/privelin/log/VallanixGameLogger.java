package com.tencent.assistant.cloudgame.privelin.log;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.common.log.CGLog;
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
        CGLog.d(s, s1, false);
    }

    @Override
    public void i(String s, String s1) {
        if (!CGGlobalConfig.isLogDebugMode()) {
            return;
        }
        CGLog.i(s, s1, false);
    }

    @Override
    public void w(String s, String s1) {
        CGLog.w(s, s1, false);
    }

    @Override
    public void e(String s, String s1) {
        CGLog.e(s, s1, false);

    }
}
