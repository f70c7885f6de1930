/*
 * Wraps a guide task as a card item with a view type, a position index and a group name. The
 * constructor that takes a task picks the view type from the task's type string, while index stays
 * 0 and the group name stays null until set. Setters can later override any field, including the
 * view type.
 */
package com.tencent.assistant.cloudgame.api.bean.guide;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * item任务的数据类（任务卡片）
 */
public class ItemGuideTaskData {
    private int index;
    private CouponItemType viewType;
    private String groupTaskName;
    private SimpleGuideTask simpleGuideTask;

    public ItemGuideTaskData() {
    }

    public ItemGuideTaskData(@NonNull SimpleGuideTask simpleGuideTask) {
        CouponItemType couponType = null;
        String taskType = simpleGuideTask.getTaskType();
        // Null or empty types fall back to common, which also keeps a null string out of the
        // switch below, where it would throw.
        if (TextUtils.isEmpty(taskType)) taskType = CGGuideTaskType.TASK_TYPE_COMMON;

        // Only download maps to LIMIT_TASK_DOWNLOAD; every other type, e.g. playTime or login,
        // becomes LIMIT_TASK_NORMAL.
        switch (taskType) {
            case CGGuideTaskType.TASK_TYPE_DOWNLOAD: {
                couponType = CouponItemType.LIMIT_TASK_DOWNLOAD;
                break;
            }

            default:
                couponType = CouponItemType.LIMIT_TASK_NORMAL;
                break;
        }
        this.viewType = couponType;
        this.simpleGuideTask = simpleGuideTask;
    }

    public String getGroupTaskName() {
        return groupTaskName;
    }

    /**
     * Null when built with the no-arg constructor and never set.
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

    public void setGuideTask(SimpleGuideTask couponTask) {
        this.simpleGuideTask = couponTask;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setViewType(CouponItemType viewType) {
        this.viewType = viewType;
    }

}
