package app.zennorio.linker;

/**
 * The running cloud game session's pay link: the engine sets the link id when it configures pay,
 * and the in-game pay reads it.
 */
public class SessionInfo {

    private String linkId;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
