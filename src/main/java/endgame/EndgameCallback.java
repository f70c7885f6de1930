package endgame;

import android.content.Intent;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import app.zennorio.linker.GameSession;

/**
 * What the play screen hands to the endgame (InitEndgameConfig.Build.setEndgameCallback): the
 * endgame asks it for the skin key, share info and elapsed play time, and tells it of the trial's
 * steps, a restart, an intent to open, the end of the battle and errors.
 */
public interface EndgameCallback {
    String getSkinKey();

    void onRestartRequest();

    void onTrailEnd();

    void onBattleStart();

    void onBattleAgainRequest();

    void onTrailClose();

    void onFinish();

    void onIntentResult(Intent intent);

    EndgameShareInfo getShareInfo();

    long getElapsedTime();

    void onError(CGError error);

    /** The battle's loading view has ended; the play screen does nothing more. */
    default void onLoadingEnded() {
    }

    /** The page a rechallenge opens when the battle gives none; the play screen gives none. */
    default String getRechallengeUrl() {
        return null;
    }

    /** The user the endgame's messages speak for: the session's logged-in user unless the screen says otherwise. */
    default LoginUserInfo getUserInfo() {
        return GameSession.getInstance().getUserInfo();
    }
}
