package record;

import app.zennorio.linker.GameSession;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

/**
 * The record of the game that is running: the current engine's, or null without one.
 */
public final class GameRecordHolder {

    private GameRecordHolder() {
    }

    public static CGRecord getRecord() {
        GameEngine engine = GameSession.getInstance().getEngine();
        return engine == null ? null : engine.getRecord();
    }
}
