package record;

import android.content.res.Resources;
import android.text.TextUtils;

import app.zennorio.linker.GameSession;

import android.content.Context;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.ehe.R;

import session.CGSession;

/**
 * The record of the game that is running: the current engine's, or null without one; and whether the
 * device is a pad (its smallest screen width is 600dp or more).
 */
public final class GameRecordHolder {

    private GameRecordHolder() {
    }

    public static CGRecord getRecord() {
        GameEngine engine = GameSession.getInstance().getEngine();
        return engine == null ? null : engine.getRecord();
    }

    /** The running game's mid-game judge info; null without a game. */
    public static MidGameJudgeInfo getMidGameInfo() {
        CGRecord record = getRecord();
        return record == null ? null : record.getMidGameInfo();
    }

    /** The host's logged-in account; null when there is none. */
    public static LoginUserInfo getLoginUser() {
        return CGSession.getLoginAccount();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static String getButtonText(Context context, int resId) {
        return context.getString(resId);
    }

    public static boolean isPadMode() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getOrientation() {
        return Resources.getSystem().getConfiguration().orientation;
    }

    /** The running generic mid-game's type (2 is a room battle); 0 without one. */
    public static int getRoomType() {
        CGRecord record = getRecord();
        GenericMidGameInfo info = record == null ? null : record.getGenericMidGameInfo();
        return info == null ? 0 : info.getMidGameType();
    }

    /** Room battles are on when the game was started in a party room. */
    public static boolean isRoomEnabled() {
        CGRecord record = getRecord();
        return record != null && !TextUtils.isEmpty(record.getPartyRoomId());
    }

    /** The countdown image for the seconds left: 3, 2, then 1. */
    public static int getTickImageRes(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        if (seconds >= 3) {
            return R.drawable.endgame_countdown_3;
        }
        return seconds == 2 ? R.drawable.endgame_countdown_2 : R.drawable.endgame_countdown_1;
    }
}
