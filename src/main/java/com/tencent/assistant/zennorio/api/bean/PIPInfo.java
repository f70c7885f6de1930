/*
 * Holds one play duration, pipPlayDuration, which stays 0 until setPipPlayDuration stores a value;
 * toString prints it.
 */
package com.tencent.assistant.zennorio.api.bean;

public class PIPInfo {

    private int pipPlayDuration;


    @Override
    public String toString() {
        return "PIPInfo{" +
            "pipPlayDuration=" + pipPlayDuration +
            '}';
    }

    public int getPipPlayDuration() {
        return pipPlayDuration;
    }

    public void setPipPlayDuration(int pipTime) {
        this.pipPlayDuration = pipTime;
    }
}
