/*
 * Holds one game session's init params and engine. runWhenReady defers work until attachEngine
 * supplies an engine, and then the deferred callbacks receive it.
 */
package ta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

public interface GameSession {

    @Nullable
    GameInitParams getInitParams();

    @Nullable
    GameEngine getEngine();

    void attachEngine(@NonNull GameEngine gameEngine);

    void runWhenReady(EngineReadyCallback callback);

    void setInitParams(@NonNull GameInitParams params);
}
