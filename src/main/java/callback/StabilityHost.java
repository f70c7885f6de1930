package callback;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * What the host app lends the stability guard: its thread pools and its key-value store.
 */
public interface StabilityHost {
    void execComputationalTask(Runnable task);

    void execIOTask(Runnable task);

    <T> Future<T> submit(Callable<T> callable);

    String getString(String key, String def);

    void put(String key, String value);

    void remove(String key);
}
