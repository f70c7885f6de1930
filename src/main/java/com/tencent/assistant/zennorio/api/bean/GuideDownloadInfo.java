/*
 * Holds a guide-download flag, a delay value and a scene code, and is Serializable. Only the scene
 * field carries an explicit Gson key, guideDownloadScene, which is spelled differently from the
 * field itself; the flag and delay bind to their own field names.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @brief :引流信息
 */
public class GuideDownloadInfo implements Serializable {

    @SerializedName("guideDownloadScene")
    private int guidDownloadScene = 1;

    public long getDelayTime() {
        return delayTime;
    }

    /**
     * Starts false, with delayTime at 0, so an object that is never filled in has the flag off and
     * no delay.
     */
    private boolean isGuideDownload = false;
    private long delayTime = 0;

    public int getGuidDownloadScene() {
        return guidDownloadScene;
    }

    public boolean isGuideDownload() {
        return isGuideDownload;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setGuidDownloadScene(int guidDownloadScene) {
        this.guidDownloadScene = guidDownloadScene;
    }

    public void setGuideDownload(boolean guideDownload) {
        isGuideDownload = guideDownload;
    }

    public static final int DELAY_TIME_SHOW_GUIDE_SCENE = 1;

    public static final int LOGIN_SUCC_SHOW_GUIDE_SCENE = 2;

    @Override
    public String toString() {
        return "GuideDownloadInfo{" +
                "isGuideDownload=" + isGuideDownload +
                ", delayTime=" + delayTime +
                ", guidDownloadScene=" + guidDownloadScene +
                '}';
    }
}
