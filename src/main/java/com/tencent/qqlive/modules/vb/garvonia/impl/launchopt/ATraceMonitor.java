/*
 * Thin Java layer over native ATrace monitoring. enableATraceMonitor passes 1 or 0 to the bridge,
 * and getStatistic returns a new Statistics that the native side fills in place before it is
 * returned.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.launchopt;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.garvonia.impl.base.GarvoNiaJniBridge;

@Keep
public class ATraceMonitor {
    public static Statistics getStatistic() {
        Statistics statistics = new Statistics();
        GarvoNiaJniBridge.fillATraceStatistics(statistics);
        return statistics;
    }

    /**
     * Field names and types are kept as they are, because GarvoNiaJniBridge fills this
     * object.
     */
    @Keep
    public static class Statistics {
        /**
         * Each field stays 0 unless the native fill writes it.
         */
        public long lockContentionCost;
        public long lockContentionCostInMain;
        public long lockContentionOnJitCost;
        public long lockContentionOnJitCostInMain;
        public long monitorCost;
        public long monitorCostInMain;
        public long verifyClassCost;
        public long verifyClassCostInMain;
    }

    public static void enableATraceMonitor(boolean enable) {
        GarvoNiaJniBridge.enableATraceMonitor(enable ? 1 : 0);
    }
}
