package request;

/** The body of the mid-game share link query: the battle and the entrance it was played from. */
public class ShareInfoRequest {
    private String shareGuid;
    private String shareKey;
    private int entranceId;
    private int midGameSource;
    private long battleRecordId;

    public void setShareGuid(String shareGuid) {
        this.shareGuid = shareGuid;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public void setMidGameSource(int midGameSource) {
        this.midGameSource = midGameSource;
    }

    public void setBattleRecordId(long battleRecordId) {
        this.battleRecordId = battleRecordId;
    }
}
