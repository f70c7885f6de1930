package gmlog;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.gamematrix.gmcg.api.GmCgLogger;

import android.util.Log;

import logging.Logger2;

/**
 * The SDK's log, routed into the app's log. Info lines are kept before the first frame only when
 * so configured, and at all only when info logging is on.
 */
public class GmLogger implements GmCgLogger {

    private boolean infoBeforeFirstFrame = true;
    private boolean infoTotal = true;
    private GameEngine engine;

    public void configure(boolean infoBeforeFirstFrame, boolean infoTotal, GameEngine engine) {
        this.infoBeforeFirstFrame = infoBeforeFirstFrame;
        this.infoTotal = infoTotal;
        this.engine = engine;
    }

    @Override
    public void log(int priority, String tag, String message) {
        if (priority >= Log.WARN) {
            Logger2.warn(tag, message);
            return;
        }
        boolean beforeFirstFrame = engine == null || !engine.isPlaying();
        if (infoTotal && (infoBeforeFirstFrame || !beforeFirstFrame)) {
            Logger2.info(tag, message);
        }
    }
}
