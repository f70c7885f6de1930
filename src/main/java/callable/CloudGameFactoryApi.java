package callable;

import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;
import zennorio.callback.GameInitListener;
import zennorio.callback.StringEventListener;

/**
 * Creates the queue calls and helpers that a session's network side needs.
 */
public interface CloudGameFactoryApi {

    CloudGameCallable createCallable(GameRequest request, GameListener listener);

    GameInitListener createTaskQueue();

    StringEventListener createStatusChecker();
}
