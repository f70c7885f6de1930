/*
 * Two network stall levels, each carrying a mutable Chinese description label.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.networkmonitor

enum class NETWORK_BLOCK_LEVEL(var desc: String) {
    UNKNOWN("网络不卡顿"),
    BLOCKED("网络卡顿")
}
