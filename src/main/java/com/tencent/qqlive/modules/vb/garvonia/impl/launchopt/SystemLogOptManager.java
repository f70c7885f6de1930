/*
 * Forwards log-hook control and statistics requests to the native bridge. enableLogHook passes its
 * selector and flag through unchanged, and getStatistics gives native code a new Statistics to
 * fill.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.launchopt;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.garvonia.impl.base.GarvoNiaJniBridge;

@Keep
public class SystemLogOptManager {
    public static class Statistics {
    }

    public static Statistics getStatistics() {
        Statistics statistics = new Statistics();
        GarvoNiaJniBridge.fillLogStatistics(statistics);
        return statistics;
    }

    public static void enableLogHook(int what, boolean enbale) {
        GarvoNiaJniBridge.hookLog(what, enbale);
    }
}
