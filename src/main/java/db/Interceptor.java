package db;

import java.util.Map;

import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;

/**
 * One step of the queue chain that a game start runs through (params check, train info, login,
 * quality, day card, engine init, ...). A step either calls proceed on its context to hand the
 * request to the next step, or reports an error to the context's callback and stops.
 */
public interface Interceptor {

    void intercept(AllocateContext context);

    /** Called when the queue is cancelled while this step may still be waiting. */
    default void cancel() {
    }

    /** Called when the step's queue call ends, to drop what the step holds. */
    default void release() {
    }

    interface AllocateContext {

        GameRequest request();

        /** Values the steps hand on to each other, shared by the whole chain. */
        Map<String, Object> getExtras();

        GameListener getCallback();

        void proceed(GameRequest request);

        default Map<String, Object> extras() {
            return getExtras();
        }

        default GameListener callback() {
            return getCallback();
        }

        default GameListener listener() {
            return getCallback();
        }

        default GameListener getListener() {
            return getCallback();
        }

        default GameListener getResultHandler() {
            return getCallback();
        }
    }
}
