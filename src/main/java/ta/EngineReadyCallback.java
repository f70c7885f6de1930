/*
 * Callback that receives the GameEngine once a session has one.
 */
package ta;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

public interface EngineReadyCallback {
    void onEngineReady(GameEngine engine);
}
