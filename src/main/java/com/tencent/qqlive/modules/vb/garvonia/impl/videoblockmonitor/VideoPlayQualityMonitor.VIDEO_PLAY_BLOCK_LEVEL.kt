/*
 * Three video playback stall levels, each with a mutable Chinese description.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.videoblockmonitor

enum class VIDEO_PLAY_BLOCK_LEVEL(var desc :String) {
    UNKNOWN("播放不卡顿"),         //未知
    BLOCKED("播放卡顿"),      //卡顿
    SERIOUS_BLOCKED("播放卡顿严重")       //严重卡顿

}
