package com.tencent.assistant.cloudgame.api.login;

/**
 * Reads the login type the train info gives a game (GameTrainDetailInfo.LoginType: 0 default,
 * 1 free login, 2 super account, 3 transfer mod, 4 auth code login, 5 auth login; 6 and 8 are the
 * pre-free-login types that CGRecord checks).
 */
public final class CloudGameLoginType {

    public static final int DEFAULT_TYPE = 0;
    public static final int FREE_LOGIN = 1;
    public static final int SUPER_ACCOUNT = 2;
    public static final int TRANSFER_MOD = 3;
    public static final int AUTH_CODE_LOGIN = 4;
    public static final int AUTH_LOGIN = 5;

    private CloudGameLoginType() {
    }

    public static boolean isFreeLoginType(int loginType) {
        return loginType == FREE_LOGIN;
    }

    public static boolean isPlatformFreeLogin(int loginType) {
        return loginType == FREE_LOGIN;
    }

    public static boolean isAuthCodeLogin(int loginType) {
        return loginType == AUTH_CODE_LOGIN;
    }

    public static boolean isAuthLogin(int loginType) {
        return loginType == AUTH_LOGIN;
    }

    public static boolean isAuthLoginType(int loginType) {
        return loginType == AUTH_CODE_LOGIN || loginType == AUTH_LOGIN;
    }

    /** A game that needs no account of the player's own (default or super account) is not forced to log in. */
    public static boolean isExemptFromForceLogin(int loginType) {
        return loginType == DEFAULT_TYPE || loginType == SUPER_ACCOUNT;
    }
}
