package db;

import java.util.List;
import java.util.Map;

import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;

/**
 * Runs the steps of a queue chain in order: the chain at index i hands the request to step i,
 * together with the chain at i + 1 as its context. Past the last step nothing more runs.
 */
public class InterceptorChain implements Interceptor.AllocateContext {

    private final List<Interceptor> interceptors;
    private final int index;
    private final GameRequest request;
    private final GameListener callback;
    private final Map<String, Object> extras;

    public InterceptorChain(List<Interceptor> interceptors, int index, GameRequest request,
                            GameListener callback, Map<String, Object> extras) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.extras = extras;
    }

    public void start(GameRequest request) {
        proceed(request);
    }

    @Override
    public GameRequest request() {
        return request;
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public GameListener getCallback() {
        return callback;
    }

    @Override
    public void proceed(GameRequest request) {
        if (index >= interceptors.size()) {
            return;
        }
        InterceptorChain next = new InterceptorChain(interceptors, index + 1, request, callback, extras);
        interceptors.get(index).intercept(next);
    }
}
