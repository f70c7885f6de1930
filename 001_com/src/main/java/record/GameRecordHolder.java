package record;

import android.content.res.Resources;

import app.zennorio.linker.GameSession;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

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

    public static boolean isPadMode() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
