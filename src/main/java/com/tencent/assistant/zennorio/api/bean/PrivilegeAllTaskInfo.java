/*
 * Carries whether a task exists, a tmast string, display text and an optional typed task. The
 * nested PrivilegeTaskInfo turns an int code into a task type and keeps the task's JSON body. That
 * body is parsed into whatever class the caller asks for.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

public class PrivilegeAllTaskInfo {
    private boolean hasTask;
    private String tmast;
    private String showText;

    private PrivilegeTaskInfo privilegeTaskInfo;

    /**
     * A single instance shared by every caller: hasTask is false and every reference is null, and
     * since it has setters a change through it is seen by all users.
     */
    public static final PrivilegeAllTaskInfo DEFAULT_PRIVILEGE_TASK_INFO = new PrivilegeAllTaskInfo();

    public PrivilegeAllTaskInfo(){
    }

    /**
     * privilegeTaskInfo is left null here and must be set separately.
     */
    public PrivilegeAllTaskInfo(boolean hasTask, String tmast, String showText){
        this.hasTask = hasTask;
        this.tmast = tmast;
        this.showText = showText;
    }

    public PrivilegeTaskInfo getPrivilegeTaskInfo() {
        return privilegeTaskInfo;
    }

    public String getShowText() {
        return showText;
    }

    public String getTmast() {
        return tmast;
    }

    public boolean hasTask() {
        return hasTask;
    }

    public void setHasTask(boolean hasTask) {
        this.hasTask = hasTask;
    }

    public void setPrivilegeTaskInfo(PrivilegeTaskInfo privilegeTaskInfo) {
        this.privilegeTaskInfo = privilegeTaskInfo;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setTmast(String tmast) {
        this.tmast = tmast;
    }

    @Override
    public String toString() {
        return "PrivilegeAllTaskInfo{" +
                "has_task=" + hasTask +
                ", tmast='" + tmast + '\'' +
                ", show_text='" + showText +
                ", privilegeTaskInfo='" + privilegeTaskInfo + "}";
    }

    /**
     * Pairs a task type with the JSON that describes that task; the caller picks the class to
     * parse it into based on the type.
     */
    public static class PrivilegeTaskInfo {
        private PrivilegeTaskType taskType;
        private String taskJson;

        public PrivilegeTaskInfo(int taskType, String taskJson) {
            // Any code other than SWITCH_GAME's maps to DEFAULT, so the stored type is never null.
            this.taskType = PrivilegeTaskType.generatePrivilegeTask(taskType);
            this.taskJson = taskJson;
        }

        public enum PrivilegeTaskType{
            DEFAULT(0), SWITCH_GAME(1);

            int taskType;

            PrivilegeTaskType(int taskType){
                this.taskType = taskType;
            }

            public int getTaskType(){
                return taskType;
            }

            /**
             * Only 1 maps to SWITCH_GAME; 0, 2, -1 or any other value all fall back to DEFAULT.
             */
            public static PrivilegeTaskType generatePrivilegeTask(int taskType){
                if(taskType == SWITCH_GAME.getTaskType()){
                    return SWITCH_GAME;
                }else {
                    return DEFAULT;
                }
            }

        }

        @Nullable
        public <T> T getPrivilegeTaskInfo(@Nullable Class<T> tClass) {
            if (tClass == null) {
                return null;
            }
            if(TextUtils.isEmpty(taskJson)){
                return null;
            }
            return JsonParser2.fromJson(taskJson, tClass);
        }

        public PrivilegeTaskType getTaskType() {
            return taskType;
        }
    }

}
