package com.tencent.assistant.cloudgame.endgame.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One game recommended after a mid-game battle, as the battle result's "recommends" list carries it:
 * its titles, video cover, the link a challenge jumps to and the parameters its reports add.
 */
public class MidGameRecommendItem {

    private String recommendTitle;

    private String videoTitle;

    private String videoCoverUrl;

    private String jumpUrl;

    private Map<String, Object> reportContext = new HashMap<>();

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Map<String, Object> getReportContext() {
        return reportContext;
    }
}
