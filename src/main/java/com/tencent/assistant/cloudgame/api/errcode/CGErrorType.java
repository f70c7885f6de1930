/*
 * Lists each user-facing error category with its default message, and getErrorNotifyType decides
 * how each category is presented and which follow-up command goes with it. Six static sets group
 * categories by command, and the method checks them in a fixed order. A null type or any type
 * outside the sets falls back to a dialog with REENTER_GAME. The sets are filled when the enum
 * class initialises, after all constants exist. No constant sits in two sets, so the check order
 * only matters if one type is put into several sets.
 */
package com.tencent.assistant.cloudgame.api.errcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public enum CGErrorType {
    HTTP_EXCEPTION("网络异常，请稍后重试"),
    PARAMS_INVALID_CAN_RETRY("启动失败，请稍后重试"),
    PARAMS_INVALID_CAN_NOT_RETRY("启动游戏异常，请试试其他游戏吧"),
    START_GAME_BUT_DEVICE_ERROR("启动游戏异常，请稍后重试"),
    LOGIN_FAIL("登录出了点小问题，请稍后重试"),
    LOGIN_CANCEL("您已取消登录，请重新登录"),
    LOW_YYB_VERSION("当前版本过低，请升级应用宝后体验"),
    BAD_DEVICE("您的设备不支持云游戏，可使用其他应用宝服务"),
    SUGGEST_SWITCH_NETWORK("启动游戏异常，请重连网络或试试其他游戏吧"),
    NET_DETECTOR_BAD("网络测试结果较差，请切换网络重试"),
    SHARE_FAIL("分享失败，请稍后重试"),
    DOWNLOAD_FAIL("下载失败，请稍后重试"),
    GET_ORDER_INFO("预约失败，请稍后重试"),
    NOT_SUPPORT_WX("暂不支持微信登录，请使用QQ登录"),
    NOT_SUPPORT_QQ("暂不支持QQ登录，请使用微信登录"),
    INSTALL_FAIL("安装失败，请稍后重试"),
    POOR_DEVICE_PERFORMANCE("您的设备不支持云游戏，可使用其他应用宝服务"),
    DEVICE_ALLOCATE("设备分配异常，请尝试重新进入"),
    CG_GAME_FINISH("云游戏已结束，请尝试重新进入"),
    CG_GAME_INTERRUPT("网络连接中断，请切换网络或重新进入"),
    CG_FACE_IDENTIFY_PARAMS_INVALID("实名认证流程加载失败，请重试"),
    GET_DOWNLOAD_INFO("下载失败，请稍后重试"),
    GET_SHARE_INFO("分享失败，请稍后重试"),
    JUDGE_TIME("试玩时长校验失败，请稍后重试"),
    JUDGE_LOGIN("登录校验失败，请稍后重试"),
    ANTI_ADDICTION_FAIL("防沉迷校验失败，请稍后重试"),
    SERVER_REQUEST("信息获取失败，请点击重启重新进入"),
    START_PLAY_FAILED("开始游戏失败，请点击重启重新进入"),
    CUSTOM("未知错误"),
    CUSTOM_ORIGINAL("未知错误"),
    IGNORE(""),
    RSP_ERR("返回数据异常"),
    PRIVILEGE_CARD_INVALID("权益卡使用异常，请稍后重试"),
    CG_SERVICE_SESSION_EXPIRE("因长时间后台运行，已为您结束当前云端体验，请重新进入"),
    CG_RECEIVE_QB_FAIL("领取失败"),
    CG_PRIVELIN_DECODE_FAIL("启动游戏异常，请稍后重试"),
    CG_EXECUTE_REAL_NAME_INSTRUCTIONS("根据相关规定，游戏前须完成实名认证，请完成认证后再进入"),
    CG_JUMP_DOWNLOAD("当前排队爆满，请稍后再进或下载客户端畅玩"),
    CG_QUEUE_FULL("当前排队爆满，请稍后重试"),
    CG_JUMP_RECHARGE_MONTH_CARD("云手机时长不足"),
    CG_PHONE_DEVICE_FIXING("设备正在紧急修复中，请稍后"),
    CG_PHONE_DEVICE_INVALID("很抱歉，您的设备已失效，请重启后使用或联系客服处理"),
    CG_PHONE_DEVICE_HOT("当前服务太火爆了，请稍后重试"),
    CG_YYB_CLOUD_TYPE_NO_SUPPORT("当前环境暂不支持，请退出云手机体验"),
    CG_ENDGAME_NO_TOUCH_TIMEOUT("长时间无操作，试玩已结束"),
    CG_SERVER_MAINTENANCE("服务器维护中，请稍后再来"),
    CG_OPERATION_OPEN_MORE_SAME_GAME("游戏多开暂不可用，请稍后再试"),
    NONE(""),
    IGNORE_AND_FINISH(""),
    CLOUD_PHONE_SWITCH_FINISH("为了带来更好的游戏体验，即将前往本地应用宝畅快运行。\n若长时间未响应，请更新本地应用宝版本后再次尝试。"),
    ;
    /**
     * Types here get a dialog with FINISH_GAME, and this set is checked before all the others.
     */
    private static final Set<CGErrorType> FINISH_GAME_NOTIFY_TYPE = new HashSet<CGErrorType>() {
        {
            add(PARAMS_INVALID_CAN_NOT_RETRY);
            add(LOW_YYB_VERSION);
            add(BAD_DEVICE);
            add(SUGGEST_SWITCH_NETWORK);
            add(POOR_DEVICE_PERFORMANCE);
            // 云游戏当前环境不支持
            add(CG_YYB_CLOUD_TYPE_NO_SUPPORT);
            add(CLOUD_PHONE_SWITCH_FINISH);
        }
    };
    /**
     * Gives a dialog with REENTER_GAME. Types outside every set, such as HTTP_EXCEPTION or
     * LOGIN_FAIL, reach the same result through the final fallback.
     */
    private static final Set<CGErrorType> RE_ENTER_GAME_TYPE = new HashSet<CGErrorType>() {
        {
            add(DEVICE_ALLOCATE);
            add(CG_GAME_FINISH);
            add(SERVER_REQUEST);
            add(CG_SERVICE_SESSION_EXPIRE);
            add(CG_GAME_INTERRUPT);
            add(START_GAME_BUT_DEVICE_ERROR);
            add(CG_EXECUTE_REAL_NAME_INSTRUCTIONS);
            add(START_PLAY_FAILED);
            add(CG_PHONE_DEVICE_FIXING);
            add(CG_PHONE_DEVICE_HOT);
            add(CG_QUEUE_FULL);
            add(CG_ENDGAME_NO_TOUCH_TIMEOUT);
        }
    };
    private static final Set<CGErrorType> RESET_MOBILE_PHONE_TYPE = new HashSet<CGErrorType>() {
        {
            add(CG_PHONE_DEVICE_INVALID);
        }
    };
    /** 不销毁游戏的重新拉起游戏 */
    private static final Set<CGErrorType> RE_ENTER_GAME_WITHOUT_RELEASE_GAME_TYPE = new HashSet<CGErrorType>() {
        {
            add(CG_PRIVELIN_DECODE_FAIL);
        }
    };
    private static final Set<CGErrorType> DOWNLOAD_GAME_TYPE = new HashSet<CGErrorType>() {
        {
            add(CG_JUMP_DOWNLOAD);
        }
    };
    private static final Set<CGErrorType> RECHARGE_MONTH_CARD_TYPE = new HashSet<CGErrorType>() {
        {
            add(CG_JUMP_RECHARGE_MONTH_CARD);
        }
    };
    /**
     * 通用报错信息
     */
    private final String commonErrMsg;

    /**
     * Each constant stores one message, and several share identical text, for example BAD_DEVICE
     * and POOR_DEVICE_PERFORMANCE, so the message alone cannot identify the type.
     */
    CGErrorType(String commonErrMsg) {
        this.commonErrMsg = commonErrMsg;
    }

    /**
     * 错误类型判断逻辑，大部分情况通过本枚举内提供的类型推断
     *
     * @param errorType 错误类型
     * @return 错误通知类型
     */
    @NonNull
    public static CGErrorNotifyType getErrorNotifyType(@Nullable CGErrorType errorType) {
        // Null is treated like an unlisted type and gets a dialog with REENTER_GAME, the same as
        // the final fallback.
        if (errorType == null) {
            // 默认重进游戏
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.REENTER_GAME);
        }
        if (FINISH_GAME_NOTIFY_TYPE.contains(errorType)) {
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.FINISH_GAME);
        }
        // Example: CG_PHONE_DEVICE_INVALID is in no earlier set, so it returns a dialog with
        // RESET_MOBILE_PHONE.
        if (RESET_MOBILE_PHONE_TYPE.contains(errorType)) {
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.RESET_MOBILE_PHONE);
        } else if (RE_ENTER_GAME_TYPE.contains(errorType)) {
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.REENTER_GAME);
        } else if (RE_ENTER_GAME_WITHOUT_RELEASE_GAME_TYPE.contains(errorType)) {
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.RESTART_GAME_WITHOUT_RELEASE_GAME);
        } else if (DOWNLOAD_GAME_TYPE.contains(errorType)) {
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.DOWNLOAD);
        } else if (RECHARGE_MONTH_CARD_TYPE.contains(errorType)) {
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.RECHARGE_MONTH_CARD);
        } else if (errorType == NONE || errorType == IGNORE || errorType == IGNORE_AND_FINISH) {
            // These three are the only types shown as a toast rather than a dialog, and all three
            // finish the game. IGNORE_AND_FINISH is not in FINISH_GAME_NOTIFY_TYPE, so it reaches
            // this branch instead of the FINISH_GAME dialog branch.
            return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.TOAST, CGErrorNotifyType.CommandType.FINISH_GAME);
        }
        // Every remaining type, for example HTTP_EXCEPTION or SHARE_FAIL, lands here. Each call
        // builds a new instance rather than reusing a shared one.
        return new CGErrorNotifyType(CGErrorNotifyType.NotifyType.DIALOG, CGErrorNotifyType.CommandType.REENTER_GAME);
    }

    /**
     * Returns the message fixed when the constant was declared; getErrorNotifyType does not use
     * it.
     */
    public String getCommonErrMsg() {
        return commonErrMsg;
    }
}
