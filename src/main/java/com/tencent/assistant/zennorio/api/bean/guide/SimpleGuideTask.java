/*
 * Describes one guide task: identifiers, texts, status, award type and deadline. Gson binds
 * task_id, task_type and task_status to JSON keys, and the other fields are set through setters.
 * extMap is a string map shared by several readers. getBtnTitle looks up the current status number
 * as a key to override the button text, while getGiftId and getTemplateId read the keys gift_id
 * and template_id. appendExtMap only merges into that map, so later maps overwrite existing keys.
 * isNotStart outranks everything in getBtnTitle.
 */
package com.tencent.assistant.zennorio.api.bean.guide;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务实体
 *
 */
public class SimpleGuideTask {

    /**
     * 奖励类型之游戏福利
     */
    public static final int AWARD_TYPE_IN_GAME = 1;

    /**
     * 奖励类型之应用宝福利
     */
    public static final int AWARD_TYPE_YYB_WELFARE = 2;

    /**
     * 奖励类型之Q币
     */
    public static final int AWARD_TYPE_QB = 3;

    /**
     * 未完成
     */
    public static final int TASK_STATUS_UNFINISHED = 0;

    /**
     * 已完成
     */
    public static final int TASK_STATUS_FINISHED = 1;

    /**
     * 发放成功
     */
    public static final int TASK_STATUS_GIFT_SUCCESS = 2;

    /**
     * 发放失败
     */
    public static final int TASK_STATUS_GIFT_FAILED = 3;

    /**
     * 任务ID
     */
    @SerializedName("task_id")
    private long taskId;

    /**
     * 所属任务集合ID
     */
    private long taskGroupId;

    /**
     * 任务标题
     */
    private String title;

    /**
     * 任务描述
     */
    private String subTitle;

    /**
     * 任务类型
     * @see CGGuideTaskType
     */
    @SerializedName("task_type")
    private String taskType;

    /**
     * 任务状态
     */
    @SerializedName("task_status")
    private int taskStatus;

    /**
     * 按钮标题 登录等
     */
    private String  btnTitle;

    /**
     * icon url
     */
    private String  iconUrl;

    /**
     * 任务过期时间
     */
    private long deadlineTimestamp;

    /**
     * 原始任务数据
     */

    private Object sourceGuideTask;

    /**
     * 奖励类型[1-游戏福利 2-应用宝福利 3-Q币]
     */
    private int awardType;

    /**
     * 外接传递的扩展数据，可不上传？实际可以用来传 template id, gift id
     */
    private Map<String, String> extMap = new HashMap<>();

    private String expId;

    /**
     * Starts null, unlike extMap, and is only stored and returned.
     */
    private Map<String, String> reportContext;

    /**
     * Defaults to false; when true, getBtnTitle ignores both btnTitle and extMap.
     */
    private boolean isNotStart;

    /**
     * 追加 map 数据
     * @param map 需要追加的数据
     */
    public void appendExtMap(Map<String, String> map) {
        // A null or empty map is ignored, leaving existing entries untouched.
        if (MapUtils.isEmpty(map)) {
            return;
        }

        // Merges rather than replaces, so a key present in both keeps the new value; e.g.
        // appending {"1":"A"} then {"1":"B"} leaves "B".
        extMap.putAll(map);
    }

    /**
     * 获取任务按钮显示数据
     * @return 任务按钮显示数据
     */
    public String getBtnTitle() {
        String btnTitleTemp = this.btnTitle;
        // The not-started label wins over any status override or stored title.
        if (isNotStart) {
            return "未开启";
        }
        // If no override matches, the stored btnTitle is returned, which may be null.
        if (this.extMap != null) {
            // The status is turned into its decimal text, so override keys must look like "0",
            // "1", "2"; e.g. status 2 with extMap {"2":"X"} returns X.
            String taskStatusStr = "" + taskStatus;
            if (this.extMap.containsKey(taskStatusStr)) {
                // A key mapped to null still counts as present, so it yields a null title rather
                // than falling back.
                btnTitleTemp = this.extMap.get(taskStatusStr);
            }
        }

        return btnTitleTemp;
    }

    /**
     * 获取礼包 ID 数据
     * @return 礼包 ID 数据
     */
    public String getGiftId() {
        String taskStatusStr = "gift_id";
        // Reads the same map used for button overrides, under a fixed key.
        String value = this.extMap.get(taskStatusStr);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // Missing or empty values both give "", so callers never get null from here.
        return "";
    }

    /**
     * 获取模版 ID 数据
     * @return 模版 ID 数据
     */
    public String getTemplateId() {
        // Same lookup as getGiftId under the template_id key; a missing or empty value returns "".
        String taskStatusStr = "template_id";
        String value = this.extMap.get(taskStatusStr);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    /**
     * 任务是否完成
     *
     * @param simpleGuideTask 任务信息
     * @return 任务是否完成
     */
    public static boolean isTaskCompleted(SimpleGuideTask simpleGuideTask) {
        // A null task counts as not completed.
        if (simpleGuideTask == null) {
            return false;
        }
        // Only gift success (2) counts; status 1 (finished) still returns false, and so does 3
        // (gift failed).
        return simpleGuideTask.getTaskStatus() ==
                SimpleGuideTask.TASK_STATUS_GIFT_SUCCESS;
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
     * Returns the live map, so a caller's edits change what getBtnTitle, getGiftId and
     * getTemplateId see.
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
     * Setting true makes getBtnTitle return the not-started label until it is cleared.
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
     * Changing the status also changes which extMap key getBtnTitle uses for its override.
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

    @Override
    public String toString() {
        // Prints the raw btnTitle field, not the getBtnTitle result, and leaves out taskGroupId,
        // expId, reportContext and isNotStart.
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
