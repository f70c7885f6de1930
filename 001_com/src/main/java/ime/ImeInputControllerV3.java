package ime;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;

/**
 * The local input method that sends text over the engine's data channel.
 */
public class ImeInputControllerV3 implements GmCgImeInputController {

    private final GameEngine engine;

    public ImeInputControllerV3(GameEngine engine) {
        this.engine = engine;
    }

    public GameEngine getEngine() {
        return engine;
    }
}
