package request;

import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetActivityInfoModel;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetActivityInfoModelUtils;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;

import zennorio.http.ResponseCallback;

/** Fetches the activity detail of the game's entrance through the battle utils' request. */
public class ActivityRequester {
    public void requestActivityDetail(int entranceId, String shareKey,
            ResponseCallback<GameActivityDetailInfo> callback) {
        GetActivityInfoModelUtils.getActivityInfo(new GetActivityInfoModel(), entranceId, shareKey, callback);
    }
}
