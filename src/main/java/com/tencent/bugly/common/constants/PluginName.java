/*
 * Lowercase string names for plugins, with PLUGIN_NAMES_FOR_METRIC grouping eight metric names.
 * Names and PluginId do not pair one to one. DAU, LIST_METRIC and MEMORY_FD_LEAK_CEIL have no id
 * there, and this metric list has DEVICE but not UV_EVENT.
 */
package com.tencent.bugly.common.constants;

/**
 * 插件名称
 */
public interface PluginName {
    String DAU = "dau";
    String DEVICE = "device";
    String LIST_METRIC = "list_metric";
    /**
     * 主线程Looper自定义度量事件
     */
    String LOOPER_METRIC = "looper_metric";
    String LOOPER_STACK = "looper_stack";
    String MEMORY_FD_LEAK = "fd_leak";
    /**
     * A separate name from fd_leak, and only this one appears in PLUGIN_NAMES_FOR_METRIC.
     */
    String MEMORY_FD_LEAK_CEIL = "fd_leak_ceil";
    String MEMORY_ACTIVITY_LEAK = "activity_leak";
    String MEMORY_BIG_BITMAP = "big_bitmap";
    String MEMORY_NAT_MEM = "native_memory";
    String DB = "db";
    /**
     * The two ceiling names share a prefix but map to separate ids, 108 and 109.
     */
    String MEMORY_CEILING_HPROF = "java_memory_ceiling_hprof";
    String MEMORY_CEILING_VALUE = "java_memory_ceiling_value";
    String IO = "io";
    String BATTERY = "battery";
    String LAUNCH_METRIC = "launch_metric";
    String WORK_THREAD_LAG = "work_thread_lag";

    /**
     * 内存分位统计
     */
    String MEMORY_QUANTILE = "memory_quantile";

    String SUB_MEMORY_QUANTILE = "sub_memory_quantile";

    /**
     * 度量类插件名称
     */
    String[] PLUGIN_NAMES_FOR_METRIC = {
            DAU,
            DEVICE,
            LIST_METRIC,
            LOOPER_METRIC,
            LAUNCH_METRIC,
            MEMORY_QUANTILE,
            SUB_MEMORY_QUANTILE,
            MEMORY_FD_LEAK_CEIL,
    };
}
