/*
 * Holds the reply to the share link query, which ReserveRequester.post parses from JSON into
 * status and shareInfo; toString prints both fields.
 */
package request;

import com.tencent.assistant.cloudgame.api.bean.share.ShareInfoV2;

/** The server's share link for a finished battle. */
public class ShareInfoResponse {
    private int status;
    private ShareInfoV2 shareInfo;

    public int getStatus() {
        return status;
    }

    public ShareInfoV2 getShareInfo() {
        return shareInfo;
    }

    @Override
    public String toString() {
        return "ShareInfoResponse{status=" + status + ", shareInfo=" + shareInfo + '}';
    }
}
