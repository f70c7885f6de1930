package request;

/** The body of the booking status query: the game's app id. */
public class ReserveRequest {
    private long appId;

    public void setAppId(long appId) {
        this.appId = appId;
    }
}
