/*
 * Grades page stutter into five levels, each with a mutable Chinese description.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.blockmonitor

class BlockWatchDog {

    /**
     * 卡顿等级
     */
    enum class BLOCK_LEVEL(var desc: String) {
        UNKNOWN(""),
        NO_BLOCK("页面不卡顿"),
        BLOCKED("页面卡顿"),
        SERIOUS_BLOCKED("页面卡顿严重"),
        UNAVAILABLE("页面卡顿不可用");
    }
}
