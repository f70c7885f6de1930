/*
 * Scene tags naming which app, lifecycle or UI event triggered a left-time query; each constant
 * carries the string that identifies that trigger.
 */
package com.tencent.ehe.zennorio.leftTime

enum class EheZennoRioLeftTimeQueryScene(val scene: String) {
    INIT("init"),  //初始化
    APP_START("app_start"), //app启动
    ENTER_FORGROUND("enter_forgound"),
    LOGIN_SUCCCESS("login_success"),  //登录成功
    OPEN_CLOUD_GAME("open_cloud_game"), //打开云游戏界面
    START_COUNT("start_count"), //启动倒计时
    EFFECTIVE_TIMER("effective_timer"), //有效的定时器task
    FLUTTER_PERSON_PAGE("flutter_person_page"), //flutter个人页入口
    ENTER_PIP("enter_pip"), // 进入画中画模式
    LEAVE_PIP("leave_ipp"), // 退出画中画模式
    DEBUG("debug");
}
