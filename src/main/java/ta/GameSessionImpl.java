/*
 * Stores init params and the engine, and parks callbacks that arrive before the engine in a
 * PendingQueue. attachEngine sets the engine and flushes the queue under the instance lock.
 * runWhenReady reads the engine under the same lock, so each callback is either queued before the
 * flush or sees the engine.
 */
package ta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

public class GameSessionImpl implements GameSession {
    private GameInitParams initParams;
    /**
     * Volatile because getEngine reads it without the lock.
     */
    private volatile GameEngine engine;
    private PendingQueue pending = new PendingQueueImpl();

    @Override
    public void attachEngine(@NonNull GameEngine gameEngine) {
        synchronized (this) {
            engine = gameEngine;
            pending.flush(gameEngine);
        }
    }

    /**
     * @param callback 等待引擎初始化呢后才执行的回调方法
     */
    @Override
    public void runWhenReady(EngineReadyCallback callback) {
        GameEngine e;
        synchronized (this) {
            e = engine;
            if (null == e) {
                pending.enqueue(callback);
            }
        }
        if (null != e) {
            // The callback runs outside the lock, so slow callbacks do not block attachEngine.
            callback.onEngineReady(e);//试着获取Engine，已加载直接执行
        }
    }

    @Override
    public GameInitParams getInitParams() {
        return initParams;
    }

    @Nullable
    @Override
    public GameEngine getEngine() {
        return engine;
    }

    @Override
    public void setInitParams(@NonNull GameInitParams params) {
        initParams = params;
    }
}
