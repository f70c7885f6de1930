/*
 * Carries five values that are fixed at construction: two integer times, a package name, a frame
 * rate and a screen orientation code. There are no setters, so a changed value needs a new
 * instance.
 */
package com.tencent.assistant.zennorio.api.bean;

public class CGConfigInfo {

    private int lostReleaseTime;
    private int sessionTime;
    private String packageName;
    private int fps;
    private int screenOrientation;

    /**
     * The arguments are positional ints, so swapping lostReleaseTime and sessionTime compiles
     * without error and silently stores the wrong values.
     */
    public CGConfigInfo(int lostReleaseTime, int sessionTime,
                        String packageName, int fps,
                        int screenOrientation) {
        this.lostReleaseTime = lostReleaseTime;
        this.sessionTime = sessionTime;
        this.packageName = packageName;
        this.fps = fps;
        this.screenOrientation = screenOrientation;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getLostReleaseTime() {
        return lostReleaseTime;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFps() {
        return fps;
    }

    /**
     * The printed label is GameConfigInfo, so log output shows that name and not the class name.
     */
    @Override
    public String toString() {
        return "GameConfigInfo{" +
                "lostReleaseTime=" + lostReleaseTime +
                ", sessionTime=" + sessionTime +
                ", packageName='" + packageName + '\'' +
                ", fps=" + fps +
                ", screenOrientation=" + screenOrientation +
                '}';
    }
}
