package com.tencent.qmethod.monitor.ext.traffic

/**
 * 应用安装列表过滤的规则
 */
internal val AppInstallRuleFilter: (String) -> Boolean = {
    !it.startsWith("android") && !it.startsWith("com.android")
            && !it.startsWith("com.huawei.hwid")
}
