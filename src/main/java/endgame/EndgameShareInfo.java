package endgame;

/** The login that the endgame's share goes out under, as the play screen fills it. */
public class EndgameShareInfo {
    public boolean isQqLogin;
    public String accessToken;
    public String openId;
    public String appId;
}
