/*
 * Holds the queue guide response as Gson maps it: a ret code, an errmsg text and a list of
 * QueueGuideInfos entries. Each entry describes one app by title, subtitle, icon, package name,
 * jump URL, appDetailTmast value and task type. Fields bind to the JSON keys named in their
 * annotations, so a field can be renamed without changing parsing, while editing an annotation
 * string changes which key is read.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetQueueGuideInfoRsp {

    @SerializedName("errmsg")
    private String errmsg;

    @SerializedName("queueGuideInfos")
    private List<QueueGuideInfos> queueGuideInfos;

    /**
     * Stays 0 when the ret key is absent, since Gson does not assign missing primitive fields.
     */
    @SerializedName("ret")
    private int ret;

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Null when the queueGuideInfos key is absent.
     */
    public List<QueueGuideInfos> getQueueGuideInfos() {
        return queueGuideInfos;
    }

    public int getRet() {
        return ret;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setQueueGuideInfos(List<QueueGuideInfos> queueGuideInfos) {
        this.queueGuideInfos = queueGuideInfos;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * One entry of the list; each String field is null when its key is missing from that entry's
     * JSON object.
     */
    public static class QueueGuideInfos {
        @SerializedName("appDetailTmast")
        private String appDetailTmast;

        @SerializedName("appIcon")
        private String appIcon;

        @SerializedName("appJumpUrl")
        private String appJumpUrl;

        @SerializedName("packageName")
        private String packageName;

        @SerializedName("subTitle")
        private String subTitle;

        /**
         * 0 when the key is absent; no code value is interpreted in this class.
         */
        @SerializedName("taskType")
        private int taskType;

        @SerializedName("title")
        private String title;


        public String getAppDetailTmast() {
            return appDetailTmast;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppJumpUrl() {
            return appJumpUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTitle() {
            return title;
        }

        public void setAppDetailTmast(String appDetailTmast) {
            this.appDetailTmast = appDetailTmast;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public void setAppJumpUrl(String appJumpUrl) {
            this.appJumpUrl = appJumpUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
