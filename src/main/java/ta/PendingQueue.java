/*
 * Holds EngineReadyCallbacks until an engine arrives, then hands that engine to each one.
 */
package ta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

public interface PendingQueue {
    void flush(@NonNull GameEngine engine);

    void enqueue(@Nullable EngineReadyCallback callback);
}
