package com.tencent.assistant.cloudgame.core.daycard

/**
 * 任务完成情况
 */
class UserTaskCompletion
