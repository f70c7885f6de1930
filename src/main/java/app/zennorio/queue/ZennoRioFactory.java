package app.zennorio.queue;

import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;

import app.download.DownloadInfoFetcher;

import zennorio.callback.GameInitListener;
import zennorio.callback.StringEventListener;

import gameinit.DefaultGameInitListener;

/**
 * Each method returns a new instance. createCallable wraps the given request and listener in a
 * fresh ZennoRioCallable.
 */
public class ZennoRioFactory implements callable.CloudGameFactoryApi {
    @Override
    public callable.CloudGameCallable createCallable(GameRequest request, GameListener callback) {
        return new ZennoRioCallable(request, callback);
    }

    @Override
    public GameInitListener createTaskQueue() {
        return new DefaultGameInitListener();
    }

    @Override
    public StringEventListener createStatusChecker() {
        return new DownloadInfoFetcher();
    }
}
