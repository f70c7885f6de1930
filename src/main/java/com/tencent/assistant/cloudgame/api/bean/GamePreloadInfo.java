/*
 * Mutable holder of two preload flags that callers read through getters.
 */
package com.tencent.assistant.cloudgame.api.bean;

public class GamePreloadInfo {

    /**
     * Both flags default to false until a setter turns them on.
     */
    private boolean supportPreload = false;

    private boolean skipSetResolution = false;

    public boolean isSkipSetResolution() {
        return skipSetResolution;
    }

    public boolean isSupportPreload() {
        return supportPreload;
    }

    public void setSkipSetResolution(boolean skipSetResolution) {
        this.skipSetResolution = skipSetResolution;
    }

    public void setSupportPreload(boolean supportPreload) {
        this.supportPreload = supportPreload;
    }
}
