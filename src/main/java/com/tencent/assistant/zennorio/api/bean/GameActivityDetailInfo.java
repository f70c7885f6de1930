/*
 * Holder for end-of-game details: an end-game URL, share data, and an ActivityMaterial with
 * success and failure picture URLs. Every field is a plain reference that stays null until its
 * setter runs.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.tencent.assistant.zennorio.api.bean.share.ShareInfoV2;

public class GameActivityDetailInfo {
    private String endGameUrl;
    private ShareInfoV2 shareInfo;
    private ActivityMaterial activityMaterial;

    public ActivityMaterial getActivityMaterial() {
        return activityMaterial;
    }

    public String getEndGameUrl() {
        return endGameUrl;
    }

    public ShareInfoV2 getShareInfo() {
        return shareInfo;
    }

    public void setActivityMaterial(ActivityMaterial activityMaterial) {
        this.activityMaterial = activityMaterial;
    }

    public void setEndGameUrl(String endGameUrl) {
        this.endGameUrl = endGameUrl;
    }

    public void setShareInfo(ShareInfoV2 shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public String toString() {
        // shareInfo is printed through its own toString inside quotes, and a null member prints as
        // null.
        return "GameActivityDetailInfo{" + "endGameUrl='" + endGameUrl + '\'' + ", shareInfo='" + shareInfo + '\'' + ", activityMaterial=" + activityMaterial + '}';
    }

    /**
     * Nested pair of picture URLs, one for success and one for failure, with no rule tying the two
     * together.
     */
    public static class ActivityMaterial {
        private String successPicUrl;
        private String failPicUrl;

        public String getFailPicUrl() {
            return failPicUrl;
        }

        public String getSuccessPicUrl() {
            return successPicUrl;
        }

        public void setFailPicUrl(String failPicUrl) {
            this.failPicUrl = failPicUrl;
        }

        public void setSuccessPicUrl(String successPicUrl) {
            this.successPicUrl = successPicUrl;
        }

        @Override
        public String toString() {
            return "ActivityMaterial{" + "successPicUrl='" + successPicUrl + '\'' + ", failPicUrl='" + failPicUrl + '\'' + '}';
        }
    }
}
