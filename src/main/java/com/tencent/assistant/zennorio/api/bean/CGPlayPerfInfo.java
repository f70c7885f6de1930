/*
 * Holds a single rtt value with a getter and setter, starting at 0.
 */
package com.tencent.assistant.zennorio.api.bean;

/**
 * 云游戏播放性能参数
 */
public class CGPlayPerfInfo {

    private long rtt;

    public long getRtt() {
        return rtt;
    }

    public void setRtt(long rtt) {
        this.rtt = rtt;
    }
}
