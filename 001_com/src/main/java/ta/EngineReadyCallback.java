package ta;

import com.tencent.assistant.zennorio.api.engine.GameEngine;

/**
 * Invoked with the engine once one is available to the session.
 */
public interface EngineReadyCallback {
    void onEngineReady(GameEngine engine);
}
