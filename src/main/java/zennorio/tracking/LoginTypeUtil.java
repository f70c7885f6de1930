package zennorio.tracking;

import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;

/**
 * Reads a game's type (as the train info gives it, a decimal string) and login type: select
 * ("jingpin") games are type 1, games that are only offered as select games type 2; only select
 * games take the platform's login into the cloud game.
 */
public final class LoginTypeUtil {

    public static final String GAME_TYPE_JINGPIN = "1";
    public static final String GAME_TYPE_JINGPIN_ONLY = "2";

    private LoginTypeUtil() {
    }

    public static boolean isJingPinGame(String gameType) {
        return GAME_TYPE_JINGPIN.equals(gameType) || GAME_TYPE_JINGPIN_ONLY.equals(gameType);
    }

    public static boolean isJingPinOnlyGame(String gameType) {
        return GAME_TYPE_JINGPIN_ONLY.equals(gameType);
    }

    public static boolean isFreeLoginGame(String gameType) {
        return isJingPinGame(gameType);
    }

    public static boolean isTransferModLoginType(String loginType) {
        return String.valueOf(CloudGameLoginType.TRANSFER_MOD).equals(loginType);
    }

    /** The super account logs in through the cloud game's own (v2) login. */
    public static boolean isV2ZennoRioLogin(int loginType) {
        return loginType == CloudGameLoginType.SUPER_ACCOUNT;
    }

    public static boolean isDefaultLogin(int loginType) {
        return loginType == CloudGameLoginType.DEFAULT_TYPE;
    }

    /** With the default login the player logs in inside the game. */
    public static boolean isInnerLogin(int loginType) {
        return isDefaultLogin(loginType);
    }

    public static boolean isSupportWxLogin(int supportLoginPlatform) {
        return supportLoginPlatform == GameTrainDetailInfo.SupportLoginPlatform.WX
                || supportLoginPlatform == GameTrainDetailInfo.SupportLoginPlatform.QQ_WX;
    }
}
