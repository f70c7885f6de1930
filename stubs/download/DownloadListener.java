// Stand-in for the Halley download SDK (the maker's download engine, not published), the part the self-update uses:
// the callbacks of a download, on the worker thread (Subloop) and on the main thread (Mainloop).
package download;

public interface DownloadListener {
    default void onTaskPendingMainloop(DownloadTask task) {}

    default void onTaskStartedMainloop(DownloadTask task) {}

    default void onTaskStartedSubloop(DownloadTask task) {}

    default void onTaskDetectedMainloop(DownloadTask task) {}

    default void onTaskDetectedSubloop(DownloadTask task) {}

    default void onTaskReceivedMainloop(DownloadTask task) {}

    default void onTaskReceivedSubloop(DownloadTask task) {}

    default void onTaskPausedMainloop(DownloadTask task) {}

    default void onTaskPausedSubloop(DownloadTask task) {}

    default void onTaskCompletedMainloop(DownloadTask task) {}

    default void onTaskFailedMainloop(DownloadTask task) {}

    default void onTaskRemovedMainloop(DownloadTask task) {}

    default void onTaskRemovedSubloop(DownloadTask task) {}
}
