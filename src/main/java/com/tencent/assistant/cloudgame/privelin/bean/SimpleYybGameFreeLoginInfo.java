/*
 * Immutable holder for free-login credentials: a channel, source app id, open id, token and target
 * app id. Two static helpers check it. getGamePreLoginInfoValidState turns an instance into a
 * status code, and isGamePreLoginInfoValid turns that code into a flag where 0 is the only valid
 * value.
 */
package com.tencent.assistant.cloudgame.privelin.bean;

import android.text.TextUtils;

public class SimpleYybGameFreeLoginInfo {

    /**
     * Shared instance built by the private constructor, with channel 0 and every string null, so
     * it always fails validation with -5019.
     */
    public static final SimpleYybGameFreeLoginInfo DEFAULT_YYB_GAME_PRE_LOGIN_INFO = new SimpleYybGameFreeLoginInfo();

    private String srcAppid;
    private String srcOpenId;
    private String srcToken;

    private int channel;
    private String targetAppid;

    private SimpleYybGameFreeLoginInfo() {

    }

    public SimpleYybGameFreeLoginInfo(int channel, String srcAppid, String srcOpenId, String srcToken, String targetAppid) {
        this.channel = channel;
        this.srcAppid = srcAppid;
        this.srcOpenId = srcOpenId;
        this.srcToken = srcToken;
        this.targetAppid = targetAppid;
    }

    public String getSrcAppid() {
        return srcAppid;
    }

    public String getSrcOpenId() {
        return srcOpenId;
    }

    public String getSrcToken() {
        return srcToken;
    }

    public int getChannel() {
        return channel;
    }

    public String getTargetAppid() {
        return targetAppid;
    }

    @Override
    public String toString() {
        return "SimpleYybGameFreeLoginInfo{" +
                "srcAppid='" + srcAppid + '\'' +
                ", srcOpenId='" + srcOpenId + '\'' +
                ", srcToken='" + srcToken + '\'' +
                ", channel=" + channel +
                ", targetAppid='" + targetAppid + '\'' +
                '}';
    }

    /**
     * 检查游戏的免登信息是否有效
     *
     * @param gamePreLoginInfo 负责检查的游戏免登信息
     * @return 状态码，0 表示有效
     */
    public static int getGamePreLoginInfoValidState(SimpleYybGameFreeLoginInfo gamePreLoginInfo) {
        // The checks run in a fixed order and the first failure wins. A null instance gives -5021,
        // a channel other than 1 or 2 gives -5019, and then any null or empty string field gives
        // -5020. For example, channel 2 with an empty token returns -5020, while channel 3 with an
        // empty token returns -5019.
        if (gamePreLoginInfo == null) {
            return -5021;
        } else if (gamePreLoginInfo.channel != 1 && gamePreLoginInfo.channel != 2) {
            return -5019;
        } else if (TextUtils.isEmpty(gamePreLoginInfo.srcAppid) || TextUtils.isEmpty(gamePreLoginInfo.srcOpenId)
               || TextUtils.isEmpty(gamePreLoginInfo.srcToken) || TextUtils.isEmpty(gamePreLoginInfo.targetAppid)) {
            return -5020;
        }
        return 0;
    }

    /**
     * 检查游戏的免登信息是否有效
     *
     * @param gamePreLoginInfoState 负责检查的游戏免登信息的状态
     * @return 是否有效
     */
    public static boolean isGamePreLoginInfoValid(int gamePreLoginInfoState) {
        // Any nonzero code, including each negative code above, counts as invalid.
        return gamePreLoginInfoState == 0;
    }
}
