/*
 * Service interface that runs Runnables on several kinds of thread, including a variant delayed by
 * a millisecond count.
 */
package t8;

import o7.ServiceApi;

public interface ThreadExecutor extends ServiceApi {
    void runOnUIThread(Runnable runnable);

    void runOnBackgroundThread(Runnable runnable);

    void runOnImmediateThread(Runnable runnable);

    void runOnScheduledThread(Runnable runnable, long delayMillis);

    void runOnResourceDownloadThread(Runnable runnable);
}
