package authmodel;

/**
 * Who asks for a game's authorization: the user's login type, app id, open id and access token, and the game's
 * app id.
 */
public class AuthRequest {
    private int userType;
    private String appId;
    private String openId;
    private String accessToken;
    private String gameAppId;

    public int getUserType() {
        return userType;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGameAppId() {
        return gameAppId;
    }
}
