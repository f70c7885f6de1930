package account;

/**
 * The signed-in player's session token, which also signs them in to the IM service.
 */
public final class UserInfoProvider {
    private UserInfoProvider() {
    }

    public static String getToken(String userId) {
        return UserSession.getInstance().getEheTokenBytes().toStringUtf8();
    }
}
