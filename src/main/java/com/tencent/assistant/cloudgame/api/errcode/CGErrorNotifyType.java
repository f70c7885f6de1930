/*
 * Describes how an error is shown to the user, as a toast or a dialog, together with an optional
 * follow-up command such as finishing or restarting the game. getNotifyType never returns null,
 * because a missing notify type reads back as TOAST. getCommandType may return null.
 */
package com.tencent.assistant.cloudgame.api.errcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CGErrorNotifyType {

    /**
     * Shared instance built with the one-argument constructor, so its command type is null.
     */
    public static final CGErrorNotifyType TOAST_DEFAULT = new CGErrorNotifyType(NotifyType.TOAST);

    private NotifyType notifyType;

    private CommandType commandType;

    public CGErrorNotifyType(NotifyType notifyType) {
        this.notifyType = notifyType;
    }

    public CGErrorNotifyType(@NonNull NotifyType notifyType, CommandType commandType) {
        this.notifyType = notifyType;
        this.commandType = commandType;
    }

    @Nullable
    public CommandType getCommandType() {
        return commandType;
    }

    @NonNull
    public NotifyType getNotifyType() {
        return notifyType == null ? NotifyType.TOAST : notifyType;
    }

    @Override
    public String toString() {
        return "CGErrorNotifyType{" + "notifyType=" + notifyType + ", commandType=" + commandType + '}';
    }

    /**
     * 错误通知方式类型
     */
    public enum NotifyType {
        TOAST,
        DIALOG,
    }

    public enum CommandType {
        FINISH_GAME, // 结束游戏
        RESTART_GAME, // 重启游戏
        REENTER_GAME, // 重进游戏
        RESTART_GAME_WITHOUT_RELEASE_GAME, // 不销毁游戏重新拉起游戏
        DOWNLOAD, // 下载游戏
        RECHARGE_MONTH_CARD, // 充值月卡游戏
        RESET_MOBILE_PHONE, // 重置云手机
    }
}
