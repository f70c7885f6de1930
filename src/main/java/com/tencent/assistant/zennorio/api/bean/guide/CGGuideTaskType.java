package com.tencent.assistant.zennorio.api.bean.guide;

/**
 * 任务类型
 *
 */
public @interface CGGuideTaskType {
    /**
     * 完善角色信息
     */
    String TASK_TYPE_CREATE_ROLE = "createRole";
    /**
     * 游戏时长
     */
    String TASK_TYPE_PLAY_TIME = "playTime";
    /**
     * 下载游戏
     */
    String TASK_TYPE_DOWNLOAD = "download";
    /**
     * 首次登陆
     */
    String TASK_TYPE_LOGIN = "login";
    /**
     * 普通任务（没有类型]
     */
    String TASK_TYPE_COMMON = "common";
}
