/*
 * Holds an engine and its play session together, both set once in the constructor; the class only
 * returns them and sends no touches itself.
 */
package touch;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

/**
 * Passes the player's touches to the session of an engine.
 */
public class TouchController {

    private final GameEngine engine;
    private final GmCgPlaySession session;

    public TouchController(GameEngine engine, GmCgPlaySession session) {
        this.engine = engine;
        this.session = session;
    }

    public GameEngine getEngine() {
        return engine;
    }

    public GmCgPlaySession getSession() {
        return session;
    }
}
