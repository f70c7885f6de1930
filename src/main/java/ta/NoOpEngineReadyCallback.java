/*
 * EngineReadyCallback that ignores the engine, for callers that must pass a callback.
 */
package ta;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

public class NoOpEngineReadyCallback implements EngineReadyCallback {
    @Override
    public void onEngineReady(@NonNull GameEngine engine) {
        // no op
    }
}
