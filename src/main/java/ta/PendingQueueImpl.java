/*
 * Keeps callbacks in FIFO order and runs them on flush; enqueue and flush share one class-wide
 * lock.
 */
package ta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class PendingQueueImpl implements PendingQueue {

    private final Queue<EngineReadyCallback> tasks = new LinkedBlockingQueue<>();

    @Override
    public void flush(@NonNull GameEngine engine) {
        synchronized (PendingQueueImpl.class) {
            while (!tasks.isEmpty()) {
                // Each callback is removed before it runs, so if one throws, the later ones stay
                // queued for the next flush.
                tasks.remove().onEngineReady(engine);
            }
        }
    }

    @Override
    public void enqueue(@Nullable EngineReadyCallback callback) {
        // Null callbacks are dropped, so flush never invokes null.
        if (callback == null) {
            return;
        }

        synchronized (PendingQueueImpl.class) {
            tasks.add(callback);
        }
    }
}
