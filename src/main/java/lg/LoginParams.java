package lg;

/**
 * Keys of the parameters a QQ sign-in request takes.
 */
public final class LoginParams {
    public static final String KEY_SCOPE = "key_scope";
    public static final String KEY_USE_APP_AUTH = "key_use_app_auth";
    public static final String KEY_PROXY_ID = "key_proxy_appid";

    private LoginParams() {
    }
}
