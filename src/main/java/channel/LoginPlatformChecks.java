package channel;

import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper.LoginPlatform;

/**
 * Sorts the login platform that a cloud game's login request names: the auth login types, the
 * QQ/WeChat logins, the QQ app (uin) login and the platform's default login. Any other number is
 * a channel the host does not support.
 */
public final class LoginPlatformChecks {

    private LoginPlatformChecks() {
    }

    public static boolean isAuthLogin(int loginPlatform) {
        return CloudGameLoginType.isAuthLoginType(loginPlatform);
    }

    public static boolean isTencentLogin(int loginPlatform) {
        return loginPlatform == LoginPlatform.QQ_LOGIN.getType()
                || loginPlatform == LoginPlatform.WX_LOGIN.getType();
    }

    public static boolean isTencentAppLogin(int loginPlatform) {
        return loginPlatform == LoginPlatform.QQ_UIN.getType();
    }

    public static boolean isPlatformLogin(int loginPlatform) {
        return loginPlatform == LoginPlatform.DEFAULT_TYPE.getType();
    }
}
