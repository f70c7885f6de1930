package login;

import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.SkipLoginType;

/**
 * Decides from a game's train info whether its start may skip the login: a game whose login type
 * needs no account of the player's own does.
 */
public final class SkipLoginTypeResolver {

    private SkipLoginTypeResolver() {
    }

    public static SkipLoginType resolve(GameTrainDetailInfo trainDetailInfo) {
        if (trainDetailInfo != null && CloudGameLoginType.isExemptFromForceLogin(trainDetailInfo.getLoginType())) {
            return SkipLoginType.SKIP_FROM_GET_TRAIN_INFO;
        }
        return SkipLoginType.DEFAULT;
    }
}
