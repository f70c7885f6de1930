/*
 * Holds one guide task's display and state data: ids, titles, an icon, a status, an award type and
 * a string map of extras. The task status drives both the button text and the completion check.
 * getBtnTitle first checks the not-started flag, then uses the status as a decimal key into
 * extMap, and otherwise falls back to btnTitle. getGiftId and getTemplateId read fixed keys from
 * the same map, and appendExtMap merges more entries into it.
 */
package com.tencent.assistant.cloudgame.api.bean.guide;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新手引导任务
 */
public class SimpleGuideTask {

    /**
     * Values stored in taskStatus. getBtnTitle uses their decimal form as an extMap key, so "1"
     * overrides the finished title.
     */
    public static final int TASK_STATUS_UNFINISHED = 0;
    public static final int TASK_STATUS_FINISHED = 1;
    public static final int TASK_STATUS_GIFT_SUCCESS = 2;
    public static final int TASK_STATUS_GIFT_FAILED = 3;

    /**
     * Values for awardType. Nothing in this class branches on them.
     */
    public static final int AWARD_TYPE_IN_GAME = 1; // 游戏内道具
    public static final int AWARD_TYPE_YYB_WELFARE = 2; // 应用宝礼包
    public static final int AWARD_TYPE_QB = 3;
    @SerializedName("task_id")
    private long taskId;
    private String title;
    private String subTitle;
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("task_status")
    private int taskStatus;

    private String btnTitle;
    private String iconUrl;
    /**
     * 距离任务领取的倒计时
     */
    private long deadlineTimestamp;

    private int awardType;

    /**
     * Starts as an empty map, so getGiftId, getTemplateId and appendExtMap work on a fresh object
     * without a null check. Only getBtnTitle guards against null.
     */
    private Map<String, String> extMap = new HashMap<>();

    /**
     * Typed as Object, so toString prints whatever that object's own toString gives.
     */
    private Object sourceGuideTask;

    // 是否未开启
    private boolean isNotStart;
    private long taskGroupId;

    private String expId;

    /**
     * Has no default, so it stays null until setReportContext is called.
     */
    private Map<String, String> reportContext;

    /**
     * Incoming keys overwrite existing ones with the same name. Input that ListUtils reports as
     * empty leaves the map unchanged.
     */
    public void appendExtMap(Map<String, String> newExtMap) {
        if(ListUtils.isEmpty(newExtMap)) return;
        // Writes into the same map instance that getExtMap hands out, so holders of that reference
        // see the merged entries.
        extMap.putAll(newExtMap);
    }
    
    /**
     * Priority order: "not started" first, then a per-status override from extMap, then the plain
     * btnTitle.
     */
    public String getBtnTitle() {
        // btnTitle is the fallback, used when no extMap key matches the status.
        String retTitle = btnTitle;
        if (isNotStart) {
            return "未开启";
        }

        if (extMap != null) {
            // extMap keys are the status as a decimal string. For example, status 2 looks up key
            // "2".
            String taskStatusKey = taskStatus + "";
            // containsKey rather than a null check: with extMap {"1": null} and status 1, the
            // result is null even if btnTitle is set.
            if (extMap.containsKey(taskStatusKey)) {
                retTitle = extMap.get(taskStatusKey);
            }
        }

        return retTitle;
    }

    /**
     * Returns "" rather than null when "gift_id" is missing or empty.
     */
    public String getGiftId() {
        // TextUtils.isEmpty treats null and "" alike, so both a missing key and an empty value
        // lead to "".
        String giftId = extMap.get("gift_id");
        if (!TextUtils.isEmpty(giftId)) {
            return giftId;
        }
        return "";
    }

    /**
     * Returns "" rather than null when "template_id" is missing or empty.
     */
    public String getTemplateId() {
        // Uses the same steps as getGiftId, but on the "template_id" key.
        String giftId = extMap.get("template_id");
        if (!TextUtils.isEmpty(giftId)) {
            return giftId;
        }
        return "";
    }

    /**
     * Only TASK_STATUS_GIFT_SUCCESS counts as completed. FINISHED (1) and GIFT_FAILED (3) do not,
     * and a null task returns false.
     */
    public static boolean isTaskCompleted(SimpleGuideTask task) {
        if (task == null) {
            return false;
        }
        if (task.getTaskStatus() == TASK_STATUS_GIFT_SUCCESS) {
            return true;
        }
        return false;
    }

    public int getAwardType() {
        return awardType;
    }

    public long getDeadlineTimestamp() {
        return deadlineTimestamp;
    }

    public String getExpId() {
        return expId;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers alter getBtnTitle, getGiftId
     * and getTemplateId.
     */
    public Map<String, String> getExtMap() {
        return extMap;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Map<String, String> getReportContext() {
        return reportContext;
    }

    public Object getSourceGuideTask() {
        return sourceGuideTask;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getTaskGroupId() {
        return taskGroupId;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotStart() {
        return isNotStart;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    /**
     * This value only shows when the task is started and extMap has no key for the current status.
     */
    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setDeadlineTimestamp(long deadlineTimestamp) {
        this.deadlineTimestamp = deadlineTimestamp;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * While true, getBtnTitle returns "未开启" whatever the status or extMap hold.
     */
    public void setNotStart(boolean notStart) {
        isNotStart = notStart;
    }

    public void setReportContext(Map<String, String> reportContext) {
        this.reportContext = reportContext;
    }

    public void setSourceGuideTask(Object sourceGuideTask) {
        this.sourceGuideTask = sourceGuideTask;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskGroupId(long taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * Changes which extMap key getBtnTitle looks up and whether isTaskCompleted returns true.
     */
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * expId, taskGroupId, isNotStart and reportContext are not included in this string.
     */
    @Override
    public String toString() {
        return "SimpleGuideTask{" +
                "taskId=" + taskId +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", taskType='" + taskType + '\'' +
                ", taskStatus=" + taskStatus +
                ", btnTitle='" + btnTitle + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", deadlineTimestamp=" + deadlineTimestamp +
                ", sourceGuideTask=" + sourceGuideTask +
                ", awardType=" + awardType +
                ", extMap=" + extMap +
                '}';
    }
}
