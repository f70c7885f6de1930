/*
 * Numeric ids used to turn monitoring plugins on and off, plus two arrays that group them.
 * ALL_PLUGIN_IDS lists every one of the eighteen constants declared here. METRIC_PLUGIN_IDS is the
 * six-id subset for metric plugins.
 */
package com.tencent.bugly.common.constants;

/**
 * 插件Id，用以开启与关闭插件
 */
public interface PluginId {
    /**
     * Values are not contiguous, for example 103 and 104 are unused, so code must not treat ids as
     * indexes.
     */
    int DROP_FRAME = 101; //掉帧
    int LOOPER_STACK = 102;
    int DB = 105;
    int IO = 106;
    int MEMORY_LEAK = 107;
    int MEMORY_CEILING_HPROF = 108;
    int MEMORY_CEILING_VALUE = 109;
    int BATTERY = 124;
    int DEVICE = 131;
    int FD_LEAK = 151;
    int BIG_BITMAP = 152;
    int NAT_MEM = 154;
    int LOOPER_METRIC = 155;
    int MEMORY_QUANTILE = 156;
    int LAUNCH_METRIC = 157;
    int WORK_THREAD_LAG = 158;
    int SUB_MEMORY_QUANTILE = 159;
    /**
     * A new id must also be added to ALL_PLUGIN_IDS, and to METRIC_PLUGIN_IDS if it is a metric
     * plugin.
     */
    int UV_EVENT = 1000;
    /**
     * 所有插件ID
     */
    int[] ALL_PLUGIN_IDS = {
            // 掉帧
            DROP_FRAME,
            LOOPER_STACK,
            DB,
            IO,
            MEMORY_LEAK,
            MEMORY_CEILING_HPROF,
            MEMORY_CEILING_VALUE,
            BATTERY,
            DEVICE,
            FD_LEAK,
            BIG_BITMAP,
            NAT_MEM,
            LOOPER_METRIC,
            MEMORY_QUANTILE,
            LAUNCH_METRIC,
            WORK_THREAD_LAG,
            SUB_MEMORY_QUANTILE,
            UV_EVENT
    };

    /**
     * 度量类插件ID
     */
    int[] METRIC_PLUGIN_IDS = {
            DROP_FRAME,
            LOOPER_METRIC,
            LAUNCH_METRIC,
            MEMORY_QUANTILE,
            SUB_MEMORY_QUANTILE,
            UV_EVENT,
    };
}
