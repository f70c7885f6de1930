package prelogin;

import android.text.TextUtils;

/**
 * What a pre-login into a cloud game carries: the platform type (1 WeChat, 2 QQ), the platform's
 * app id, the user's open id and token, and the game's own app id.
 */
public class LoginPreInfo {

    public static final LoginPreInfo NONE = new LoginPreInfo(0, "", "", "", "");

    /** The pre-login can be used. */
    public static final int STATE_VALID = 0;
    /** There is no pre-login. */
    public static final int STATE_NONE = 1;
    /** The pre-login lacks the user's open id or token. */
    public static final int STATE_NO_IDENTITY = 2;

    private final int type;
    private final String appId;
    private final String uin;
    private final String token;
    private final String extra;

    public LoginPreInfo(int type, String appId, String uin, String token, String extra) {
        this.type = type;
        this.appId = appId;
        this.uin = uin;
        this.token = token;
        this.extra = extra;
    }

    public static int getValidState(LoginPreInfo info) {
        if (info == null || info.type == 0) {
            return STATE_NONE;
        }
        if (TextUtils.isEmpty(info.uin) || TextUtils.isEmpty(info.token)) {
            return STATE_NO_IDENTITY;
        }
        return STATE_VALID;
    }

    public static boolean isValidState(int state) {
        return state == STATE_VALID;
    }

    public int getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public String getUin() {
        return uin;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "LoginPreInfo{type=" + type + ", appId='" + appId + "', extra='" + extra + "'}";
    }
}
