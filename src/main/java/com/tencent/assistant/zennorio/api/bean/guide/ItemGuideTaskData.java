/*
 * Wraps one guide task as a list item, pairing it with a group name, a position index and a
 * display type. The task-based constructor derives the display type from the task's type string.
 * The no-arg constructor leaves every field unset, so the task and viewType are null until set.
 */
package com.tencent.assistant.zennorio.api.bean.guide;

import com.tencent.assistant.cloudgame.api.bean.guide.CouponItemType;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * item 元数据
 *
 */
public class ItemGuideTaskData {

    private String groupTaskName;

    private int index;

    private SimpleGuideTask simpleGuideTask;

    private CouponItemType viewType;

    public ItemGuideTaskData() {

    }

    /**
     * ItemGuideTaskData 构造函数
     * @param simpleGuideTask 任务信息
     */
    public ItemGuideTaskData(
            @NonNull SimpleGuideTask simpleGuideTask) {
        // The task must be non-null, because its type is read immediately.
        String taskType = simpleGuideTask.getTaskType();
        // An empty or null type is treated as common, so only the exact string download selects
        // the download layout; e.g. "" becomes common, which falls to the normal layout.
        if (CGGuideTaskType.TASK_TYPE_DOWNLOAD.equals(
                TextUtils.isEmpty(taskType) ?
                        CGGuideTaskType.TASK_TYPE_COMMON : taskType)) {
            this.viewType = CouponItemType.LIMIT_TASK_DOWNLOAD;
        } else {
            this.viewType = CouponItemType.LIMIT_TASK_NORMAL;
        }
        this.simpleGuideTask = simpleGuideTask;
    }

    public String getGroupTaskName() {
        return groupTaskName;
    }

    /**
     * 获取任务信息
     * @return 任务信息
     */
    @Nullable
    public SimpleGuideTask getGuideTask() {
        return simpleGuideTask;
    }

    public int getIndex() {
        return index;
    }

    public CouponItemType getViewType() {
        return viewType;
    }

    public void setGroupTaskName(String groupTaskName) {
        this.groupTaskName = groupTaskName;
    }

    /**
     * viewType is not recomputed here; it keeps the value from construction or setViewType.
     */
    public void setGuideTask(SimpleGuideTask simpleGuideTask) {
        this.simpleGuideTask = simpleGuideTask;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setViewType(CouponItemType viewType) {
        this.viewType = viewType;
    }
}
