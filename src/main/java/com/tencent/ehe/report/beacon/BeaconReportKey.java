/*
 * Names each step of the cloud-game flows with a fixed code and a readable description. Each
 * EHECGGameStep constant holds its code as a string, which getValue returns, and a description
 * that only toString uses. The codes grow by tens from one phase to the next, and a phase's own
 * outcomes follow in the units.
 */
package com.tencent.ehe.report.beacon;

import androidx.annotation.NonNull;

/**
 * Keys of the beacon reports of the cloud game.
 */
public class BeaconReportKey {

    /**
     * 云游戏各类用户流程中的步骤信息上报
     */
    public enum EHECGGameStep {
        /**
         * Codes are strings, not numbers, so "100" and up sort after "10" only when compared as
         * text by length; keep each new code unique across the whole enum.
         */
        EHECGGameStepStartUp("10", "云游页面启动"), // 进入云游页面
        EHECGGameStepAntiaddictionStart("20", "开始防沉迷校验"), // 防沉迷校验
        EHECGGameStepAntiaddictionPassed("21", "防沉迷校验通过"),
        EHECGGameStepAntiaddictionNotPassed("22", "防沉迷校验不通过"),
        EHECGGameStepAntiaddictionError("23", "防沉迷校验异常"),
        EHECGGameStepGetGameTrainInfoStart("30", "开始拉取游戏配置"), // 拉取游戏配置
        EHECGGameStepGetGameTrainInfoSuccess("31", "拉取游戏配置成功"),
        EHECGGameStepGetGameTrainInfoError("32", "拉取游戏配置异常"),
        EHECGGameStepJalleFenStart("40", "开始假排队"), // 假排队
        EHECGGameStepYYBQueuing("41", "假排队中"),
        EHECGGameStepJalleFenSuccess("42", "假排队成功"),
        EHECGGameStepJalleFenError("43", "假排队异常"),
        EHECGGameStepRealQueueStart("50", "开始真排队"), // 真排队
        EHECGGameStepRealQueuing("51", "真排队中"),
        EHECGGameStepRealQueueSuccess("52", "真排队成功"),
        EHECGGameStepRealQueueError("53", "真排队异常"),
        EHECGGameStepUserEnterBgQueue("60", "用户进入后台排队"),
        EHECGGameStepUserChangeGame("61", "用户切换游戏"), // 用户切换至其它游戏
        EHECGGameStepEnterGameTimeOutInBgQueue("62", "排到设备后进入超时"),
        EHECGGameStepConnectDeviceStart("70", "开始连接设备"), // 连接设备
        EHECGGameStepConnectDeviceSuccess("71", "连接设备成功"),
        EHECGGameStepConnectDeviceError("72", "连接设备异常"),
        EHECGGameStepConnectDeviceFirstFrame("73", "连接设备成功后首帧出流"),
        EHECGGameStepExitGameWhenLoading("80", "加载过程中退出游戏"), // 退出游戏
        EHECGGameStepExitGameWhenFakeQueuing("81", "用户假排队过程退出游戏"),
        EHECGGameStepExitGameWhenRealQueuing("82", "用户真排队过程退出游戏"),
        EHECGGameStepExitGameWhenGaming("83", "用户游玩过程退出游戏"),
        EHECGGameStepBattleAgainWhenGaming("84", "用户游玩过程退出游戏-重新进入游戏"),


        /**
         * The tens run on after the exit group, at 90 here and 100 for the login steps below, so a
         * new phase would take the next free ten.
         */
        EHECGGameStepMatrixFetchTokenStart("90", "先锋开始获取token"), // 先锋获取token
        EHECGGameStepMatrixFetchTokenSuccess("91", "先锋获取token成功"),
        EHECGGameStepMatrixFetchTokenError("92", "先锋获取token失败"),
        EHECGGameStepAuthLoginStart("100", "开始游戏外登录"),// 游戏外登录
        EHECGGameStepAuthLoginSuccess("101", "游戏外登录成功"),
        EHECGGameStepAuthLoginCancel("102", "取消游戏外登录"),
        EHECGGameStepAuthLoginTimeOut("103", "游戏外登录超时"),;;

        private final String value;
        private final String desc;

        EHECGGameStep(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * The step's code, e.g. "41" for EHECGGameStepYYBQueuing, not its name.
         */
        public String getValue() {
            return value;
        }

        @NonNull
        @Override
        public String toString() {
            // Gives the name and description, e.g. "EHECGGameStepStartUp:云游页面启动", with no code, so
            // code that needs the code must call getValue.
            return name() + ":" + desc;
        }
    }
}
