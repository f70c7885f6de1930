package request;

import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetMidGameShareLinkModelUtils;

import zennorio.http.ResponseCallback;

/** Asks the server for the share link of a finished mid-game battle. */
public class ShareInfoRequester {
    public void requestShareInfo(ShareInfoRequest request, ResponseCallback<ShareInfoResponse> callback) {
        ReserveRequester.post(JsonParser2.obj2Json(request), GetMidGameShareLinkModelUtils.CMD_GET_MID_GAME_SHARE_LINK,
                ShareInfoResponse.class, callback);
    }
}
