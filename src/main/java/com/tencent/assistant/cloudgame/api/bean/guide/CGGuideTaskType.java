/*
 * String constants naming guide task types; the annotation declares no elements, so it only groups
 * these values.
 */
package com.tencent.assistant.cloudgame.api.bean.guide;

/**
 * 引导任务类型
 */
public @interface CGGuideTaskType {
    String TASK_TYPE_COMMON = "common";
    // 下载
    String TASK_TYPE_DOWNLOAD = "download";
    // 游戏时长
    String TASK_TYPE_PLAY_TIME = "playTime";
    // 用户进入了游戏
    String TASK_TYPE_LOGIN = "login";
    // 创建角色
    String TASK_TYPE_CREATE_ROLE = "createRole";
}
