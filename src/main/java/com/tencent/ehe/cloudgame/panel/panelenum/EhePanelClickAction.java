package com.tencent.ehe.cloudgame.panel.panelenum;

/**
 * 游戏面板点击行为
 */
public enum EhePanelClickAction {
    //反馈
    FEEDBACK,
    //下载
    DWONLOAD,
    //面板隐藏
    DISMISS,
    //退出游戏
    EXIT_GAME,
    //重新开始
    RESTART_GAME,
    //点击优惠券
    ENTER_COUPON_LIST,
    //弹出登录框
    LOGIN,
    //刷新优惠券
    REFRESH_COUPON,
    //优惠券登录
    COUPON_LOGIN,
    //显示游戏面板
    SHOW,
    //PIP
    PIP,
    //隐私协议
    PRIVACY_AGREEMENT,
    //权限详情
    PERMISSIONS_DETAIL,
    //收藏
    COLLECT_GAME,
    // 云端AI
    OPEN_AI_TAB,
    // 游戏设置
    OPEN_SETTINGS_TAB
}
